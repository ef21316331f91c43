/*
 * Presenter contract for IQuizFragView: fetch, refresh and loadmore each receive the RefreshLayout
 * being driven, and attach and detach are declared directly.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.view.IQuizFragView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface IQuizFragPresenter {
    void fetch(RefreshLayout refreshLayout);
    void refresh(RefreshLayout refreshLayout);
    void loadmore(RefreshLayout refreshLayout);
    void attachView(IQuizFragView view);
    void detachView();
}
