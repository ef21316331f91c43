/*
 * Public-field record with weixin, note and qq strings and an integer isshow value.
 */
package com.fenledex.jj.bean;

@SuppressWarnings("ALL")
public class WeixinInfo {

    public String weixin;

    public int isshow;

    public String note;

    public String qq;

}
