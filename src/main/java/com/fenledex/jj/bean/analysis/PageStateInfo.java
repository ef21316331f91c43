/*
 * Groups a max page count, a hide_pages string and a list of PageState entries.
 */
package com.fenledex.jj.bean.analysis;

import java.util.List;

/**
 * 页面状态信息
 */

public class PageStateInfo {

    public int max_page;// 可传过来的文件最大页数
    public String hide_pages;// 可传过来的不显示的页
    public List<PageState> page_status;//  可传过来的页数数组
}
