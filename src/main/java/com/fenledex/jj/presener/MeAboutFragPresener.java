package com.fenledex.jj.presener;

import com.fenledex.jj.bean.NewFriendBean;
import com.fenledex.jj.model.ConcernFragModel;
import com.fenledex.jj.view.MeAboutFragView;

import java.util.List;

/**
 * The friend lists of the "me" page (type: concern_me, my_concern ...), page by page, and
 * unfollowing someone; the work is ConcernFragModel's. The tag names the fragment's list and
 * changes nothing here.
 */
public class MeAboutFragPresener {

    private final MeAboutFragView mView;
    private final ConcernFragModel mModel = new ConcernFragModel();

    public MeAboutFragPresener(MeAboutFragView view, int tag) {
        mView = view;
    }

    public void initDataFromNet(final boolean refresh, String type) {
        mModel.getConcernFriendInfos(type, new ConcernFragModel.OnFetchDataListener() {
            @Override
            public void onSuccess(List<NewFriendBean> friends, boolean isRefresh) {
                mView.loadDataSuccess(friends, refresh);
            }

            @Override
            public void onFailure(String msg) {
                mView.loadDataError(msg);
            }

            @Override
            public void onBefore() {
            }
        }, false, refresh);
    }

    public void doDeleteTargetFriendCircle(int uid) {
        mModel.unConcern(uid, new ConcernFragModel.OnConcernListener() {
            @Override
            public void onSuccess(String msg) {
                mView.deleteSuccess();
            }

            @Override
            public void onFailure(String msg) {
                mView.toastAboudDelete(msg);
            }

            @Override
            public void onBefore() {
            }
        });
    }
}
