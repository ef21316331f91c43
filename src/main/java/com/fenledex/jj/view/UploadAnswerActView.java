/*
 * Declares the callbacks an upload-answer screen implements: ending refresh and load-more,
 * creating popup windows and showing or dismissing them by position, binding the
 * UploadAnswerAdapter and tag adapters, reacting to clicks on an item's answer or content by
 * adapter position, filling choose-bar slots with ShuBenInfo entries, opening book details and
 * showing toasts.
 */
package com.fenledex.jj.view;

import android.view.View;
import android.widget.PopupWindow;

import com.fenledex.jj.adapter.UploadAnswerAdapter;
import com.fenledex.jj.helper.httphelper.Subject.ShuBenInfo;
import com.fenledex.jj.widget.FlowLayout.TagAdapter;
import com.fenledex.jj.widget.FlowLayout.TagFlowLayout;

public interface UploadAnswerActView {
    void finishRefresh();

    void finishLoadMore();

    void toastNetError();

    void initPopumWindows();

    PopupWindow creatPupWindow(int width);

    void showPopumWindow(int position);

    void dismissPopumWindowAtPosition(int position);

    void bindAdapter(UploadAnswerAdapter mUploadAnswerAdapter);

    void onUploadAnserClicked(int adapterPosition);

    void onUploadContentClicked(int adapterPosition);

    void setSingleChooseBar(int index, ShuBenInfo text);

    void initChooseBar(String[] rData);

    void bindTagAdapter(TagFlowLayout mFlTwo, TagAdapter viewTagAdapter);

    View initTags(ShuBenInfo s);

    void sendToBookDetailAct(int position);

    void toastMessage(String info);
}
