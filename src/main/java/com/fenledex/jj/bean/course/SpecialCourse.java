package com.fenledex.jj.bean.course;

/**
 * A course of the course collection.
 */
public class SpecialCourse {
    public String title;
    public String img;
    public String url;
    public String price;
    public String yprice;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getPrice() {
        return price;
    }

    public String getYprice() {
        return yprice;
    }
}
