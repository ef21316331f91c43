package com.fenledex.jj.bean.coupon;

import com.fenledex.jj.bean.coupon.CouponItem;
import java.util.List;

/**
 * The user's coupons.
 */
public class CouponInfos {
    public List<CouponItem> list;
}
