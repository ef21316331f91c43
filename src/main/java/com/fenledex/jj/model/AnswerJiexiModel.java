/*
 * Wraps three answer-explanation requests for a book id: fetching the explanation content,
 * fetching purchase status and price, and buying it. Each method gets an observable from the
 * shared HttpManagerNew service, runs it on the IO scheduler and delivers results on the Android
 * main thread. The response envelope is mapped onto OnRequestListener: code 0 goes to onSuccess
 * with the result, any other code goes to onFailure with the server message, and a transport error
 * goes to onFailure with the exception message. After the listener call, each received envelope is
 * also passed to CommonResponseHandler. The class keeps no request state, so one shared instance
 * serves all callers.
 */
package com.fenledex.jj.model;

import com.fenledex.jj.bean.AnswerJieXiBean;
import com.fenledex.jj.bean.AnswerJieXiPriceBean;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.util.CommonResponseHandler;
import com.taltetia.common.base.utils.Subscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 答案解析请求类
 */

public class AnswerJiexiModel {

    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees a fully
     * constructed instance, not a partly published one.
     */
    private static volatile AnswerJiexiModel sInstance;

    private AnswerJiexiModel() {
    }

    /**
     * Double-checked locking: the unlocked first check skips the lock once the instance exists,
     * and the second check inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static AnswerJiexiModel getInstance() {
        if (sInstance == null) {
            synchronized (AnswerJiexiModel.class) {
                if (sInstance == null) {
                    sInstance = new AnswerJiexiModel();
                }
            }
        }
        return sInstance;
    }

    /**
     * 获得解析信息
     *
     * @param bookid
     * @param listener
     */
    public void getAnswerList(String bookid, final OnRequestListener<AnswerJieXiBean> listener) {

        // The request runs on an IO thread and results are observed on the main thread, so
        // listener callbacks can touch the UI directly; the boolean passed to every callback in
        // this class is false.
        HttpManagerNew.getInstance().getHttpService()
                .fetchAnswerJieXiInfo(bookid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<AnswerJieXiBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Transport or parsing failures end the stream here instead of reaching
                    // onNext, so CommonResponseHandler is not called for them.
                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(e.getMessage(), false);
                        }
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<AnswerJieXiBean> answerObj) {
                        // Code 0 is the only success value; for example, a response with code 1
                        // and a msg goes to onFailure with that msg, and the listener gets no
                        // result.
                        if (answerObj.getCode() == 0) {
                            if (listener != null) {
                                listener.onSuccess(answerObj.getResult(), false);
                            }
                        } else {
                            if (listener != null) {
                                listener.onFailure(answerObj.getMsg(), false);
                            }
                        }

                        //异常处理
                        CommonResponseHandler.getInstance().handleTask(answerObj);
                    }
                });
    }

    /**
     * 获取是否购买解析 价格等信息
     *
     * @param bookid
     * @param listener
     */
    public void getAnswerJiexiStatus(String bookid, final OnRequestListener<AnswerJieXiPriceBean> listener) {


        // Same pipeline as getAnswerList, differing only in the endpoint and the result type
        // handed to onSuccess.
        HttpManagerNew.getInstance().getHttpService()
                .fetchAnswerJiexiPriceInfo(bookid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<AnswerJieXiPriceBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(e.getMessage(), false);
                        }

                    }

                    @Override
                    public void onNext(NewApiBaseEntity<AnswerJieXiPriceBean> bookBaseEntity) {
                        if (bookBaseEntity.getCode() == 0) {
                            if (listener != null) {
                                listener.onSuccess(bookBaseEntity.getResult(), false);
                            }
                        } else {
                            if (listener != null) {
                                listener.onFailure(bookBaseEntity.getMsg(), false);
                            }
                        }
                        //异常处理
                        CommonResponseHandler.getInstance().handleTask(bookBaseEntity);
                    }
                });
    }

    /**
     * 购买答案解析
     *
     * @param bookid
     * @param listener
     */
    public void purchaseAnswerJiexi(String bookid, final OnRequestListener<Object> listener) {


        // The purchase response is typed as Object, so the listener receives the envelope's result
        // without further parsing.
        HttpManagerNew.getInstance().getHttpService()
                .purchaseAnswerJieXi(bookid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(e.getMessage(), false);
                        }
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<Object> object) {
                        if (object.getCode() == 0) {
                            if (listener != null) {
                                listener.onSuccess(object.getResult(), false);
                            }
                        } else {
                            if (listener != null) {
                                listener.onFailure(object.getMsg(), false);
                            }
                        }
                        //异常处理
                        CommonResponseHandler.getInstance().handleTask(object);
                    }
                });
    }


}
