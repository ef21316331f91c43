/*
 * Screen contract for a homework-correcting list: a choose bar built from titles, popup windows
 * and tag flow layouts for each bar position, the list adapter, refresh and load-more completion,
 * and navigation to a homework's detail. creatPupWindow returns the popup the implementer builds
 * for a position, and showPopumWindow and dismissPopumWindowAtPosition refer to popups by that
 * same position.
 */
package com.fenledex.jj.view;

import android.view.View;
import android.widget.PopupWindow;

import com.fenledex.jj.adapter.CorrectHomeworkAdapter;
import com.fenledex.jj.widget.FlowLayout.TagAdapter;
import com.fenledex.jj.widget.FlowLayout.TagFlowLayout;

public interface CorrectHomeworkActView {
    void showPopumWindow(int position);
    void setSingleChooseBar(int position, final String s);
    void initChooseBar(String[] titles);
    void bindAdapter(CorrectHomeworkAdapter mAdapter);
    void sentToHomeWorkDetail(int position);
    void finishRefresh();
    void finishLoadMore();
    void initPopumWindows();
    PopupWindow creatPupWindow(final int position);
    void dismissPopumWindowAtPosition(final int position);
    View initTags(final String index);
    void bindTagAdapter(TagFlowLayout tagFlowLayout, TagAdapter tagAdapter);
    void toastNetError();
}
