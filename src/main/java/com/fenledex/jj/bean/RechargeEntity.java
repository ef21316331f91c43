/*
 * Holds jindou and money amounts as strings; toString prints both in quotes.
 */
package com.fenledex.jj.bean;

/**
 * 充值中心页面网络请求实体类.
 */
public class RechargeEntity {

    @Override
    public String toString() {
        return "RechargeEntity{" +
                "jindou='" + jindou + '\'' +
                ", money='" + money + '\'' +
                '}';
    }

    public String jindou;
    public String money;
}
