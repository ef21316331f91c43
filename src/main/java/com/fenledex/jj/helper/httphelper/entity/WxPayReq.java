/*
 * Adds six public String fields to BaseEntity. timestamp is kept as a String, not a number.
 */
package com.fenledex.jj.helper.httphelper.entity;

/**
 * 微信支付
 */

public class WxPayReq extends BaseEntity{
    public String mch_id;
    public String appid;
    public String nonce_str;
    public String prepay_id;
    public String sign;
    public String timestamp;
}
