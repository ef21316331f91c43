/*
 * Two string lists, zan and cai, held side by side.
 */
package com.fenledex.jj.bean.other_homework;

import java.util.List;

public class RateTags {
  public List<String> zan;
  public List<String> cai;
}
