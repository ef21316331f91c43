/*
 * Loads paged lists of related users and sends follow requests, reporting results through the
 * listener interfaces declared at the bottom. getConcernFriendInfos keeps a page counter and an
 * accumulated list across calls. A refresh resets the counter to 1, each successful page is added
 * to mCachedDatas, and the counter advances. On success the listener receives the whole
 * accumulated list, not just the latest page. release clears and drops the list, and onNext
 * ignores any response that arrives after that. concernSomeoneWithUid rejects ids of zero or below
 * locally; otherwise it posts a follow request and treats status 1 as success.
 */
package com.fenledex.jj.model;

import com.fenledex.jj.bean.NewFriendBean;
import com.fenledex.jj.helper.httphelper.Subject.BaseSubject;
import com.fenledex.jj.helper.httphelper.entity.NewFriendEntity;
import com.fenledex.jj.helper.httphelper.http.HttpCallBack;
import com.fenledex.jj.helper.httphelper.http.HttpLisenter;
import com.fenledex.jj.helper.httphelper.http.HttpManager;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.helper.httphelper.http.HttpServiceNew;
import com.taltetia.common.base.utils.Subscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Use:关注Fragment2的逻辑层
 */
public class ConcernFragModel2 {

    /**
     * Pages are numbered from 1. A refresh resets this, and each successful load advances it.
     */
    private int mCurrentRequestPageIndex = 1;
    private HashMap<String, String> mParamsMap;
    /**
     * Public and handed by reference to onSuccess, so callers and the model share one list and a
     * change on either side affects both. It is null after release.
     */
    public List<NewFriendBean> mCachedDatas = new ArrayList<>();

    public ConcernFragModel2() {
        mParamsMap = new HashMap<>();
    }

    public void release() {
        mCachedDatas.clear();
        // The list is cleared before the field is nulled, so a caller still holding it sees it
        // empty rather than stale.
        mCachedDatas = null;
    }

    /**
     * 获取关注的人
     *
     * @param refresh 是否是刷新
     */
    public void getConcernFriendInfos(String type,
                                      final OnFetchDataListener listener,
                                      boolean cache,
                                      final boolean refresh) {

        mParamsMap.put("type", type);

        // The reset happens before the request is built, so a refresh always asks for page 1.
        if (refresh) {
            mCurrentRequestPageIndex = 1;
        }

        // Pages hold 10 entries. The request runs on the IO scheduler and results arrive on the
        // main thread, so listeners may touch views directly.
        // The type names the list: concern_me (the default), my_concern or both_concern.
        HttpServiceNew service = HttpManagerNew.getInstance().getHttpService();
        ("my_concern".equals(type) ? service.myConcern(mCurrentRequestPageIndex, 10)
                : "both_concern".equals(type) ? service.bothConcern(mCurrentRequestPageIndex, 10)
                : service.concernMe(mCurrentRequestPageIndex, 10))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewFriendEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors touch neither the page counter nor the cache, so the next
                        // load-more asks for the same page again.
                        if (listener != null) {
                            listener.onFailure(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(NewFriendEntity newFriendEntity) {
                        // Guards against a response that arrives after release has nulled the
                        // cache; the listener is not called in that case.
                        if (mCachedDatas == null) {
                            return;
                        }
                        // A non-zero code is treated as no data. On a refresh the cache is emptied
                        // and reported as an empty success so the view clears. On a load-more it
                        // is reported as a failure and the counter stays where it was.
                        if (newFriendEntity.code != 0) {
                            if (refresh) {
                                mCachedDatas.clear();
                                if (listener != null) {
                                    listener.onSuccess(mCachedDatas, refresh);
                                }
                            } else {
                                if (listener != null) {
                                    listener.onFailure("没有更多数据");
                                }
                            }
                            return;
                        }
                        if (refresh) {
                            // The cache is cleared first, so a refresh starts over from the first
                            // page without duplicates.
                            mCachedDatas.clear();
                            mCachedDatas.addAll(newFriendEntity.result);
                            mCurrentRequestPageIndex++;
                        } else {
                            // The page only advances after a successful load, so a failed or
                            // empty load asks for the same page next time.
                            mCurrentRequestPageIndex++;
                            mCachedDatas.addAll(newFriendEntity.result);
                        }
                        // Example: with 10 entries cached and the counter at 2, a load-more that
                        // returns 10 more gives the listener all 20 and moves the counter to 3.
                        if (listener != null) {
                            listener.onSuccess(mCachedDatas, refresh);
                        }
                    }
                });
    }

    /**
     * 根据uid关注某人
     *
     * @param uid 关注的人的uid
     */
    public void concernSomeoneWithUid(int uid, final OnConcernListener listener) {

        // A non-positive uid fails at once, with no network call.
        if (uid <= 0) {
            if (listener != null) {
                listener.onFailure("非法Uid");
            }

            return;
        }

        // Goes through the older HttpManager service wrapped in HttpCallBack, while the list
        // loader above uses HttpManagerNew.
        HttpManager.getInstance()
                .getHttpService()
                .addFriend(uid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallBack<>(

                        new HttpLisenter<BaseSubject>() {
                            @Override
                            public void beforeRequest() {

                            }

                            @Override
                            public void onNext(BaseSubject baseEntity) {

                                String msg = baseEntity.message;
                                if (baseEntity != null) {

                                    // Status 1 means the follow succeeded; any other status passes
                                    // the server's message to onFailure.
                                    if (baseEntity.status == 1) {
                                        if (listener != null) {
                                            listener.onSuccess("关注成功");

                                        }


                                        msg = "关注成功";
                                        return;
                                    }


                                    if (listener != null) {
                                        listener.onFailure(msg);
                                    }
                                }
                            }

                            @Override
                            public void onError(String errorMsg) {

                                if (listener != null) {
                                    listener.onFailure(errorMsg);
                                }
                            }

                            @Override
                            public void onComplete() {

                            }
                        }));
    }

    /**
     * Callbacks for a follow request. They run on the main thread because the request observes on
     * AndroidSchedulers.mainThread.
     */
    public interface OnConcernListener {

        void onBefore();

        void onSuccess(String msg);

        void onFailure(String errorMsg);
    }

    /**
     * Callbacks for paged list loads. data is the model's own accumulated cache, and refresh
     * echoes the caller's flag so the view knows which kind of load finished.
     */
    public interface OnFetchDataListener {

        void onBefore();

        void onSuccess(List<NewFriendBean> data, boolean refresh);

        void onFailure(String errorMsg);
    }
}
