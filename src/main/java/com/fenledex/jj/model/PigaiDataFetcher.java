/*
 * Singleton that requests detail records, a teacher answer and pages of chat messages, and sends
 * messages, all through HttpManagerNew's service. Each method runs its call on the io scheduler
 * and observes on the Android main thread, then unwraps a NewApiBaseEntity. Code 0 forwards
 * getResult to onSuccess, any other code forwards the server's getMsg to onFailure, and a stream
 * error forwards the exception message. Every callback passes false as the second argument.
 * fetchPigaiCuotiDetail2 alone also hands the whole response to CommonResponseHandler after
 * notifying the listener. The only state is the singleton instance itself.
 */
package com.fenledex.jj.model;

import com.fenledex.jj.bean.CuotiJiexiBean;
import com.fenledex.jj.bean.PigaiAnswerBean;
import com.fenledex.jj.bean.analysis.AnalysisInfo;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.util.CommonResponseHandler;
import com.taltetia.common.base.utils.Subscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class PigaiDataFetcher {

    /**
     * volatile makes a fully constructed instance visible to threads that read it outside the lock
     * in getInstance. Without it, the double-checked pattern could hand out a partly built object.
     */
    private volatile static PigaiDataFetcher sInstance;

    public static PigaiDataFetcher getInstance() {
        // The outer check avoids locking once the instance exists. The inner check, under the
        // class lock, stops two threads that both saw null from each creating an instance.
        if (sInstance == null) {
            synchronized (PigaiDataFetcher.class) {
                if (sInstance == null) {
                    sInstance = new PigaiDataFetcher();
                }
            }
        }
        return sInstance;
    }

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private PigaiDataFetcher() {
    }

    /**
     * 获取批改详情
     */
    public void fetchPigaiCuotiDetail2(String mCuotiId, final OnRequestListener<AnalysisInfo> listener) {
        // Calls fetchUserJiexiInfo and yields an AnalysisInfo. fetchPigaiCuotiDetail calls
        // getPigaiDetail instead and yields a CuotiJiexiBean.
        HttpManagerNew.getInstance().getHttpService().fetchUserJiexiInfo(mCuotiId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<AnalysisInfo>>() {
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
                    public void onNext(NewApiBaseEntity<AnalysisInfo> newApiBaseEntity) {

                        if (listener != null) {
                            // Example: a response with code 0 delivers getResult() to onSuccess.
                            // Codes 1 and -1 both go to onFailure with the server's getMsg text,
                            // so callers see only the message, not the code.
                            if (newApiBaseEntity.getCode() == 0) {
                                listener.onSuccess(newApiBaseEntity.getResult(), false);
                            } else {
                                listener.onFailure(newApiBaseEntity.getMsg(), false);
                            }
                        }
                        // This runs outside the listener check, so the handler receives every
                        // response, whether success or error code, even when no listener was
                        // given. It runs only after the listener callback returns.
                        CommonResponseHandler.getInstance().handleTask(newApiBaseEntity);
                    }
                });
    }

    /**
     * 获取解析详情
     */
    public void fetchJiexiDetail(String mCuotiId, final OnRequestListener<AnalysisInfo> listener) {
        // Same unwrapping as fetchPigaiCuotiDetail2 but through fetchJiexiInfo, and without the
        // CommonResponseHandler step.
        HttpManagerNew.getInstance().getHttpService().fetchJiexiInfo(mCuotiId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<AnalysisInfo>>() {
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
                    public void onNext(NewApiBaseEntity<AnalysisInfo> newApiBaseEntity) {

                        if (listener != null) {
                            if (newApiBaseEntity.getCode() == 0) {
                                listener.onSuccess(newApiBaseEntity.getResult(), false);
                            } else {
                                listener.onFailure(newApiBaseEntity.getMsg(), false);
                            }
                        }
                    }
                });
    }

    /**
     * 获取批改详情
     */
    public void fetchPigaiCuotiDetail(String mCuotiId, final OnRequestListener<CuotiJiexiBean> listener) {
        // mCuotiId goes to getPigaiDetail as given; no null or empty default is applied, unlike
        // OtherHomeworkModel, which substitutes "0".
        HttpManagerNew.getInstance().getHttpService().getPigaiDetail(mCuotiId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<CuotiJiexiBean>>() {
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
                    public void onNext(NewApiBaseEntity<CuotiJiexiBean> newApiBaseEntity) {

                        if (listener != null) {
                            if (newApiBaseEntity.getCode() == 0) {
                                listener.onSuccess(newApiBaseEntity.getResult(), false);
                            } else {
                                listener.onFailure(newApiBaseEntity.getMsg(), false);
                            }
                        }
                    }
                });
    }

    /**
     * 获取老师解答
     */
    public void fetchTeachersAnswer(String mQuestionId, final OnRequestListener<CuotiJiexiBean> listener) {
        // mQuestionId is passed straight to getTeachersAnswer. The result has the same
        // CuotiJiexiBean type as fetchPigaiCuotiDetail, so callers can share handling code.
        HttpManagerNew.getInstance().getHttpService().getTeachersAnswer(mQuestionId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<CuotiJiexiBean>>() {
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
                    public void onNext(NewApiBaseEntity<CuotiJiexiBean> newApiBaseEntity) {

                        if (listener != null) {
                            if (newApiBaseEntity.getCode() == 0) {
                                listener.onSuccess(newApiBaseEntity.getResult(), false);
                            } else {
                                listener.onFailure(newApiBaseEntity.getMsg(), false);
                            }
                        }
                    }
                });
    }

    /**
     * 获取会话列表
     */
    public void fetchChatMessages(String cuotiId, String currentPage, String lastId, final OnRequestListener<List<PigaiAnswerBean>> listener) {
        // The request is keyed by cuotiId and currentPage. Each call delivers one page of
        // PigaiAnswerBean items, and the caller drives paging by passing the next page value.
        HttpManagerNew.getInstance().getHttpService().getChatList(cuotiId, currentPage)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<List<PigaiAnswerBean>>>() {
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
                    public void onNext(NewApiBaseEntity<List<PigaiAnswerBean>> newApiBaseEntity) {

                        if (listener != null) {
                            if (newApiBaseEntity.getCode() == 0) {
                                listener.onSuccess(newApiBaseEntity.getResult(), false);
                            } else {
                                listener.onFailure(newApiBaseEntity.getMsg(), false);
                            }
                        }
                    }
                });
    }

    /**
     * 获取老师和当前用户的聊天记录
     *
     * @param questionId  问题ID
     * @param tch_id      老师ID
     */
    public void fetchChatMessagesWithTeacher(String questionId, String tch_id, String currentPage, String lastId, final OnRequestListener<List<PigaiAnswerBean>> listener) {
        // Same as fetchChatMessages but narrowed to one teacher: questionId, tch_id and
        // currentPage go to getChatListWithTeacher.
        HttpManagerNew.getInstance().getHttpService().getChatListWithTeacher(questionId, tch_id, currentPage)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<List<PigaiAnswerBean>>>() {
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
                    public void onNext(NewApiBaseEntity<List<PigaiAnswerBean>> newApiBaseEntity) {

                        if (listener != null) {
                            if (newApiBaseEntity.getCode() == 0) {
                                listener.onSuccess(newApiBaseEntity.getResult(), false);
                            } else {
                                listener.onFailure(newApiBaseEntity.getMsg(), false);
                            }
                        }
                    }
                });
    }

    /**
     * 发送会话消息
     */
    public void sendMessages(Map<String, String> paramsMap, final OnRequestListener<Object> listener) {
        // paramsMap is handed to sendMsg2Teacher as is, so the caller builds every request field.
        // The untyped Object payload is forwarded without inspection.
        HttpManagerNew.getInstance().getHttpService().sendMsg2Teacher(paramsMap)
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
                    public void onNext(NewApiBaseEntity<Object> newApiBaseEntity) {

                        if (listener != null) {
                            // A non-zero code is still reported through onFailure even though the
                            // request itself completed.
                            if (newApiBaseEntity.getCode() == 0) {
                                listener.onSuccess(newApiBaseEntity.getResult(), false);
                            } else {
                                listener.onFailure(newApiBaseEntity.getMsg(), false);
                            }
                        }
                    }
                });
    }
}
