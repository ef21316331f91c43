/*
 * Loads and updates message notifications for an IMessageView through the Message2Model singleton.
 * Each request passes an anonymous listener, and every callback first checks the weak view
 * reference, so results arriving after detachView or after the view is collected are dropped.
 * attachView must come before requests for any result to be delivered.
 */
package com.fenledex.jj.presener;

import android.text.TextUtils;

import com.fenledex.jj.bean.Message2Bean;
import com.fenledex.jj.bean.NewFriendBean;
import com.fenledex.jj.helper.httphelper.Subject.NotificationSubject;
import com.fenledex.jj.model.Message2Model;
import com.fenledex.jj.view.IMessageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class Message2Presenter implements IMessage2Presenter {
    private Message2Model mModel;
    /**
     * Weak so a pending model callback does not keep a closed view alive; null until attachView
     * and after detachView.
     */
    private WeakReference<IMessageView> mViewRef;

    public Message2Presenter() {
        mModel = Message2Model.getInstance();
    }

    @Override
    public void fetch() {
        // Same request and delivery as fetchNotifications(true).
        mModel.getNotifications(new Message2Model.OnResultListener<Message2Bean>() {
            @Override
            public void onSuccess(Message2Bean result) {
                if (!isViewRecycled()) {
                    mViewRef.get().fetchWorkNotificationsResult(result, true);
                }
            }

            @Override
            public void onFailure(String err) {
                if (!isViewRecycled()) {
                    mViewRef.get().fetchWorkNotificationsResult(null, false);
                }
            }
        });
    }

    @Override
    public void fetchNotifications(boolean isWorkNotification) {
        // true loads work notifications as one Message2Bean; false loads fans notifications as a
        // list of NewFriendBean.
        if (isWorkNotification) {
            mModel.getNotifications(new Message2Model.OnResultListener<Message2Bean>() {
                @Override
                public void onSuccess(Message2Bean result) {
                    if (!isViewRecycled()) {
                        mViewRef.get().fetchWorkNotificationsResult(result, true);
                    }
                }

                @Override
                public void onFailure(String err) {
                    if (!isViewRecycled()) {
                        mViewRef.get().fetchWorkNotificationsResult(null, false);
                    }
                }
            });
        } else {
            mModel.getFansNotifications(new Message2Model.OnResultListener<List<NewFriendBean>>() {
                @Override
                public void onSuccess(List<NewFriendBean> result) {
                    if (!isViewRecycled()) {
                        mViewRef.get().fetchFansNotificationsResult(result, true);
                    }
                }

                @Override
                public void onFailure(String err) {
                    if (!isViewRecycled()) {
                        // Unlike the other failure paths, a fans failure reports success true with
                        // a new empty list, so the view receives it the same as an empty
                        // successful result.
                        mViewRef.get().fetchFansNotificationsResult(new ArrayList<NewFriendBean>(), true);
                    }
                }
            });
        }
    }

    @Override
    public void deleteOrReadNotification(final String notificationId, final String action, final int pos) {
        // action is sent to the model and also picks the view callback: exactly "delete" routes to
        // deleteNotificationResult, any other value, including null, routes to
        // readNotificationResult.
        mModel.deleteOrReadNotification(notificationId, action, new Message2Model.OnResultListener<String>() {
            @Override
            public void onSuccess(String result) {
                if (!isViewRecycled()) {
                    if (TextUtils.equals("delete", action)) {
                        // pos and notificationId are the captured arguments, echoed back unchanged
                        // on both success and failure.
                        mViewRef.get().deleteNotificationResult(pos, notificationId, true);
                    } else {
                        mViewRef.get().readNotificationResult(pos, notificationId, true);
                    }
                }
            }

            @Override
            public void onFailure(String err) {
                if (!isViewRecycled()) {
                    if (TextUtils.equals("delete", action)) {
                        mViewRef.get().deleteNotificationResult(pos, notificationId, false);
                    } else {
                        mViewRef.get().readNotificationResult(pos, notificationId, false);
                    }
                }
            }
        });
    }

    @Override
    public void fetchCouponSystem() {
        mModel.fetchCouponMessage(new Message2Model.OnResultListener<List<NotificationSubject>>() {
            @Override
            public void onSuccess(List<NotificationSubject> result) {
                if (!isViewRecycled()) {
                    mViewRef.get().fetchCouponMessageResult(result, true, null);
                }
            }

            @Override
            public void onFailure(String err) {
                if (!isViewRecycled()) {
                    // Only this failure path passes the model's error text on to the view.
                    mViewRef.get().fetchCouponMessageResult(null, false, err);
                }
            }
        });
    }

    @Override
    public void attachView(IMessageView view) {
        // Replaces any earlier reference without clearing it.
        mViewRef = new WeakReference<>(view);
    }

    @Override
    public void detachView() {
        // When the referent is already gone, the emptied WeakReference is left in place;
        // isViewRecycled still reports it as recycled.
        if (!isViewRecycled()) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    private boolean isViewRecycled() {
        // True both before attachView and once the garbage collector has cleared the view.
        return mViewRef == null || mViewRef.get() == null;
    }

}
