/*
 * Plain holder for two public string fields, jifen and jiexi.
 */
package com.fenledex.jj.bean.config;

public class QQ {
  public String jifen;
  public String jiexi;
}
