/*
 * Plain reward holding int qingdou and jindou values, an id and a rulename.
 */
package com.fenledex.jj.bean.qingdoutask;

public class Reward {
  public int qingdou;
  public String id;
  public String rulename;
  public int jindou;
}
