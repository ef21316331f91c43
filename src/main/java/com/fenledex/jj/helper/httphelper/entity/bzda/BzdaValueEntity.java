/*
 * Holds six String fields, each with a plain getter and setter and no checks: img, voice_location,
 * p_left, p_top, type and content.
 */
package com.fenledex.jj.helper.httphelper.entity.bzda;

public class BzdaValueEntity {
    /**
     * Every field starts as null until its setter is called.
     */
    private String img;
    private String voice_location;
    /**
     * p_left and p_top are stored as text, so any numeric use needs parsing by the caller, and
     * that parsing throws on non-numeric values.
     */
    private String p_left;
    private String p_top;
    private String type;
    private String content;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getVoice_location() {
        return voice_location;
    }

    public void setVoice_location(String voice_location) {
        this.voice_location = voice_location;
    }

    public String getP_left() {
        return p_left;
    }

    public void setP_left(String p_left) {
        this.p_left = p_left;
    }

    public String getP_top() {
        return p_top;
    }

    public void setP_top(String p_top) {
        this.p_top = p_top;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
