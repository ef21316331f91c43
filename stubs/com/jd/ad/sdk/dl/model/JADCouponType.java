// Stand-in for the JD ad SDK's coupon type (com.jd.ad.sdk.dl.model.JADCouponType), which no
// registry serves; JADCoupon needs it. Only the unknown type is known here.
package com.jd.ad.sdk.dl.model;

public enum JADCouponType {
    COUPON_TYPE_UNKNOWN(0);

    private final int mValue;

    JADCouponType(int value) {
        mValue = value;
    }

    /** The type with this value, or COUPON_TYPE_UNKNOWN. */
    public static JADCouponType fromValue(int value) {
        for (JADCouponType type : values()) {
            if (type.mValue == value) {
                return type;
            }
        }
        return COUPON_TYPE_UNKNOWN;
    }
}
