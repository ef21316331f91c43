/*
 * Wraps several book-answer requests from HttpManagerNew's service so that callers get their
 * outcome through OnRequestListener callbacks. Each request runs on the IO scheduler, and its
 * callbacks arrive on the Android main thread, so listeners may update the UI directly. In the
 * Subscriber-based calls, a NewApiBaseEntity with code 0 sends getResult() to onSuccess, any other
 * code sends getMsg() to onFailure, and a stream error also goes to onFailure; the entity is then
 * passed to CommonResponseHandler.handleTask. The shorter overloads turn an int id into a string
 * or fill type with 0, then delegate. The class holds no fields, so one instance can issue any
 * number of requests.
 */
package com.fenledex.jj.model;

import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.HelpStatusBean;
import com.fenledex.jj.bean.UploadedAnswerBean;
import com.fenledex.jj.bean.answer.BookMuluResp;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.util.CommonResponseHandler;
import com.taltetia.common.base.utils.Subscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 *  This is the model of fetching uploaded answers.
 */
public class UploadedAnsewerModel {

    /**
     * Converts the numeric id with Integer.toString, so 42 becomes "42", then goes through the
     * String overload with type 0.
     */
    public void fetchUploadedAnswer(int bookid, final OnRequestListener<UploadedAnswerBean> listener) {
        fetchUploadedAnswer(Integer.toString(bookid), listener);
    }

    public void fetchUploadedAnswer(String bookid, final OnRequestListener<UploadedAnswerBean> listener) {
        fetchUploadedAnswer(bookid,listener,0);
    }
    public void fetchUploadedAnswer(int bookid, final OnRequestListener<UploadedAnswerBean> listener,int type) {
        fetchUploadedAnswer(Integer.toString(bookid), listener,type);
    }

