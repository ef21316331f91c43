/*
 * Loads two separately paged lists of qingdou log entries from the HTTP service and hands each
 * page to an OnResultListener on the Android main thread. Each method resets its own page counter
 * when isRefresh is true and requests the page the counter holds. The counter moves forward only
 * after a reply with code 0 that carries a non-empty list, so the next non-refresh call asks for
 * the following page. The two counters are separate fields, so paging one list never moves the
 * other. Network errors report the exception message, and non-zero codes report the server's
 * message.
 */
package com.fenledex.jj.model;

import com.fenledex.jj.bean.QingdouLogBean2;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.entity.qd.QdLogEntity;
import com.fenledex.jj.helper.httphelper.entity.qd.QdLogResult;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.util.CommonResponseHandler;
import com.taltetia.common.base.utils.Subscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 描述: 负责清豆日志列表数据相关业务
 */

public class QingdouLogModel {
    /**
     * Next page of the task log list to request; starts at 1 and goes back to 1 on a refresh.
     */
    private int mTaskPageIndex = 1;
    /**
     * Next page of the other log list, kept apart from mTaskPageIndex so the two lists page on
     * their own.
     */
    private int mOtherPageIndex = 1;

    /**
     * Both callbacks run on the main thread because the chains call
     * observeOn(AndroidSchedulers.mainThread()).
     */
    public interface OnResultListener<T> {
        void onSuccess(T data);
        void onFailure(String errorMessage);
    }

    /**
     * The counter is read when the request is built, not when the reply arrives. Example: a
     * refresh requests page 1, and a non-empty reply sets the counter to 2, so the next call
     * without refresh requests page 2. An empty reply leaves the counter unchanged, so the same
     * page is requested again.
     */
    public void getQingdouTaskLogs(boolean isRefresh, final OnResultListener<List<QdLogEntity>> listener) {
        if (isRefresh) {
            mTaskPageIndex = 1;
        }
        HttpManagerNew.getInstance().getHttpService()
                .qingdouLog("qingdou_log", mTaskPageIndex)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QdLogResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(QdLogResult result) {
                        // Code 0 marks success. Any other code goes to onFailure with getMsg() and
                        // leaves the page counter unchanged.
                        if (result.getCode() == 0) {
                            if(result.getResult() != null && result.getResult().size() > 0) {
                                mTaskPageIndex ++;
                            }
                            if (listener != null) {
                                // On code 0, the result passed on may be null or empty, so the
                                // listener must handle both.
                                listener.onSuccess(result.getResult());
                            }
                        } else {
                            if (listener != null) {
                                listener.onFailure(result.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Requests pages of 10 items, with the same reset and advance rules as getQingdouTaskLogs but
     * using mOtherPageIndex.
     */
    public void getQingdouOtherLogs(boolean isRefresh, final OnResultListener<List<QingdouLogBean2>> listener) {
        if (isRefresh) {
            mOtherPageIndex = 1;
        }

        HttpManagerNew.getInstance().getHttpService()
                .getOtherQingdouLogs(mOtherPageIndex, 10)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<List<QingdouLogBean2>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<List<QingdouLogBean2>> listNewApiBaseEntity) {
                        // Every reply goes to CommonResponseHandler before the code is checked,
                        // whatever the code is.
                        CommonResponseHandler.getInstance().handleTask(listNewApiBaseEntity);
                        if (listNewApiBaseEntity.getCode() == 0) {
                            if(listNewApiBaseEntity.getResult() != null && listNewApiBaseEntity.getResult().size() > 0) {
                                mOtherPageIndex ++;
                            }
                            if (listener != null) {
                                listener.onSuccess(listNewApiBaseEntity.getResult());
                            }
                        } else {
                            if (listener != null) {
                                listener.onFailure(listNewApiBaseEntity.getMsg());
                            }
                        }
                    }
                });
    }
}
