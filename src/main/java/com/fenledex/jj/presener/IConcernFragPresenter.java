/*
 * An interface rather than a BasePresenter subclass, so implementers manage the view through
 * attachView and detachView. The list calls receive the SmartRefresh RefreshLayout.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.view.IConcernFragView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface IConcernFragPresenter {
    void attachView(IConcernFragView view);
    void detachView();
    void fetch(RefreshLayout refreshLayout);
    void refresh(RefreshLayout refreshLayout);
    void loadmore(RefreshLayout refreshLayout);
    void concern(int followerid);
}
