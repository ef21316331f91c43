package com.fenledex.jj.view;

import com.fenledex.jj.bean.Message2Bean;
import com.fenledex.jj.bean.NewFriendBean;
import com.fenledex.jj.helper.httphelper.Subject.NotificationSubject;

import java.util.List;

/**
 * 消息页（包括作业、优惠券、关注我的）服务接口
 */

public interface IMessageView {

    /**
     * 获取消息的结果
     *
     * @param datas
     * @param isLoadMore true if load data then add to tail。 false if refresh data then add to head.
     */
    void fetchResult(List<Object> datas, boolean isLoadMore);

    /**
     * 获取作业消息的结果
     *
     * @param work
     * @param isLoadMore true if load data then add to tail。 false if refresh data then add to head.
     */
    void fetchWorkNotificationsResult(Message2Bean work, boolean isLoadMore);

    /**
     * 优惠券
     *
     * @param coupons
     * @param isLoadMore true if load data then add to tail。 false if refresh data then add to head.
     * @param errorMsg
     */
    void fetchCouponMessageResult(List<NotificationSubject> coupons, boolean isLoadMore, String errorMsg);

    /**
     * 关注我的消息（粉丝通知）
     *
     * @param fans
     * @param isLoadMore true if load data then add to tail。 false if refresh data then add to head.
     */
    void fetchFansNotificationsResult(List<NewFriendBean> fans, boolean isLoadMore);

    /**
     * 删除结果
     *
     * @param notificationId
     * @param msg
     * @param success
     */
    void deleteNotificationResult(int notificationId, String msg, boolean success);

    /**
     * 已读结果
     *
     * @param notificationId
     * @param msg
     * @param success
     */
    void readNotificationResult(int notificationId, String msg, boolean success);
}
