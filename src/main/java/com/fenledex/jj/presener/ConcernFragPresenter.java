/*
 * Loads a list of concerned (followed) friends and follows other users through ConcernFragModel,
 * reporting to an IConcernFragView held through a WeakReference. attachView must be called before
 * any result can reach the view. Before that, or after detachView, every callback quietly drops
 * its result.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.bean.NewFriendBean;
import com.fenledex.jj.model.ConcernFragModel;
import com.fenledex.jj.view.IConcernFragView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class ConcernFragPresenter implements IConcernFragPresenter {
    private WeakReference<IConcernFragView> mViewRef;
    private ConcernFragModel mModel;
    private String mType;
    private String mTestType = "my_concern";
    private HashMap<Object,Object> mParamsMap;

    /**
     * mType is passed on each list request to pick which list the model fetches.
     */
    public ConcernFragPresenter(String type){
        this.mType = type;
        this.mModel = new ConcernFragModel();
    }

    @Override
    public void fetch(RefreshLayout refreshLayout) {
        // An initial fetch is the same request as a pull-to-refresh.
        refresh(refreshLayout);
    }

    @Override
    public void refresh(RefreshLayout refreshLayout) {
        // The last argument is true here and false in loadmore. The refresh flag the model returns
        // is passed straight to the view, and failures are marked true as refresh errors.
        mModel.getConcernFriendInfos(mType, new ConcernFragModel.OnFetchDataListener() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(List<NewFriendBean> list, boolean refresh) {
                if(!isViewRecycled()){
                    mViewRef.get().fetchSuccess(list,refresh);
                }
            }

            @Override
            public void onFailure(String error) {
                if(!isViewRecycled()){
                    mViewRef.get().fetchError(error,true);
                }
            }
        },false,true);
    }

    @Override
    public void loadmore(RefreshLayout refreshLayout) {
        mModel.getConcernFriendInfos(mType, new ConcernFragModel.OnFetchDataListener() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(List<NewFriendBean> list, boolean refresh) {
                if(!isViewRecycled()){
                    // Load more always reports false to the view, whatever flag the model returns,
                    // and errors are likewise marked false. This lets the view append rather than
                    // replace.
                    mViewRef.get().fetchSuccess(list,false);
                }
            }

            @Override
            public void onFailure(String error) {
                if(!isViewRecycled()){
                    mViewRef.get().fetchError(error,false);
                }
            }
        },false,false);
    }

    @Override
    public void concern(final int uid) {
        this.mModel.concernSomeoneWithUid(uid, new ConcernFragModel.OnConcernListener() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(String msg) {
                if(!isViewRecycled()){
                    // The view is told which user was followed by uid, given as a decimal string.
                    mViewRef.get().concernSuccess(Integer.toString(uid));
                }
            }

            @Override
            public void onFailure(String error) {
                if(!isViewRecycled()){
                    mViewRef.get().concernError(error);
                }
            }
        });
    }

    @Override
    public void attachView(IConcernFragView view) {
        this.mViewRef = new WeakReference<>(view);
    }

    @Override
    public void detachView() {
        if(mViewRef != null){
            mViewRef.clear();
            mViewRef = null;
        }
    }

    private boolean isViewRecycled(){
        return mViewRef == null || mViewRef.get() == null;
    }
}
