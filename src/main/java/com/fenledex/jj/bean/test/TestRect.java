/*
 * Four float fields: pwidth, pheight, ptop and pleft.
 */
package com.fenledex.jj.bean.test;

public class TestRect {
  public float pwidth;
  public float pheight;
  public float ptop;
  public float pleft;
}
