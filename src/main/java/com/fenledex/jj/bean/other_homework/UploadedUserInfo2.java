/*
 * Groups a list of uploaded user entries with reward users and a note string.
 */
package com.fenledex.jj.bean.other_homework;

import java.util.List;

public class UploadedUserInfo2 {
  public List<UploadedUserInfo> list;
  public List<RewardUser> reward_users;

  public String note;

  @Override
  public String toString() {
    // The printed form leaves out note.
    return "UploadedUserInfo2{" +
            "list=" + list +
            ", reward_users=" + reward_users +
            '}';
  }
}
