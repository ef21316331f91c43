/*
 * A titled group of SpecialCourse entries, with a separate more string.
 */
package com.fenledex.jj.bean.course;

import java.util.List;

public class CourseCollec {
  public String title;
  public String more;
  public List<SpecialCourse> data;
}
