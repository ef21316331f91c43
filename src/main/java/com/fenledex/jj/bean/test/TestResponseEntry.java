/*
 * Wraps a RectContainer data payload with an int status and a msg string.
 */
package com.fenledex.jj.bean.test;

public class TestResponseEntry {
  public RectContainer data;
  public int status;
  public String msg;
}
