/*
 * Presenter contract for ISystemMsgFragView, shaped like IQuizFragPresenter: fetch, refresh and
 * loadmore receive a RefreshLayout, and view attach and detach are declared here.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.view.ISystemMsgFragView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface ISystemMsgFragPresenter {
    void fetch(RefreshLayout refreshLayout);
    void refresh(RefreshLayout refreshLayout);
    void loadmore(RefreshLayout refreshLayout);
    void attachView(ISystemMsgFragView view);
    void detachView();
}
