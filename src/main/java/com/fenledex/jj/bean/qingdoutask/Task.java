/*
 * Task entry with a QingdouEntity reward. Equality and hash depend only on name, so two tasks with
 * the same name replace each other in sets and maps.
 */
package com.fenledex.jj.bean.qingdoutask;

import com.fenledex.jj.helper.httphelper.entity.QingdouEntity;

public class Task {

  /**
   * state starts at 0 unless it is assigned.
   */
  public int state = 0;
  public String name;
  public int qingdou;

  public String action;
  public QingdouEntity reward;
  public boolean can;

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    Task task = (Task) o;

    // Null-safe name comparison in which two null names count as equal.
    return !(name != null ? !name.equals(task.name) : task.name != null);

  }

  @Override
  public int hashCode() {
    return name != null ? name.hashCode() : 0;
  }
}
