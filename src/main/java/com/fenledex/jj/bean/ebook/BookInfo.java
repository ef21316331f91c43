/*
 * Pairs a list of Chapter entries with a list of PageInfo content entries.
 */
package com.fenledex.jj.bean.ebook;

import java.util.List;

public class BookInfo {
  public List<Chapter> chapter;

  /**
   * page
   * img
   */
  public List<PageInfo> content;
}
