/*
 * Holds int uncertain and corrent counts alongside a string pid.
 */
package com.fenledex.jj.bean.kousuan;

public class KousuanResult {
  public int uncertain;
  public int corrent;
  public String pid;
}
