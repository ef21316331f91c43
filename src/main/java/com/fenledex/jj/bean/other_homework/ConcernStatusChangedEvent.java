/*
 * Event carrying a target uid and a page number, both set by the constructor.
 */
package com.fenledex.jj.bean.other_homework;

public class ConcernStatusChangedEvent {
  public String targetUid;
  public int page;

  public ConcernStatusChangedEvent(String targetUid, int page) {
    this.targetUid = targetUid;
    this.page = page;
  }
}
