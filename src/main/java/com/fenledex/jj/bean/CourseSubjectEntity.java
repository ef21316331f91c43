/*
 * Same shape as CourseRespEntity: a titled course list with a more value.
 */
package com.fenledex.jj.bean;

import java.util.List;

public class CourseSubjectEntity  {
    public List<CourseBean> data;
    public String more;
    public String title;
}
