/*
 * Field-less marker; its empty constructor is its only member.
 */
package com.fenledex.jj.event;

/**
 * @className: com.fenledex.jj.event
 * @desc:赠送优惠券页面使用优惠券之后，通知我的优惠券页面刷新
 */

public class CouponStatusChangedEvent {
    public CouponStatusChangedEvent() {

    }
}
