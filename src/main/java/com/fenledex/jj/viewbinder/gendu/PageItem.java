/*
 * Page row data: section id for last-read matching, and title.
 */
package com.fenledex.jj.viewbinder.gendu;

public class PageItem  {
    public int sectionid;
    public String title;
}
