/*
 * Holds one purchase record row as VipPurchaseRecordAdapter displays it.
 */
package com.taltetia.common.user.bean;

public class VipPurchaseRecord {
    public int id;
    public String date;     //日期
    public String title;
    public String des;
    public String status;   //是否已支付
    public String cost;     //总价
    /**
     * VipPurchaseRecordAdapter shows the refund view only when this value is greater than zero.
     */
    public float can_refund_amount;
}
