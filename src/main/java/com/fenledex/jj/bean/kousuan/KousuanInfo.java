/*
 * An image, a string id and a long created_at value.
 */
package com.fenledex.jj.bean.kousuan;

public class KousuanInfo {
  public String image;
  public long created_at;
  public String id;
}
