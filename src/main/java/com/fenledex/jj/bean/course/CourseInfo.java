/*
 * Combines a CourseSubject menu, a qq string and a list of CourseCollec groups.
 */
package com.fenledex.jj.bean.course;

import java.util.List;

public class CourseInfo {
  public List<CourseSubject> menu;
  public String qq;
  public List<CourseCollec> list;
}
