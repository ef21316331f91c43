/*
 * Wraps a list of coupon code records, each holding time, description and days as strings.
 */
package com.taltetia.common.user.bean;

import java.util.List;

public class CouponCodeRecords {
    public List<CouponCodeRecord> items;

    public static class CouponCodeRecord {
        public String time;
        public String des;
        public String days;
    }
}
