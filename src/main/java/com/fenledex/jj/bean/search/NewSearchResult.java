/*
 * Two SearchResultItem lists, lists and lists2, plus the int fields show_need, isname and next.
 */
package com.fenledex.jj.bean.search;

import java.util.List;

public class NewSearchResult {
  public List<SearchResultItem> lists;
  public List<SearchResultItem> lists2;
  public int show_need;
  public int isname;
  public int next;
}
