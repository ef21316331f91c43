package com.fenledex.jj.helper.httphelper.Subject;

/**
 * A banner of the home page: picture, title and the page it opens.
 */
public class Banner {
    public String src;
    public String title;
    public String link;

    public String getSrc() {
        return src;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
