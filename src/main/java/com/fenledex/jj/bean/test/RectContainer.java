/*
 * An int width and height with a list of TestRect positions.
 */
package com.fenledex.jj.bean.test;

import java.util.List;

public class RectContainer {
  public int width;
  public int height;

  public List<TestRect> pos;
}
