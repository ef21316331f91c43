/*
 * Presenter contract for IMessageView that, unlike the BasePresenter subclasses here, declares its
 * own attach and detach methods alongside notification and coupon fetches.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.view.IMessageView;

public interface IMessage2Presenter {
    void fetch();

    void fetchNotifications(boolean isWorkNotification);

    void deleteOrReadNotification(String id, final String action, final int position);

    void fetchCouponSystem();

    void attachView(IMessageView view);

    void detachView();
}
