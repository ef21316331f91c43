/*
 * Callbacks to start a refresh or load more, each given a RefreshResultListener and a
 * SmartRefreshLayout.
 */
package com.fenledex.jj.interf;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface RefreshView {
    void startRefresh(RefreshResultListener listener, SmartRefreshLayout layout);

    void onLoadMore(RefreshResultListener listener, SmartRefreshLayout layout);

}
