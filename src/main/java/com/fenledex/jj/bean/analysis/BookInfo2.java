/*
 * Holds max page, need_mulu and two PageStatus lists, one suffixed _mine and one _other.
 */
package com.fenledex.jj.bean.analysis;

import java.util.List;

@SuppressWarnings("ALL")
public class BookInfo2 {

    public int max_page;

    public int need_mulu;

    public List<PageStatus> page_status_mine;

    public List<PageStatus> page_status_other;
}
