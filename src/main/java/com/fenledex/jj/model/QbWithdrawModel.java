/*
 * Wraps three requests: a phone-number check, an upload answer list, and withdrawQb for a given qq
 * string. Each runs on the io scheduler and unwraps a NewApiBaseEntity on the Android main thread.
 * Code 0 forwards getResult to onSuccess, and any other code forwards the server's getMsg to
 * onFailure. A stream error is reported with the fixed text "网络错误" rather than the exception
 * message. Unlike the other model classes shown, every callback here passes true as the second
 * argument.
 */
package com.fenledex.jj.model;

import com.fenledex.jj.bean.QbWithdrawResult;
import com.fenledex.jj.bean.UploadAnswerListBean;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnRequestListener;
import com.taltetia.common.base.utils.Subscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class QbWithdrawModel {

    /**
     * 校验手机号
     */
    public void checkMobile(String mobile, final OnRequestListener<Integer> listener) {

        HttpManagerNew.getInstance().getHttpService().checkPhoneNumber()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<Integer>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Every Throwable yields the same fixed message, so callers cannot tell
                    // failure causes apart from the text.
                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onFailure("网络错误", true);
                        }
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<Integer> baseEntity) {

                        // The code is read before the listener null check, so a response is still
                        // inspected when no listener exists, but nothing is delivered. Example:
                        // code 0 with result 1 gives onSuccess(1, true).
                        if (baseEntity.getCode() == 0) {
                            if (listener != null) {
                                listener.onSuccess(baseEntity.getResult(), true);
                            }
                        } else {
                            if (listener != null) {
                                listener.onFailure(baseEntity.getMsg(), true);
                            }
                        }
                    }
                });
    }

    public void fetchUploadAnswerList(int pageIndex, final OnRequestListener<UploadAnswerListBean> listener) {

        HttpManagerNew.getInstance().getHttpService().getAwardAnswerList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<UploadAnswerListBean>>() {

                    // Completion adds no callback; a stream that completes without onNext leaves
                    // the listener silent.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onFailure("网络错误", true);
                        }
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<UploadAnswerListBean> baseEntity) {

                        // Same split as checkMobile: code 0 delivers the UploadAnswerListBean, and
                        // any other code delivers getMsg.
                        if (baseEntity.getCode() == 0) {
                            if (listener != null) {
                                listener.onSuccess(baseEntity.getResult(), true);
                            }
                        } else {
                            if (listener != null) {
                                listener.onFailure(baseEntity.getMsg(), true);
                            }
                        }
                    }
                });
    }

    public void withdrawQb(String qq, final OnRequestListener<QbWithdrawResult> listener) {

        // qq is sent as given; no null or empty default is applied first.
        HttpManagerNew.getInstance().getHttpService().withdrawQb(qq)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<QbWithdrawResult>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            // The failure text is fixed, so the exception's own message never
                            // reaches the caller.
                            listener.onFailure("网络错误", true);
                        }
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<QbWithdrawResult> baseEntity) {

                        // A non-zero code reaches onFailure with the server's message, which the
                        // caller can show in place of the fixed network text.
                        if (baseEntity.getCode() == 0) {
                            if (listener != null) {
                                listener.onSuccess(baseEntity.getResult(), true);
                            }
                        } else {
                            if (listener != null) {
                                listener.onFailure(baseEntity.getMsg(), true);
                            }
                        }
                    }
                });
    }
}