    /**
     * subscribeOn(io) moves the call off the main thread, and observeOn(mainThread) delivers
     * onNext and onError on the UI thread. unsubscribeOn(io) keeps the disposal work off the UI
     * thread as well.
     */
    public void fetchUploadedAnswer(String bookid, final OnRequestListener<UploadedAnswerBean> listener,int type) {
        HttpManagerNew.getInstance().getHttpService().getUploadedAnswers(bookid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<UploadedAnswerBean>>() {
                    // Nothing is done on completion, because the outcome has already been reported
                    // in onNext or onError.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            // A stream error, such as a failed connection, is reported with a
                            // fixed network-error message instead of the exception text, and
                            // isRefresh is always false.
                            listener.onFailure("网络异常,请检查网络!",false);
                        }
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<UploadedAnswerBean> entity) {
                        // Code 0 means success and hands the result to onSuccess. Any other code,
                        // for example 1, hands the server's message to onFailure.
                        if (entity.getCode() == 0) {
                            if (listener != null) {
                                listener.onSuccess(entity.getResult(),false);
                            }
                        } else {
                            if (listener != null) {
                                listener.onFailure(entity.getMsg(),false);
                            }
                        }
                        // Runs after the listener for every entity, whatever its code, so the
                        // listener has already seen the outcome when handleTask runs.
                        CommonResponseHandler.getInstance().handleTask(entity);
                    }
                });

    }

    /**
     * Follows the same flow as fetchUploadedAnswer, but sends the numeric id and type straight to
     * getUploadedAnswers2 and yields a BookMuluResp.
     */
    public void fetchUploadedAnswer2(int bookid, final OnRequestListener<BookMuluResp> listener,int type) {
        HttpManagerNew.getInstance().getHttpService().getUploadedAnswers2(bookid,type)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<BookMuluResp>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onFailure("网络异常,请检查网络!",false);
                        }
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<BookMuluResp> entity) {
                        if (entity.getCode() == 0) {
                            if (listener != null) {
                                listener.onSuccess(entity.getResult(),false);
                            }
                        } else {
                            if (listener != null) {
                                listener.onFailure(entity.getMsg(),false);
                            }
                        }
                        CommonResponseHandler.getInstance().handleTask(entity);
                    }
                });

    }

    /**
     * Sends the book id as a string to deleteUploadedAnswer. The listener receives the raw result
     * Object on code 0.
     */
    public void deleteUploadedAnswers(int bookid, final OnRequestListener<Object> listener) {
        HttpManagerNew.getInstance().getHttpService().deleteUploadedAnswer(Integer.toString(bookid))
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
                            // Unlike the fetch methods, a stream error here forwards
                            // e.getMessage() rather than the fixed network-error message.
                            listener.onFailure(e.getMessage(),false);
                        }
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<Object> uploadedAnswerBeanNewApiBaseEntity) {
                        if (uploadedAnswerBeanNewApiBaseEntity.getCode() == 0) {
                            if (listener != null) {
                                listener.onSuccess(uploadedAnswerBeanNewApiBaseEntity.getResult(),false);
                            }
                        } else {
                            if (listener != null) {
                                listener.onFailure(uploadedAnswerBeanNewApiBaseEntity.getMsg(),false);
                            }
                        }
                        CommonResponseHandler.getInstance().handleTask(uploadedAnswerBeanNewApiBaseEntity);
                    }
                });

    }


    /**
     * Asks getHelpStatus for a HelpStatusBean, applying the same code-0 check, main-thread
     * delivery and handleTask call as the other fetches.
     */
    public void fetchHelpAndUploadStatus(int bookid, final OnRequestListener<HelpStatusBean> listener) {
        HttpManagerNew.getInstance().getHttpService().getHelpStatus(Integer.toString(bookid))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<HelpStatusBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onFailure("网络异常,请检查网络!",false);
                        }
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<HelpStatusBean> entity) {
                        if (entity.getCode() == 0) {
                            if (listener != null) {
                                listener.onSuccess(entity.getResult(),false);
                            }
                        } else {
                            if (listener != null) {
                                listener.onFailure(entity.getMsg(),false);
                            }
                        }
                        CommonResponseHandler.getInstance().handleTask(entity);
                    }
                });
    }

    /**
     * Converts the int id to a string and continues through the String overloads, which default
     * type to 0.
     */
    public void fetchUploadedBookContents(int bookid, final OnRequestListener<List<String>> listener) {
        fetchUploadedBookContents(Integer.toString(bookid), listener);
    }

    public void fetchUploadedBookContents(String bookid, final OnRequestListener<List<String>> listener) {
        fetchUploadedBookContents(bookid,listener,0);
    }
    /**
     * Only this overload sends bookid and type to getBookContent. The result is a list of strings
     * taken from the entity on code 0.
     */
    public void fetchUploadedBookContents(String bookid, final OnRequestListener<List<String>> listener,int type) {
        HttpManagerNew.getInstance().getHttpService().getBookContent(bookid,type)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<List<String>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onFailure("网络异常,请检查网络!",false);
                        }
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<List<String>> entity) {
                        if (entity.getCode() == 0) {
                            if (listener != null) {
                                listener.onSuccess(entity.getResult(),false);
                            }
                        } else {
                            if (listener != null) {
                                listener.onFailure(entity.getMsg(),false);
                            }
                        }
                        CommonResponseHandler.getInstance().handleTask(entity);
                    }
                });

    }



    /**
     * Adapts the type-0 BookMuluResp request to a plain string list. On success the inner listener
     * forwards result.imgs, and failures pass errMsg and isRefresh through unchanged.
     */
    public void getUploadedBookMulu(int bookid, final OnRequestListener<List<String>> listener) {
        getUploadedBookMulu(bookid, new OnRequestListener<BookMuluResp>() {
            @Override
            public void onSuccess(BookMuluResp result,boolean isRefresh) {
                if (result != null) {
                    if (listener != null) {
                        listener.onSuccess(result.imgs,isRefresh);
                    }
                } else {
                    if (listener != null) {
                        // A null response becomes a new empty ArrayList, so the caller's listener
                        // gets a list object rather than nothing.
                        listener.onSuccess(new ArrayList<String>(),isRefresh);
                    }
                }
            }

            @Override
            public void onFailure(String errMsg,boolean isRefresh) {
                if (listener != null) {
                    listener.onFailure(errMsg,isRefresh);
                }
            }
        },0);
    }

    /**
     * Results arrive through CommonSubscriber's success and error hooks instead of onNext. This
     * method makes no code check of its own and does not call CommonResponseHandler.
     */
    public void getUploadedBookMulu(int bookid, final OnRequestListener<BookMuluResp> listener,int type) {
        HttpManagerNew.getInstance().getHttpService().getUploadedBookMulu(bookid,type)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<BookMuluResp>() {

                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            // Forwards the exception's own message, unlike the fixed network-error
                            // text used by most methods in this class.
                            listener.onFailure(e.getMessage(),false);
                        }
                    }


                    @Override
                    protected void success(BookMuluResp list) {
                        if (listener != null) {
                            listener.onSuccess(list,false);
                        }
                    }
                });

    }

}
