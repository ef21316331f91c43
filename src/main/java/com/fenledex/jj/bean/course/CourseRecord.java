/*
 * Plain record of image, title and url strings plus an int leftdays.
 */
package com.fenledex.jj.bean.course;

public class CourseRecord {
    public String img;
    public int leftdays;
    public String title;
    public String url;
}
