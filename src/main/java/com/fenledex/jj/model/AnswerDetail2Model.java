/*
 * Wraps book answer, collection and feedback requests in one lazily created singleton. Each
 * request is an RxJava chain that runs on the io scheduler and observes its results on the Android
 * main thread, then reports to an OnRequestListener that may be null, since every callback checks
 * it first. Requests through HttpManagerNew treat a NewApiBaseEntity code of 0 as success and then
 * pass the entity to CommonResponseHandler.handleTask after the listener call;
 * fetchAnswerFromAnother is the exception, described there. Requests through HttpManager treat
 * status 1 as success and skip that handler. The isNewApi flag sent with each outcome is fixed per
 * method and branch, not read from the response.
 */
package com.fenledex.jj.model;

import com.fenledex.jj.bean.AnotherBookAnswerBean;
import com.fenledex.jj.bean.AnotherBookAnswerData;
import com.fenledex.jj.bean.AnswerBean2;
import com.fenledex.jj.bean.answer.FeedbackItem;
import com.fenledex.jj.helper.httphelper.Subject.Answer.AnswerDetail;
import com.fenledex.jj.helper.httphelper.Subject.UploadHomeWorkAnswerSubject;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManager;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.util.AnotherBookInfoFetcher;
import com.fenledex.jj.util.CommonResponseHandler;
import com.fenledex.jj.util.UrlImageUtils;
import com.taltetia.common.base.utils.Subscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AnswerDetail2Model {
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile AnswerDetail2Model sInstance;

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private AnswerDetail2Model(){

    }

    /**
     * Double-checked locking: the outer check avoids taking the lock once the instance exists, and
     * the inner check stops two threads that both saw null from each creating an instance.
     */
    public static AnswerDetail2Model getInstance() {
        if(null == sInstance){
            synchronized (AnswerDetail2Model.class){
                if(null == sInstance){
                    sInstance = new AnswerDetail2Model();
                }
            }
        }
        return sInstance;
    }

    /**
     * Requests the answer list for a numeric book id sent as its decimal string (42 becomes "42").
     * Code 0 gives the result list with isNewApi true; any other code, or a transport error,
     * reports failure with isNewApi false. The flag therefore differs between the success and
     * failure of this same call.
     */
    public void fetchAnswerByBookId(int bookId, final OnRequestListener<List<String>> listener){
        HttpManagerNew.getInstance().getHttpService()
            .getBookAnswers(bookId + "")
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<NewApiBaseEntity<List<String>>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // Transport and parse errors end here without reaching handleTask;
                    // e.getMessage() can be null for exceptions created without a message.
                    if(listener != null){
                        listener.onFailure(e.getMessage(),false);
                    }
                }

                @Override
                public void onNext(NewApiBaseEntity<List<String>> listNewApiBaseEntity) {
                    if (listNewApiBaseEntity.getCode() == 0) {
                        if(listener != null){
                            // The result is passed on as is, so it may be null or empty even with
                            // code 0.
                            List<String> listResult = listNewApiBaseEntity.getResult();
                            listener.onSuccess(listResult,true);
                        }
                    } else {
                        if (listener != null) {
                            listener.onFailure(listNewApiBaseEntity.getMsg(),false);
                        }
                    }
                    // Runs for success and failure codes alike, after the listener has been
                    // notified.
                    CommonResponseHandler.getInstance().handleTask(listNewApiBaseEntity);
                }
            });
    }

    /**
     * Same flow as fetchAnswerByBookId against another endpoint, but it returns a single
     * AnswerBean2. Here every outcome, including transport errors, reports isNewApi true.
     */
    public void fetchAnswerByBookId2(int bookId, final OnRequestListener<AnswerBean2> listener){
        HttpManagerNew.getInstance().getHttpService()
            .getBookAnswerWithNewVersion(bookId + "")
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<NewApiBaseEntity<AnswerBean2>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    if(listener != null){
                        listener.onFailure(e.getMessage(),true);
                    }
                }

                @Override
                public void onNext(NewApiBaseEntity<AnswerBean2> listNewApiBaseEntity) {
                    if (listNewApiBaseEntity.getCode() == 0) {
                        if(listener != null){
                            AnswerBean2 listResult = listNewApiBaseEntity.getResult();
                            listener.onSuccess(listResult,true);
                        }
                    } else {
                        if (listener != null) {
                            listener.onFailure(listNewApiBaseEntity.getMsg(),true);
                        }
                    }
                    CommonResponseHandler.getInstance().handleTask(listNewApiBaseEntity);
                }
            });
    }

    /**
     * Uses the older HttpManager service, looks answers up by book code with a fixed second
     * argument of 0, and treats status 1 as success. Every outcome reports isNewApi false, and
     * CommonResponseHandler is not called.
     */
    public void fetchAnswerByBookCode(String bookCode, final OnRequestListener<List<String>> listener){
        HttpManager.getInstance().getHttpService()
                .getAnswer(bookCode,0)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AnswerDetail>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(null != listener){
                            listener.onFailure(e.getMessage(),false);
                        }
                    }

                    @Override
                    public void onNext(AnswerDetail answerDetail) {
                        if(answerDetail.status == 1){
                            if(null != listener){
                                // answerDetail.data is passed straight through as the list and is
                                // not checked for null.
                                listener.onSuccess(answerDetail.data,false);
                            }
                        }else{
                            if(null != listener){
                                listener.onFailure(answerDetail.msg, false);
                            }
                        }
                    }
                });
    }

    /**
     * addOneOfCollect takes the status first and the book code second, the reverse of this
     * method's parameter order. Status 1 passes the whole response object as the success value;
     * any other status reports the fixed message "失败" instead of a server message. Every outcome
     * reports isNewApi false, and handleTask is not called.
     */
    public void collectBook(String bookCode, String collectStatus, final OnRequestListener<Object> listener){
        HttpManager.getInstance().getHttpService()
            .addOneOfCollect(collectStatus,bookCode)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<UploadHomeWorkAnswerSubject>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    if(null != listener){
                        listener.onFailure(e.getMessage(),false);
                    }
                }

                @Override
                public void onNext(UploadHomeWorkAnswerSubject uploadHomeWorkAnswerSubject) {
                    if(uploadHomeWorkAnswerSubject.status == 1){
                        if(null != listener){
                            listener.onSuccess(uploadHomeWorkAnswerSubject, false);
                        }
                    }else{
                        if(null != listener){
                            listener.onFailure("失败", false);
                        }
                    }
                }
            });
    }

    /**
     * Collects a book by id through HttpManagerNew. Code 0 passes the entity's result, which may
     * be null, as the success value; all outcomes report isNewApi true.
     */
    public void collectBookById(String bookid, final OnRequestListener<Object> listener){
        HttpManagerNew.getInstance().getHttpService()
                .collectBookById(bookid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(null != listener){
                            listener.onFailure(e.getMessage(),true);
                        }
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<Object> objectNewApiBaseEntity) {
                        if(objectNewApiBaseEntity.getCode() == 0){
                            if(null != listener){
                                listener.onSuccess(objectNewApiBaseEntity.getResult(), true);
                            }
                        }else{
                            if(null != listener){
                                listener.onFailure(objectNewApiBaseEntity.getMsg(), true);
                            }
                        }

                        CommonResponseHandler.getInstance().handleTask(objectNewApiBaseEntity);
                    }
                });
    }

    /**
     * Fetches answers in two stages: getHdAnswer first, then fetchHdAnswer as the fallback when
     * that request errors or returns a non-zero code or a null or empty list. Image paths become
     * URLs through translate, and every outcome reports isNewApi false. The parameters are final
     * because the anonymous subscriber captures them for the fallback.
     */
    public void fetchAnswerFromAnother(final int bookId, final String originBookCode, final OnRequestListener<List<String>> listener){
        HttpManagerNew.getInstance().getHttpService()
            .getHdAnswer(bookId + "")
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<NewApiBaseEntity<List<AnotherBookAnswerBean>>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // The error itself is not reported, so the listener hears only the fallback's
                    // result.
                    fetchHdAnswer(bookId, originBookCode, listener);
                }

                @Override
                public void onNext(NewApiBaseEntity<List<AnotherBookAnswerBean>> listNewApiBaseEntity) {
                    // Success needs all three conditions: code 0, a non-null result and at least
                    // one entry. For example, code 0 with an empty list still falls back.
                    if(listNewApiBaseEntity.code == 0 && null != listNewApiBaseEntity.getResult() && listNewApiBaseEntity.getResult().size() > 0){
                        if(null != listener){
                            listener.onSuccess(translate(listNewApiBaseEntity.getResult()), false);
                        }
                    }else{
                        fetchHdAnswer(bookId, originBookCode, listener);
                        // handleTask is reached only on this fallback path, after fetchHdAnswer
                        // has been started, so a successful first response never passes through
                        // it.
                        CommonResponseHandler.getInstance().handleTask(listNewApiBaseEntity);
                    }
                }
            });
    }

    /**
     * Maps each answerPathImage through UrlImageUtils.getImageUrl and keeps the order and count,
     * so an empty input gives an empty list. A null list would throw in the loop; both callers
     * check for non-null and non-empty first.
     */
    private List<String> translate(List<AnotherBookAnswerBean> list){
        List<String> ret = new ArrayList<>();
        for (AnotherBookAnswerBean anotherBookAnswerBean : list) {
            ret.add(UrlImageUtils.getImageUrl(anotherBookAnswerBean.answerPathImage));
        }
        return ret;
    }

    /**
     * Fallback through AnotherBookInfoFetcher, given the book id as a string and the original book
     * code. A null bean or a null or empty answerPathVoList reports the fixed message "无数据", and a
     * fetcher failure passes its own message through. handleTask is not called on this path.
     */
    private void fetchHdAnswer(int bookId, String originBookCode, final OnRequestListener<List<String>> listener){
        AnotherBookInfoFetcher.getInstance().getBookAnswer(bookId + "",originBookCode, new AnotherBookInfoFetcher.OnFetchListener<AnotherBookAnswerData>() {
            @Override
            public void onSuccess(AnotherBookAnswerData answerBean) {
                if(answerBean != null && null != answerBean.answerPathVoList && answerBean.answerPathVoList.size() > 0){
                    if(listener != null){
                        listener.onSuccess(translate(answerBean.answerPathVoList),false);
                    }
                }else{
                    if (listener != null) {
                        listener.onFailure("无数据",false);
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if(listener != null){
                    listener.onFailure(errorMsg,false);
                }
            }
        });
    }

    /**
     * Convenience overload that sends 0 for isHelp.
     */
    public void feedback(int answerType, int page, int bookId, String type, String imgPath, final OnRequestListener<Object> listener, int knowledgePoint){
        feedback(answerType,page,bookId,type,imgPath,0,listener,knowledgePoint);
    }

    /**
     * Convenience overload that sends the empty string for answerImg.
     */
    public void feedback(int answerType, int page, int bookId, String type, String imgPath,int isHelp, final OnRequestListener<Object> listener, int knowledgePoint){
        feedback(answerType,page,bookId,type,imgPath,"",isHelp,listener,knowledgePoint);
    }

    public void feedback(int answerType, int page, int bookId, String type, String imgPath, String answerImg,int isHelp, final OnRequestListener<Object> listener, int knowledgePoint){
        // postFeedback takes its arguments in a different order from this method (book id string,
        // type, page, imgPath, isHelp, answerImg, knowledgePoint), so match them by name when
        // changing either signature. Code 0 passes the result as the success value; every outcome
        // reports isNewApi true.
        HttpManagerNew.getInstance().getHttpService()
                .postFeedback(bookId + "",type,page,imgPath,isHelp,answerImg,knowledgePoint)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(null != listener){
                            listener.onFailure(e.getMessage(),true);
                        }
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<Object> objectNewApiBaseEntity) {
                        if(objectNewApiBaseEntity.getCode() == 0){
                            if(null != listener){
                                listener.onSuccess(objectNewApiBaseEntity.getResult(), true);
                            }
                        }else{
                            if(null != listener){
                                listener.onFailure(objectNewApiBaseEntity.getMsg(), true);
                            }
                        }
                        CommonResponseHandler.getInstance().handleTask(objectNewApiBaseEntity);
                    }
                });
    }

    /**
     * Differs from fetchFeedbackItems only in calling getFeedbackInfos2. Code 0 passes the result
     * list unchecked, and every outcome reports isNewApi true.
     */
    public void fetchFeedbackItems2(final OnRequestListener<List<FeedbackItem>>listener){
        HttpManagerNew.getInstance().getHttpService()
            .getFeedbackInfos2()
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<NewApiBaseEntity<List<FeedbackItem>>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    if(null != listener){
                        listener.onFailure(e.getMessage(),true);
                    }
                }

                @Override
                public void onNext(NewApiBaseEntity<List<FeedbackItem>> listNewApiBaseEntity) {
                    if(listNewApiBaseEntity.getCode() == 0){
                        if(null != listener){
                            listener.onSuccess(listNewApiBaseEntity.getResult(),true);
                        }
                    }else{
                        if(null != listener){
                            listener.onFailure(listNewApiBaseEntity.getMsg(), true);
                        }
                    }
                    CommonResponseHandler.getInstance().handleTask(listNewApiBaseEntity);
                }
            });
    }

    /**
     * Calls getFeedbackInfos with the same handling as fetchFeedbackItems2: code 0 passes the list
     * unchecked, and isNewApi is always true.
     */
    public void fetchFeedbackItems(final OnRequestListener<List<FeedbackItem>>listener){
        HttpManagerNew.getInstance().getHttpService()
            .getFeedbackInfos()
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<NewApiBaseEntity<List<FeedbackItem>>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    if(null != listener){
                        listener.onFailure(e.getMessage(),true);
                    }
                }

                @Override
                public void onNext(NewApiBaseEntity<List<FeedbackItem>> listNewApiBaseEntity) {
                    if(listNewApiBaseEntity.getCode() == 0){
                        if(null != listener){
                            listener.onSuccess(listNewApiBaseEntity.getResult(),true);
                        }
                    }else{
                        if(null != listener){
                            listener.onFailure(listNewApiBaseEntity.getMsg(), true);
                        }
                    }
                    CommonResponseHandler.getInstance().handleTask(listNewApiBaseEntity);
                }
            });
    }

    /**
     * Calls discollectBookById with the id as a decimal string. It handles code 0 the same way
     * collectBookById does and reports isNewApi true for every outcome.
     */
    public void discollect(int bookId, final OnRequestListener<Object>listener){
        HttpManagerNew.getInstance().getHttpService()
            .discollectBookById(bookId + "")
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<NewApiBaseEntity<Object>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    if(null != listener){
                        listener.onFailure(e.getMessage(),true);
                    }
                }

                @Override
                public void onNext(NewApiBaseEntity<Object> objectNewApiBaseEntity) {
                    if(objectNewApiBaseEntity.getCode() == 0){
                        if(null != listener){
                            listener.onSuccess(objectNewApiBaseEntity.getResult(), true);
                        }
                    }else{
                        if(null != listener){
                            listener.onFailure(objectNewApiBaseEntity.getMsg(), true);
                        }
                    }
                    CommonResponseHandler.getInstance().handleTask(objectNewApiBaseEntity);
                }
            });
    }
}
