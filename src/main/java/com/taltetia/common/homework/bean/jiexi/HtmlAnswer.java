/*
 * Holds an HTML snippet with its float box, an alignment string and an integer status.
 */
package com.taltetia.common.homework.bean.jiexi;

public class HtmlAnswer {
    public float x;
    public float y;
    public float w;
    public float h;
    public String html;
    public String box_align;
    public int status;
}
