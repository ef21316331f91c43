package com.fenledex.jj.bean.coupon;

/**
 * A coupon of the user.
 */
public class CouponItem {
    public String title;
    public String des;
    public int status;
    public long expiretime;
    public String button;

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public int getStatus() {
        return status;
    }

    public long getExpiretime() {
        return expiretime;
    }
}
