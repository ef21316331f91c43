/*
 * Pairs a uid with a qingdou value, both stored as strings.
 */
package com.fenledex.jj.bean.other_homework;

public class RewardUser {
  public String qingdou;
  public String uid;
}
