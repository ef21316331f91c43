/*
 * Groups banner courses, subject sections, one further section and a QQ contact.
 */
package com.fenledex.jj.bean;

import java.util.List;

/**
 * 精品课程主页请求结果
 */
public class CourseResp {
    public List<CourseBean> banners;
    public List<CourseSubjectEntity> list1;
    public CourseRespEntity list2;

    public String qq;
}
