/*
 * Per-page record with an image and page numbers; status starts at 0.
 */
package com.fenledex.jj.remedial.bean;

public class PageInfo {

    public int status = 0;
    public int newStatus;
    public String img;
    public int page;
    public int real_page;
}
