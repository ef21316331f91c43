/*
 * An interface with its own attachView and detachView; the coupon actions take the coupon id and a
 * position.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.view.ICouponUnusedFragView;

public interface ICouponUnusedFragPresenter {
    void attachView(ICouponUnusedFragView view);
    void detachView();

    void fetch();
    void refresh(boolean isRefresh);

    void getCoupon(String couponId,int position);
    void useCoupon(String couponId,int position);
}
