/*
 * Abstract presenter contract for IUploadAnswerListView with one list fetch taking a refresh flag.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.view.IUploadAnswerListView;

public abstract class IUploadAnswerListPresenter extends BasePresenter<IUploadAnswerListView> {
    public abstract void fetchUploadAnswerList(boolean isRefresh);
}
