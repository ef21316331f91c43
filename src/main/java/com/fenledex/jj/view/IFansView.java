/*
 * Callbacks for the fans list: pages of NewFriendBean, follow and unfollow results carrying
 * modifyId, and notices.
 */
package com.fenledex.jj.view;

import com.fenledex.jj.bean.NewFriendBean;

import java.util.List;

public interface IFansView {

    /**
     * 获取粉丝结果
     * @param isTopFresh false为到顶刷新,true为加载更多
     */
    void fetchSuccess(List<NewFriendBean> fans, boolean isTopFresh);
    /**
     * The same isTopFresh flag as in fetchSuccess, so one handler can decide between refresh and
     * load-more state.
     */
    void fetchError(String msg,boolean isTopFresh);
    void concernSuccess(String msg,int modifyId);
    void unConcernResult(String msg,boolean isAdd,int modifyId);
    void concernFailure(String msg);
    void showNoticeMessage(String statusMsg);
}
