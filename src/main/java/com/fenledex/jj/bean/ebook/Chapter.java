/*
 * A named chapter that holds its pages as a list of strings.
 */
package com.fenledex.jj.bean.ebook;

import java.util.List;

public class Chapter {
  public String name;
  public List<String> pages;
}
