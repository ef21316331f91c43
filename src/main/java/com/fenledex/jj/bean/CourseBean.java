package com.fenledex.jj.bean;

/**
 * A course entry: title, picture and the page it opens.
 */
public class CourseBean {
    public String title;
    public String image;
    public String url;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
