/*
 * Callbacks for the following list: pages of NewFriendBean, follow outcomes and notices.
 */
package com.fenledex.jj.view;

import com.fenledex.jj.bean.NewFriendBean;

import java.util.List;

public interface IConcernFragView {

    /**
     * 获取关注结果
     * @param concerns
     * @param isLoadMore false为到顶刷新,true为加载更多
     */
    void fetchSuccess(List<NewFriendBean> concerns, boolean isLoadMore);
    void concernError(String errorMsg);
    void concernSuccess(String errorMsg);
    /**
     * isRefresh tells the implementer which kind of request failed.
     */
    void fetchError(String msg ,boolean isRefresh);
    void showNoticeMessage(String statusMsg);

}
