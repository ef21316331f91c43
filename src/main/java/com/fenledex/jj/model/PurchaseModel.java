/*
 * Instance-based wrapper for three purchase requests keyed by an int bookid: pending book info,
 * and two purchase endpoints, purchaseJiexiByQingdou and purchaseJiexiByJindou. Each builds the
 * HttpManagerNew service call, runs it on the io scheduler and observes on the Android main
 * thread. It then forwards CommonSubscriber's success payload, or the error's message, to the
 * listener with false. The class holds no fields, so any instance behaves the same.
 */
package com.fenledex.jj.model;

import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.jiexi.PendingPurchaseBookInfo;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnRequestListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 购买相关接口 model
 */

public class PurchaseModel {

    /**
     * 获取待购买书籍的信息
     */
    public void fetchPendingPurchaseBookInfo(int bookid, final OnRequestListener<PendingPurchaseBookInfo> listener) {

        // bookid is an int, so no empty-string default is needed; the value is sent as given.
        HttpManagerNew.getInstance().getHttpService().fetchPurchasingBookInfo(bookid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<PendingPurchaseBookInfo>() {

                    @Override
                    protected void error(Throwable e) {
                        // A null listener is accepted; the outcome is simply not delivered.
                        if (listener != null) {
                            listener.onFailure(e.getMessage(), false);
                        }
                    }

                    @Override
                    protected void success(PendingPurchaseBookInfo pendingPurchaseBookInfo) {
                        if (listener != null) {
                            listener.onSuccess(pendingPurchaseBookInfo, false);
                        }
                    }
                });
    }

    /**
     * 清兜兑换解析
     *
     * @param bookid 书籍id
     */
    public void purchaseJiexiByQingdou(int bookid, final OnRequestListener<Object> listener) {

        // The success payload is an untyped Object, passed through without inspection. A failure
        // delivers the exception message.
        HttpManagerNew.getInstance().getHttpService().purchaseJiexiByQingdou(bookid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {

                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(e.getMessage(), false);
                        }
                    }

                    @Override
                    protected void success(Object result) {
                        if (listener != null) {
                            listener.onSuccess(result, false);
                        }
                    }
                });
    }

    /**
     * Same pipeline as purchaseJiexiByQingdou; only the service endpoint differs. A change to
     * callback handling must be made in both methods.
     */
    public void purchaseJiexiByJindou(int bookid, final OnRequestListener<Object> listener) {

        HttpManagerNew.getInstance().getHttpService().purchaseJiexiByJindou(bookid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {

                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(e.getMessage(), false);
                        }
                    }

                    @Override
                    protected void success(Object result) {
                        if (listener != null) {
                            listener.onSuccess(result, false);
                        }
                    }
                });
    }
}
