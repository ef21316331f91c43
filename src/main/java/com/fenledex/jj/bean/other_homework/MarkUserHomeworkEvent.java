/*
 * Event whose constructor sets page, uid and zan; homeworkId starts null until something assigns
 * it directly.
 */
package com.fenledex.jj.bean.other_homework;

public class MarkUserHomeworkEvent {
  public String homeworkId;
  public int page;
  public String uid;
  public boolean zan;

  public MarkUserHomeworkEvent(int page, String uid, boolean zan) {
    this.page = page;
    this.uid = uid;
    this.zan = zan;
  }
}
