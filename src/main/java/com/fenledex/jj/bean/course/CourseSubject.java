/*
 * Plain holder of the icon, name and url strings for one subject.
 */
package com.fenledex.jj.bean.course;

public class CourseSubject {
    public String icon;
    public String name;
    public String url;
}
