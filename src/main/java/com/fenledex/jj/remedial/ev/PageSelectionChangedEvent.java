/*
 * A plain data holder bundling a delete flag, a list of SavedPageInfo and a book id.
 */
package com.fenledex.jj.remedial.ev;

import com.fenledex.jj.remedial.bean.SavedPageInfo;

import java.util.List;

public class PageSelectionChangedEvent{
    public boolean delete;
    public List<SavedPageInfo> savedPageInfos;
    public int bookid;
}
