/*
 * Serves as one shared model for fetching and deleting wrong questions, sending both calls through
 * HttpManagerNew's service with the work on the IO scheduler and results on the Android main
 * thread. List fetching is paged. The shared mPageIndex is written into the caller's params as
 * "page", reset to 1 on refresh, and advanced only when a code-0 response returns a non-empty
 * list. Code 0 passes getResult() to the OnResultListener, other codes pass getMsg(), and stream
 * errors pass a fixed network-error message. Each entity then goes to
 * CommonResponseHandler.handleTask.
 */
package com.fenledex.jj.model;

import com.fenledex.jj.base.Subscriber2;
import com.fenledex.jj.bean.WrongQuestionBean;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.util.CommonResponseHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class WrongQuestionModel {
    /**
     * Marked volatile so that the double-checked locking in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile WrongQuestionModel sInstance = null;

    /**
     * This callback pair carries no refresh flag, unlike OnRequestListener.
     */
    public interface OnResultListener<T> {
        void onSuccess(T result);

        void onFailure(String errorMsg);
    }

    /**
     * Holds the next page to request. It starts at 1 and lives as long as the singleton, so every
     * caller of fetchWrongQuestionList shares this paging position.
     */
    private int mPageIndex = 1;

    private WrongQuestionModel() {
    }

    /**
     * The unlocked check skips the lock once the instance exists. The second check inside the lock
     * stops two threads that both saw null from each creating an instance.
     */
    public static WrongQuestionModel getInstance() {
        if (sInstance == null) {
            synchronized (WrongQuestionModel.class) {
                if (sInstance == null) {
                    sInstance = new WrongQuestionModel();
                }
            }
        }
        return sInstance;
    }

    public void fetchWrongQuestionList(final boolean isRefresh, Map<String, String> params,
                                       final OnResultListener<List<WrongQuestionBean>> listener) {
        // A refresh restarts from page 1, so the list is reloaded from its start.
        if (isRefresh) {
            mPageIndex = 1;
        }
        // Writes into the caller's map and replaces any earlier "page" entry. For example, after
        // two calls that returned non-empty pages, the third non-refresh call sends page=3.
        params.put("page", "" + mPageIndex);
        HttpManagerNew.getInstance().getHttpService().getWrongQuestionList(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber2<NewApiBaseEntity<List<WrongQuestionBean>>>() {

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onFailure("网络异常,请检查网络!");
                        }
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<List<WrongQuestionBean>> entity) {
                        super.onNext(entity);
                        if (entity.getCode() == 0) {
                            // A null or empty list leaves the index unchanged, so the next call
                            // asks for the same page again instead of moving past the end.
                            if (entity.getResult() != null && entity.getResult().size() > 0) {
                                ++mPageIndex;
                            }
                            if (listener != null) {
                                listener.onSuccess(entity.getResult());
                            }
                        } else {
                            if (listener != null) {
                                listener.onFailure(entity.getMsg());
                            }
                        }
                        CommonResponseHandler.getInstance().handleTask(entity);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }


    /**
     * The listener is the raw OnResultListener type, so the result it receives is the entity's
     * untyped Object.
     */
    public void deleteWrongQuestion(String questionId, final OnResultListener listener) {
        HttpManagerNew.getInstance().getHttpService().deleteWrongQuestion(questionId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber2<NewApiBaseEntity<Object>>() {

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            // Stream errors give the same fixed network-error text as the list
                            // fetch.
                            listener.onFailure("网络异常,请检查网络!");
                        }
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<Object> entity) {
                        super.onNext(entity);
                        if (entity.getCode() == 0) {
                            if (listener != null) {
                                listener.onSuccess(entity.getResult());
                            }
                        } else {
                            if (listener != null) {
                                listener.onFailure(entity.getMsg());
                            }
                        }
                        CommonResponseHandler.getInstance().handleTask(entity);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }
}
