/*
 * A question index with done and right flags, both false by default.
 */
package com.fenledex.jj.bean.study_task;

public class QuestionIndexStatus {
  public int questionIndex;
  public boolean done;
  public boolean right;
}
