/*
 * Fetches book details, a paged list of user uploads and the detail of one upload from the HTTP
 * service, and delivers each result to an OnRequestListener on the main thread. Uploaded answers
 * and uploaded contents are handed off to an UploadedAnsewerModel instance. Only the upload list
 * is paged: mCurrentPageIndex goes back to 1 on refresh and moves forward after a successful,
 * non-empty page. Every network error reports the fixed text "网络异常,请检查网络!" instead of the
 * exception's message. The listener's second argument repeats isRefresh for the list and is false
 * for the single-item requests.
 */
package com.fenledex.jj.model;

import com.fenledex.jj.bean.UploadedAnswerBean;
import com.fenledex.jj.bean.qiuzhudetail.QiuzhuBookDetail;
import com.fenledex.jj.bean.qiuzhudetail.QiuzhuUploadBean;
import com.fenledex.jj.bean.qiuzhudetail.QiuzhuUploadDetailBean;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.util.CommonResponseHandler;
import com.taltetia.common.base.utils.Subscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class QiuzhuModel {
    /**
     * Page counter used only by getUserUploadList.
     */
    private int mCurrentPageIndex = 1;
    /**
     * Helper that serves getUploadedAnswer and getUploadedContent; each QiuzhuModel has its own.
     */
    private UploadedAnsewerModel mModel = new UploadedAnsewerModel();

    /**
     * Code 0 passes the result to onSuccess, and any other code passes getMsg() to onFailure. The
     * refresh flag is always false.
     */
    public void getQiuzhuBookInfo(String bookid, final OnRequestListener<QiuzhuBookDetail> listener) {
        HttpManagerNew.getInstance().getHttpService()
                    .getQiuzhuBookInfo(bookid)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<NewApiBaseEntity<QiuzhuBookDetail>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (listener != null) {
                                listener.onFailure("网络异常,请检查网络!", false);
                            }
                        }

                        @Override
                        public void onNext(NewApiBaseEntity<QiuzhuBookDetail> bookNewApiBaseEntity) {
                            if (listener != null) {
                                if (bookNewApiBaseEntity.getCode() == 0) {
                                    listener.onSuccess(bookNewApiBaseEntity.getResult(), false);
                                }else{
                                    listener.onFailure(bookNewApiBaseEntity.getMsg(), false);
                                }
                            }
                            // Runs after the listener and for every reply, whatever the code and
                            // even when the listener is null.
                            CommonResponseHandler.getInstance().handleTask(bookNewApiBaseEntity);
                        }
                    });
    }

    /**
     * The page is sent as a decimal string, for example 3 becomes "3". A refresh sends "1", and a
     * non-empty reply then sets the counter to 2, so the next load-more call sends "2".
     */
    public void getUserUploadList(String bookid, final boolean isRefresh, final OnRequestListener<List<QiuzhuUploadBean>> listener) {
        if (isRefresh) {
            mCurrentPageIndex = 1;
        }
        HttpManagerNew.getInstance().getHttpService()
                    .getQiuzhuUploadList(bookid, Integer.toString(mCurrentPageIndex))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<NewApiBaseEntity<List<QiuzhuUploadBean>>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (listener != null) {
                                // isRefresh is passed back so the caller can tell a failed refresh
                                // from a failed load-more.
                                listener.onFailure("网络异常,请检查网络!", isRefresh);
                            }
                        }

                        @Override
                        public void onNext(NewApiBaseEntity<List<QiuzhuUploadBean>> listNewApiBaseEntity) {
                            if (listNewApiBaseEntity.getCode() == 0) {
                                // An empty or null page leaves the counter as it is, so the next
                                // load-more asks for the same page again.
                                if (listNewApiBaseEntity.getResult() != null && listNewApiBaseEntity.getResult().size() > 0) {
                                    mCurrentPageIndex ++;
                                }
                                if(listener != null) {
                                    listener.onSuccess(listNewApiBaseEntity.getResult(), isRefresh);
                                }
                            } else {
                                if (listener != null) {
                                    listener.onFailure(listNewApiBaseEntity.getMsg(), isRefresh);
                                }
                            }
                        }
                    });
    }

    /**
     * Unlike getQiuzhuBookInfo, this method does not pass the reply to CommonResponseHandler.
     */
    public void getQiuzhuUploadDetail(String uploadId, String type, final OnRequestListener<QiuzhuUploadDetailBean> listener) {
        HttpManagerNew.getInstance().getHttpService()
                    .getQiuzhuUploadDetail(uploadId, type)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<NewApiBaseEntity<QiuzhuUploadDetailBean>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (listener != null) {
                                listener.onFailure("网络异常,请检查网络!", false);
                            }
                        }

                        @Override
                        public void onNext(NewApiBaseEntity<QiuzhuUploadDetailBean> qud) {
                            if (qud.getCode() == 0) {
                                if(listener != null) {
                                    listener.onSuccess(qud.getResult(), false);
                                }
                            } else {
                                if (listener != null) {
                                    listener.onFailure(qud.getMsg(), false);
                                }
                            }
                        }
                    });
    }

    /**
     * Hands the call and the listener to UploadedAnsewerModel.fetchUploadedAnswer.
     */
    public void getUploadedAnswer(String bookid, OnRequestListener<UploadedAnswerBean> listener) {
        mModel.fetchUploadedAnswer(bookid, listener);
    }

    /**
     * Hands the call and the listener to UploadedAnsewerModel.fetchUploadedBookContents.
     */
    public void getUploadedContent(String bookid, OnRequestListener<List<String>> listener) {
        mModel.fetchUploadedBookContents(bookid, listener);
    }
}
