/*
 * Aggregates one book's page count, need_mulu value, chapters and page statuses, plus two pairs of
 * lists: area and content, and their _user counterparts. No code here relates a list to its
 * counterpart.
 */
package com.fenledex.jj.bean.analysis;

import com.fenledex.jj.bean.ebook.Chapter;
import com.fenledex.jj.bean.ebook.PageInfo;

import java.util.List;

@SuppressWarnings("ALL")
public class BookInfo {

    public int max_page;

    public int need_mulu;

    public List<Chapter> chapter;

    public List<PageStatus> page_status;

    public List<AreaInfo> area_user;

    public List<AreaInfo> area;

    public List<PageInfo> content;

    public List<PageInfo> content_user;
}
