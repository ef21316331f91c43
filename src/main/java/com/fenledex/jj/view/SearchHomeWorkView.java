/*
 * Declares the callbacks a search screen must implement: building popup windows and showing or
 * dismissing them by position, binding a SearchAdapter, tag adapters and a year adapter, driving
 * the loading-pager state, the refresh and load-more indicators and the footer, reading and
 * setting the edit text and choose-bar labels, managing soft input and root focus, and showing
 * toasts for a network error, no more data and empty text.
 */
package com.fenledex.jj.view;

import android.view.View;
import android.widget.PopupWindow;

import com.fenledex.jj.adapter.SearchAdapter;
import com.fenledex.jj.widget.FlowLayout.TagAdapter;
import com.fenledex.jj.widget.FlowLayout.TagFlowLayout;
import com.fenledex.jj.widget.Toolbars.MyArrayAdapter;

public interface SearchHomeWorkView {
    void initPopumWindows();

    /**
     * Takes the width to build the window with and hands the PopupWindow back to the caller.
     */
    PopupWindow creatPupWindow(int width);

    void showPopumWindow(int position);

    void dismissPopumWindowAtPosition(int position);

    void initArlmrv(SearchAdapter searchAdapter);

    void tendToBookDetail(int position);

    void setLoadingPagerState(int state);

    void setFootShow();

    void stopRefresh();

    void stopLoadMore();

    void allChooseBarReset();

    void setFooterGone();

    void staticSetEtContent(String content);

    String getEditViewText();

    void setSingleChooseBar(int index, String text);

    void initChooseBar(String[] rData);

    boolean justicRootIsFocused();

    void hideSoftInput();

    void interapterClickWhenEtOnFocus();

    void rootRequestFocus();

    /**
     * Takes a per-option selection array and returns the label to put on the choose bar.
     */
    String getChooseBarText(boolean[] mSelectedOld);

    void bindTagAdapter(TagFlowLayout mFlTwo, TagAdapter viewTagAdapter);

    View initTags(String s);

    void bingMyAdapter(MyArrayAdapter<String> yearAdapter);

    void StbNavigationClicked();

    void askForHelp();

    void toastNetError();

    void toastNoMoreData();

    void ToastEmptyText();

    void showSoftInput();
}
