/*
 * Page entry whose equality and hash use only page and ignore img, so hashed collections keep one
 * entry per page value.
 */
package com.fenledex.jj.bean.ebook;

public class PageInfo {
  public String page;
  public String img;

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    PageInfo pageInfo = (PageInfo) o;

    // Null-safe comparison: two null pages are equal, and otherwise String.equals decides.
    return !(page != null ? !page.equals(pageInfo.page) : pageInfo.page != null);

  }

  @Override
  public int hashCode() {
    // A null page hashes to 0, which keeps hashCode consistent with equals.
    return page != null ? page.hashCode() : 0;
  }
}
