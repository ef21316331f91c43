/*
 * Immutable event carrying one qq string, which only the constructor sets.
 */
package com.fenledex.jj.bean.course;

public class CourseInfoFetchedEvent {

  public final String qq;

  public CourseInfoFetchedEvent(String qq) {
    this.qq = qq;
  }
}
