/*
 * Drives a fans list screen: it loads and pages a list of people through ConcernFragModel using
 * the list type held in mType, and follows or unfollows a listed person by uid. The view is held
 * only through a WeakReference set by attachView and dropped by detachView. Every model callback
 * first checks isViewRecycled(), so results that arrive after detaching are discarded. The list
 * position passed to concern and unConcern is carried through unchanged so the view can update
 * that row.
 */
package com.fenledex.jj.presener;

import android.text.TextUtils;

import com.fenledex.jj.bean.NewFriendBean;
import com.fenledex.jj.model.ConcernFragModel;
import com.fenledex.jj.view.IFansView;

import java.lang.ref.WeakReference;
import java.util.List;

public class FansActPresenter implements IFansActPresenter {

    /**
     * Weak so the presenter does not keep a detached screen alive; null before attachView and
     * after detachView.
     */
    private WeakReference<IFansView> mViewRef;
    private String mType = "concern_me";
    private String mTestType = "my_concern";
    private ConcernFragModel mModel = new ConcernFragModel();

    @Override
    public void fetch() {
        refresh();
    }

    @Override
    public void concern(final String uid, final int position) {
        // matches() needs the whole string to be digits, so input such as "12a" or "" is refused
        // here with a message and no request is made, and the parseInt below never sees non-digit
        // text.
        if (TextUtils.isEmpty(uid) || !uid.matches("[0-9]{1,}")){
            if (!isViewRecycled()){
                mViewRef.get().concernFailure("参数非法,无法获取您要关注的人的uid,请重试!");
            }
            return;
        }
        mModel.concernSomeoneWithUid(Integer.parseInt(uid), new ConcernFragModel.OnConcernListener() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(String msg) {
                if (!isViewRecycled()){
                    mViewRef.get().concernSuccess(uid,position);
                }
            }

            @Override
            public void onFailure(String error) {
                if (!isViewRecycled()){
                    mViewRef.get().concernFailure(error);
                }
            }
        });
    }

    @Override
    public void unConcern(final String uid, final int position) {
        mModel.unConcern(Integer.parseInt(uid), new ConcernFragModel.OnConcernListener() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(String msg) {
                if (!isViewRecycled()){
                    mViewRef.get().unConcernResult(uid,true,position);
                }
            }

            @Override
            public void onFailure(String error) {
                if (!isViewRecycled()){
                    mViewRef.get().unConcernResult(uid,false,position);
                }
            }
        });
    }

    @Override
    public void refresh() {
        // refresh and loadmore send the same type and differ only in the final model argument
        // (true here, false for loadmore) and in the flag given to fetchSuccess and fetchError, so
        // the view can tell a reload (true) from an appended page (false).
        mModel.getConcernFriendInfos(mType, new ConcernFragModel.OnFetchDataListener() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(List<NewFriendBean> list, boolean isFirstLoadData) {
                if (!isViewRecycled()){
                    mViewRef.get().fetchSuccess(list,true);
                }
            }

            @Override
            public void onFailure(String error) {
                if (!isViewRecycled()){
                    mViewRef.get().fetchError(error,true);
                }
            }
        },false,true);
    }

    @Override
    public void loadmore() {
        mModel.getConcernFriendInfos(mType, new ConcernFragModel.OnFetchDataListener() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(List<NewFriendBean> list, boolean isFirstLoadData) {
                if (!isViewRecycled()){
                    mViewRef.get().fetchSuccess(list,false);
                }
            }

            @Override
            public void onFailure(String error) {
                if (!isViewRecycled()){
                    mViewRef.get().fetchError(error,false);
                }
            }
        },false,false);
    }

    @Override
    public void attachView(IFansView view) {
        mViewRef = new WeakReference<IFansView>(view);
    }

    @Override
    public void detachView() {
        if (mViewRef!=null){
            mViewRef.clear();
            mViewRef = null;
        }
    }
    /**
     * True when the view was never attached, has been detached, or has been garbage collected;
     * callers check it before calling mViewRef.get().
     */
    private boolean isViewRecycled(){
        return mViewRef ==null || mViewRef.get() == null;
    }
}
