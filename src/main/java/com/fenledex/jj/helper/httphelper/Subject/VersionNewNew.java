/*
 * Holds one book entry with private fields behind getters and setters, all of which pass values
 * through unchanged except getCover_photo_thumbnail. That getter turns the stored thumbnail value
 * into a usable URL: null or empty gives an empty string, a value starting with http is returned
 * as is, and any other value gets the fixed thumbnail host as a prefix. The setter stores the raw
 * value, so reading it back through the getter after setting may give a different string.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class VersionNewNew {
    private int version_id;
    private int id;
    private String cover_photo_thumbnail;
    private String name;
    private String press_name;
    private int volumes_id;
    private int grade_id;
    private int subject_id;

    private String grade_info;
    private String subject_name;

    public int getVersion_id() {
        return version_id;
    }

    public void setVersion_id(int version_id) {
        this.version_id = version_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCover_photo_thumbnail() {
        // Returning an empty string instead of null lets callers use the result without a null
        // check.
        if (cover_photo_thumbnail == null || cover_photo_thumbnail.equals("")) {
            return "";
        }
        // relative names are resolved against the thumbnail host
        if (cover_photo_thumbnail.indexOf("http") == 0) {
            // indexOf(...) == 0 means the value starts with http, which also covers https, so a
            // full https URL passes through untouched.
            return cover_photo_thumbnail;
        } else {
            // For example, a stored covers/a.jpg comes back as the host URL followed by
            // covers/a.jpg.
            return "http://thumb.example/" + cover_photo_thumbnail;
        }

    }

    public void setCover_photo_thumbnail(String cover_photo_thumbnail) {
        this.cover_photo_thumbnail = cover_photo_thumbnail;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPress_name() {
        return press_name;
    }

    public void setPress_name(String press_name) {
        this.press_name = press_name;
    }

    public int getVolumes_id() {
        return volumes_id;
    }

    public void setVolumes_id(int volumes_id) {
        this.volumes_id = volumes_id;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public String getGrade_info() {
        return grade_info;
    }

    public void setGrade_info(String grade_info) {
        this.grade_info = grade_info;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }
}
