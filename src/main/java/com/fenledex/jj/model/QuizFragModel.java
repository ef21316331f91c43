/*
 * Fetches pages of a user's questions through the older HttpManager and gathers every loaded page
 * in mDatas. The whole list goes to the listener after each reply. One parameter map is reused
 * across calls, and the type, page and other_uid keys are overwritten on each call. Status 1 marks
 * success, and any other status is treated as the end of the data.
 */
package com.fenledex.jj.model;

import com.fenledex.jj.helper.httphelper.Subject.Question.QuestionData;
import com.fenledex.jj.helper.httphelper.Subject.Question.QuestionResult;
import com.fenledex.jj.helper.httphelper.http.HttpCallBack;
import com.fenledex.jj.helper.httphelper.http.HttpLisenter;
import com.fenledex.jj.helper.httphelper.http.HttpManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuizFragModel {
    /**
     * onBefore is called from the HttpCallBack's beforeRequest hook, ahead of the reply.
     */
    public interface OnFetchQuestionListener {
        void onSuccess(List<QuestionData> datas, boolean refresh);

        void onFailure(String errorMessage, boolean isRefresh);

        void onBefore();
    }

    /**
     * Shared across calls; each fetch overwrites its three keys before the request is built.
     */
    private HashMap<String, String> mParamsMap = new HashMap<>();
    private int mCurrentRequestPageIndex = 1;
    /**
     * The same list instance goes to every onSuccess call, so a caller holding it sees it change
     * on later fetches.
     */
    private List<QuestionData> mDatas = new ArrayList<>();

    public void fetchMyQuestion(String type, String uid, boolean cache, final boolean refresh, final OnFetchQuestionListener listener) {
        mParamsMap.put("type", type);
        if (refresh) {
            mCurrentRequestPageIndex = 1;
        }

        mParamsMap.put("page", String.valueOf(mCurrentRequestPageIndex));
        mParamsMap.put("other_uid", uid);
        HttpManager.getInstance().getHttpService()
                .getQuestionList(mParamsMap)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallBack<>(new HttpLisenter<QuestionResult>() {
                    @Override
                    public void beforeRequest() {
                        if (listener != null) {
                            listener.onBefore();
                        }
                    }

                    @Override
                    public void onNext(QuestionResult questionResult) {
                        // On status 1 the page counter moves forward even when data is null or
                        // empty. Example: a refresh requests page 1 and leaves the counter at 2.
                        if (questionResult.status == 1) {
                            if (refresh) {
                                // Clearing first means that after a refresh the list holds only
                                // the first page.
                                mDatas.clear();
                                mCurrentRequestPageIndex += 1;
                                if (questionResult.data != null) {
                                    mDatas.addAll(questionResult.data);
                                }
                            } else {
                                mCurrentRequestPageIndex += 1;
                                if (questionResult.data != null) {
                                    mDatas.addAll(questionResult.data);
                                }
                            }

                            if (listener != null) {
                                listener.onSuccess(mDatas, refresh);
                            }
                        } else {
                            // A failed status on refresh is reported as success with an empty
                            // list. On load-more it becomes onFailure with "没有更多数据", and the rows
                            // already loaded stay in place.
                            if (refresh) {
                                mDatas.clear();
                                if (listener != null) {
                                    listener.onSuccess(mDatas, refresh);
                                }
                            } else {
                                if (listener != null) {
                                    listener.onFailure("没有更多数据", refresh);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        if (listener != null) {
                            // Transport errors keep the refresh flag so the caller knows which
                            // kind of load failed.
                            listener.onFailure(errorMessage, refresh);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
