/*
 * Callbacks for unused coupons: a page fetch with toTop, and results of getting or using a coupon,
 * each carrying the couponId concerned.
 */
package com.fenledex.jj.view;

import com.fenledex.jj.bean.coupon.CouponInfos;

public interface ICouponUnusedFragView {

    void fetchSuccess(CouponInfos couponInfos, boolean toTop);

    void fetchError(String msg,boolean isRefresh);

    void getCouponSuccess(String msg ,int couponId);

    void getCouponError(String errorMsg,int couponId);

    void useCouponSuccess(String msg,int couponId);

    void useCouponError(String errorMsg,int couponId);

}
