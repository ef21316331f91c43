/*
 * Fetches notification-style data through one shared instance and reports it via this class's own
 * OnResultListener, whose callbacks take just a value or a message and no refresh flag. Every
 * request passes constant arguments, so no paging state is kept between calls. Code 0 means
 * success and the server's msg is forwarded on failure. When CommonResponseHandler.handleTask runs
 * differs: fetchCouponMessage calls it after the listener, getNotifications and
 * deleteOrReadNotification call it before, and getFansNotifications does not call it. All
 * callbacks arrive on the Android main thread.
 */
package com.fenledex.jj.model;

import com.fenledex.jj.bean.Message2Bean;
import com.fenledex.jj.bean.NewFriendBean;
import com.fenledex.jj.helper.httphelper.Subject.NotificationSubject;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.entity.NewFriendEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.util.CommonResponseHandler;
import com.taltetia.common.base.utils.Subscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class Message2Model {
    /**
     * volatile so that the unlocked read in getInstance sees a fully built instance.
     */
    private static volatile Message2Model sInstance = null;

    /**
     * Double-checked locking: the outer check avoids the lock after creation, and the inner check
     * keeps racing threads from creating two instances.
     */
    public static Message2Model getInstance() {
        if (sInstance == null) {
            synchronized (Message2Model.class) {
                if (sInstance == null) {
                    sInstance = new Message2Model();
                }
            }
        }
        return sInstance;
    }

    private Message2Model() {

    }

    /**
     * Always passes the constants 1 and 100, so every call repeats the same request. A code of 0
     * delivers the list even if it is null or empty.
     */
    public void fetchCouponMessage(final OnResultListener<List<NotificationSubject>> listener) {
        HttpManagerNew.getInstance()
                .getHttpService()
                .getCouponMessages(1, 100)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<List<NotificationSubject>>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<List<NotificationSubject>> entity) {
                        if (entity.getCode() == 0) {
                            if (listener != null) {
                                listener.onSuccess(entity.getResult());
                            }
                        } else {
                            if (listener != null) {
                                listener.onFailure(entity.getMsg());
                            }
                        }
                        // Runs after the listener, for both success and failure codes.
                        CommonResponseHandler.getInstance().handleTask(entity);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    public void getNotifications(final OnResultListener<Message2Bean> listener) {
        HttpManagerNew.getInstance()
                .getHttpService()
                .getMessages(1, 100)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<Message2Bean>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<Message2Bean> entity) {
                        // Here handleTask runs before the listener, so its effects are already
                        // applied when onSuccess or onFailure executes.
                        CommonResponseHandler.getInstance().handleTask(entity);
                        // Stricter than fetchCouponMessage: a code of 0 with a null result is
                        // reported through onFailure with the server's msg.
                        if (entity.code == 0 && entity.getResult() != null) {
                            if (listener != null) {
                                listener.onSuccess(entity.getResult());
                            }
                        } else {
                            if (listener != null) {
                                listener.onFailure(entity.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * On success the listener receives the readOrDelete value it was given, not anything from the
     * response, so the caller learns which action completed.
     */
    public void deleteOrReadNotification(String notiId, final String readOrDelete, final OnResultListener<String> listener) {
        HttpManagerNew.getInstance()
                .getHttpService()
                .readOrDeleteMessage("" + notiId, readOrDelete)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<Object>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<Object> entity) {
                        // As in getNotifications, the response is handed to handleTask before the
                        // listener runs.
                        CommonResponseHandler.getInstance().handleTask(entity);
                        if (entity.code == 0) {
                            if (listener != null) {
                                listener.onSuccess(readOrDelete);
                            }
                        } else {
                            if (listener != null) {
                                listener.onFailure(entity.msg);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * 关注我
     */
    public void getFansNotifications(final OnResultListener<List<NewFriendBean>> listener) {
        // Passes the constants 1 and 1000. The response type is NewFriendEntity, whose code,
        // result and msg fields are read directly, and handleTask is never called.
        HttpManagerNew.getInstance()
                .getHttpService()
                .concernMe(1, 1000)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewFriendEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(NewFriendEntity entity) {
                        if (entity.code == 0) {
                            if (listener != null) {
                                listener.onSuccess(entity.result);
                            }
                        } else {
                            if (listener != null) {
                                listener.onFailure(entity.msg);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    public void deleteFansNotification() {

    }

    /**
     * Callback used only by this class. Failure carries just a message string, and neither
     * callback gets a refresh flag.
     */
    public interface OnResultListener<T> {
        public void onSuccess(T t);

        public void onFailure(String errMsg);
    }
}
