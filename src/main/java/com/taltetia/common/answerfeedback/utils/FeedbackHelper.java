/*
 * Static wrappers around the feedback HTTP service. Each method runs its request on the RxJava io
 * scheduler, delivers on the Android main thread and forwards the outcome to an optional
 * OnRequestListener. Errors reach the listener only as the throwable's message through onFailure,
 * and success passes the parsed body on unchanged. No state is kept between calls, and a null
 * listener makes any call fire-and-forget.
 */
package com.taltetia.common.answerfeedback.utils;

import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.taltetia.common.answerfeedback.bean.FeedbackItemV2;
import com.taltetia.common.interf.OnRequestListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.http.Field;

public class FeedbackHelper {

    /**
     * 点赞
     */
    public static void like(int feedbackId, final OnRequestListener<Object> listener) {
        // Sends the like for one feedback id; the response body is passed on as a plain Object.
        HttpManagerNew.getInstance().getHttpService().likeFeedback(feedbackId).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    // Runs on the main thread because of observeOn, so listeners may touch views
                    // directly.
                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(e.getMessage());
                        }
                    }

                    @Override
                    protected void success(Object object) {
                        if (listener != null) {
                            listener.onSuccess(object);
                        }
                    }
                });
    }

    /**
     * @param imgs        截图地址
     * @param gift_type   礼物图标类型
     * @param nickname    提交者昵称
     * @param timu_id     题目id
     */
    public static void postFeedback(@Field("bookid") String bookid, @Field("id2") String id2, @Field("reason") String reason, @Field("page") int page, @Field("imgs") String imgs, @Field("typeid") int typeid, @Field("answer_url") String answer_url, @Field("text_type") int text_type, @Field("score") int score, @Field("gift_type") int gift_type, @Field("nickname") String nickname, @Field("answer_type") int answerType, @Field("timuid") String timu_id, final OnRequestListener<Object> listener) {
        // The longest overload; it calls postFeedbackV4, the only endpoint here that also receives
        // the question id.
        HttpManagerNew.getInstance().getHttpService().postFeedbackV4(bookid, id2, reason, page, imgs, typeid, answer_url, text_type, score, gift_type, nickname, answerType, timu_id).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(e.getMessage());
                        }
                    }

                    @Override
                    protected void success(Object object) {
                        if (listener != null) {
                            listener.onSuccess(object);
                        }
                    }
                });
    }

    /**
     * Same fields as the overload above minus the question id, sent through postFeedbackV3.
     */
    public static void postFeedback(@Field("bookid") String bookid, @Field("id2") String id2, @Field("reason") String reason, @Field("page") int page, @Field("imgs") String imgs, @Field("typeid") int typeid, @Field("answer_url") String answer_url, @Field("text_type") int text_type, @Field("score") int score, @Field("gift_type") int gift_type, @Field("nickname") String nickname, @Field("answer_type") int answerType, final OnRequestListener<Object> listener) {
        HttpManagerNew.getInstance().getHttpService().postFeedbackV3(bookid, id2, reason, page, imgs, typeid, answer_url, text_type, score, gift_type, nickname, answerType).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(e.getMessage());
                        }
                    }

                    @Override
                    protected void success(Object object) {
                        if (listener != null) {
                            listener.onSuccess(object);
                        }
                    }
                });
    }

    /**
     * Drops both the answer type and the question id and posts through postFeedbackV2; Java picks
     * the overload from the arguments that come before the listener.
     */
    public static void postFeedback(@Field("bookid") String bookid, @Field("id2") String id2, @Field("reason") String reason, @Field("page") int page, @Field("imgs") String imgs, @Field("typeid") int typeid, @Field("answer_url") String answer_url, @Field("text_type") int text_type, @Field("score") int score, @Field("gift_type") int gift_type, @Field("nickname") String nickname, final OnRequestListener<Object> listener) {
        HttpManagerNew.getInstance().getHttpService().postFeedbackV2(bookid, id2, reason, page, imgs, typeid, answer_url, text_type, score, gift_type, nickname).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(e.getMessage());
                        }
                    }

                    @Override
                    protected void success(Object object) {
                        if (listener != null) {
                            listener.onSuccess(object);
                        }
                    }
                });
    }

    /**
     * Loads the feedback option list through the feedbackItemsV2 service call with no argument.
     */
    public static void feedbackItems(final OnRequestListener<List<FeedbackItemV2>> listener) {
        HttpManagerNew.getInstance().getHttpService().feedbackItemsV2().subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<List<FeedbackItemV2>>() {
                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(e.getMessage());
                        }
                    }

                    @Override
                    protected void success(List<FeedbackItemV2> feedbackItemV2s) {
                        if (listener != null) {
                            listener.onSuccess(feedbackItemV2s);
                        }
                    }
                });
    }


    /**
     * Same list request, but it passes 3 to the service method; the result type matches
     * feedbackItems, so callers can switch between them.
     */
    public static void feedbackItemsV2(final OnRequestListener<List<FeedbackItemV2>> listener) {
        HttpManagerNew.getInstance().getHttpService().feedbackItemsV2(3).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<List<FeedbackItemV2>>() {
                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(e.getMessage());
                        }
                    }

                    @Override
                    protected void success(List<FeedbackItemV2> feedbackItemV2s) {
                        if (listener != null) {
                            listener.onSuccess(feedbackItemV2s);
                        }
                    }
                });
    }

}
