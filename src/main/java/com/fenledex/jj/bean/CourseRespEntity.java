/*
 * One titled course section with its courses and a more value.
 */
package com.fenledex.jj.bean;

import java.util.List;

public class CourseRespEntity {
    public List<CourseBean> data;
    public String title;
    public String more;
}
