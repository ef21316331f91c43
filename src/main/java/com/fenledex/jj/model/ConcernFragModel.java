/*
 * Pages through follow lists and sends follow and unfollow actions. getConcernFriendInfos keeps a
 * page counter and a cached list across calls. A refresh resets the counter to 1 and replaces the
 * cache, a load-more appends to it, and each successful non-empty page sorts the cache and
 * advances the counter. The whole cache, not just the new page, is handed to OnFetchDataListener.
 * Follow and unfollow are delegated to FriendHelperCompat and reported through OnConcernListener
 * with fixed success texts; release empties and nulls the cache, after which late responses are
 * dropped.
 */
package com.fenledex.jj.model;

import com.fenledex.jj.bean.NewFriendBean;
import com.fenledex.jj.helper.httphelper.entity.NewFriendEntity;
import com.fenledex.jj.helper.httphelper.http.HttpCallBack;
import com.fenledex.jj.helper.httphelper.http.HttpLisenter;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.helper.httphelper.http.HttpServiceNew;
import com.fenledex.jj.util.FriendHelperCompat;
import com.taltetia.common.interf.OnRequestListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConcernFragModel {

    /**
     * Next page to request; it starts at 1 and only advances after a page with a non-null result.
     */
    private int mCurrentRequestPageIndex = 1;

    //缓存关注的数据
    public List<NewFriendBean> mCachedDatas = new ArrayList<>();

    private HashMap<String, String> mParamsMap;

    public ConcernFragModel() {
        mParamsMap = new HashMap<>();
    }

    /**
     * After this the cache is null, so a response still in flight is discarded by the null check
     * in onNext instead of repopulating it.
     */
    public void release() {
        mCachedDatas.clear();
        mCachedDatas = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取我自己关注的人
     *
     * @param listener
     * @param fromCache
     */
    public void getConcernFriendInfos(String type, final OnFetchDataListener listener, boolean fromCache, final boolean isRefresh) {

        mParamsMap.put("type", type);
        // Trace: a refresh requests page 1, success moves the counter to 2, and the next
        // non-refresh call requests page 2.
        if (isRefresh) {
            mCurrentRequestPageIndex = 1;
        }
        mParamsMap.put("page", String.valueOf(mCurrentRequestPageIndex));

        // Pages are fixed at 10 entries.
        // The type names the list: concern_me (the default), my_concern or both_concern.
        HttpServiceNew service = HttpManagerNew.getInstance().getHttpService();
        ("my_concern".equals(type) ? service.myConcern(mCurrentRequestPageIndex, 10)
                : "both_concern".equals(type) ? service.bothConcern(mCurrentRequestPageIndex, 10)
                : service.concernMe(mCurrentRequestPageIndex, 10))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallBack(new HttpLisenter<NewFriendEntity>() {
                    // Forwards HttpCallBack's beforeRequest hook to the listener's onBefore.
                    @Override
                    public void beforeRequest() {
                        if (listener != null) {
                            listener.onBefore();
                        }
                    }

                    @Override
                    public void onNext(NewFriendEntity newFriendEntity) {
                        if (mCachedDatas == null) {
                            return;
                        }
                        // A non-zero code is ignored here: neither callback fires and the counter
                        // does not move.
                        if (newFriendEntity.code == 0) {
                            if (newFriendEntity.result != null) {
                                if (isRefresh) {
                                    // The cache is cleared first, so a refresh starts over
                                    // from the first page without duplicates.
                                    mCachedDatas.clear();
                                    mCachedDatas.addAll(newFriendEntity.result);
                                } else {
                                    mCachedDatas.addAll(newFriendEntity.result);
                                }
                                // The whole cache is re-sorted after each page using
                                // NewFriendBean's natural ordering, so entries from different
                                // pages may interleave.
                                Collections.sort(mCachedDatas);
                                mCurrentRequestPageIndex++;

                                if (listener != null) {
                                    // The listener receives the live cache list, not a copy, so
                                    // later pages and release change what it holds.
                                    listener.onSuccess(mCachedDatas, isRefresh);
                                }
                            } else {
                                //没有更多数据
                                if (isRefresh) {
                                    //缓存没有数据
                                    mCachedDatas.clear();

                                    if (listener != null) {
                                        listener.onSuccess(mCachedDatas, isRefresh);
                                    }

                                } else {
                                    // A null result on load-more means there are no further pages;
                                    // the counter stays put, so a retry asks for the same page.
                                    if (listener != null) {
                                        listener.onFailure("没有更多数据");
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (listener != null) {
                            listener.onFailure(error);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                }));
    }

    /**
     * 关注某人
     *
     * @param userid
     * @param listener
     */
    public void concernSomeoneWithUid(int userid, final OnConcernListener listener) {
        // Non-positive ids are rejected before any request is made.
        if (userid <= 0) {
            if (listener != null) {
                listener.onFailure("非法Uid");
            }
            return;
        }

        FriendHelperCompat.addFriend(userid, new OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object result) {
                if (listener != null) {
                    listener.onSuccess("关注成功");
                }
            }

            @Override
            public void onFailure(String error) {
                if (listener != null) {
                    listener.onFailure(error);
                }
            }
        });
    }

    /**
     * 取消关注
     *
     * @param userid
     * @param listener
     */
    public void unConcern(int userid, final OnConcernListener listener) {
        FriendHelperCompat.deleteFriend(userid, new OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object result) {

                if (listener != null) {
                    listener.onSuccess("取消关注成功");
                }
            }

            @Override
            public void onFailure(String error) {
                if (listener != null) {
                    listener.onFailure(error);
                }
            }
        });
    }

    /**
     * Callbacks for list loading; onSuccess gets the full cached list and whether the load was a
     * refresh.
     */
    public interface OnFetchDataListener {

        void onSuccess(List<NewFriendBean> mCachedDatas, boolean isRefresh);

        void onFailure(String msg);

        void onBefore();

    }

    /**
     * Callbacks for follow actions; success messages are fixed texts, and failures carry the
     * helper's error.
     */
    public interface OnConcernListener {
        void onSuccess(String msg);

        void onFailure(String msg);

        void onBefore();
    }
}
