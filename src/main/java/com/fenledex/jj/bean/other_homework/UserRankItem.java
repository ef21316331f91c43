/*
 * A ranked user entry whose identity is its int uid alone.
 */
package com.fenledex.jj.bean.other_homework;

public class UserRankItem {
  public String headimg;
  public int uid;
  public String nickname;
  public int level;
  public int has_concern;

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    UserRankItem that = (UserRankItem) o;

    // Only uid is compared, so the nickname, level and other fields do not affect equality.
    return uid == that.uid;

  }

  @Override
  public int hashCode() {
    // Uses uid directly as the hash, so equal uids always produce equal hashes.
    return uid;
  }
}
