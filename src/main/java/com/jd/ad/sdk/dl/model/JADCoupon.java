/*
 * Holds one coupon's type, threshold, value, expiry and extra info, and builds it from a JSON
 * object. parseJSON reads each key with optInt, optLong or optString, so a missing or non-numeric
 * number key becomes 0 instead of throwing, and fills a fresh instance through the setters.
 */
package com.jd.ad.sdk.dl.model;

import org.json.JSONObject;

public class JADCoupon {
    /**
     * 优惠券类型
     */
    private JADCouponType couponType = JADCouponType.COUPON_TYPE_UNKNOWN;
    /**
     * 优惠券生效门槛
     */
    private int threshold;
    /**
     * 优惠券额度
     */
    private int value;
    /**
     * 绝对过期时间
     */
    private long expireAbsoluteSec;
    /**
     * 优惠券扩展信息
     */
    private String extInfo;

    /**
     * Returns null only for a null input; any other object yields a coupon, even one whose numbers
     * are all 0.
     */
    public static JADCoupon parseJSON(JSONObject card) {
        if (card == null) {
            return null;
        }

        JADCoupon coupon = new JADCoupon();
        // The field's COUPON_TYPE_UNKNOWN default is overwritten here by whatever fromValue
        // returns, which is fed 0 when coupon_type is absent.
        coupon.setCouponType(JADCouponType.fromValue(card.optInt("coupon_type", 0)));
        coupon.setThreshold(card.optInt("threshold", 0));
        coupon.setValue(card.optInt("value", 0));
        coupon.setExpireAbsoluteSec(card.optLong("expire_absolute_sec", 0));
        String encryptedExtInfo = card.optString("ext_info", null);
        // An empty ext_info is skipped, so extInfo stays null rather than holding an empty string.
        if (encryptedExtInfo != null && !encryptedExtInfo.isEmpty()) {
            coupon.setExtInfo(encryptedExtInfo);
        }
        return coupon;
    }

    public JADCouponType getCouponType() {
        return couponType;
    }

    public void setCouponType(JADCouponType couponType) {
        this.couponType = couponType;
    }

    public int getThreshold() {
        return threshold;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Holds the parsed expire_absolute_sec as is, or 0 when the key was absent.
     */
    public long getExpireAbsoluteSec() {
        return expireAbsoluteSec;
    }

    public void setExpireAbsoluteSec(long expireAbsoluteSec) {
        this.expireAbsoluteSec = expireAbsoluteSec;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }
}
