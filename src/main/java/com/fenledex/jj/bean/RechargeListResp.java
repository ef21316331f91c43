/*
 * Holds a response code, a message and a list of RechargeEntity results.
 */
package com.fenledex.jj.bean;

import java.util.List;

/**
 * 充值中心网络请求bean.
 */
public class RechargeListResp {
    public int code;
    public String msg;
    public List<com.fenledex.jj.bean.RechargeEntity> result;
}
