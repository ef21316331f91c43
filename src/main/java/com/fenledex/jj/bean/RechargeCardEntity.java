/*
 * Pairs a charge URL with the list of card entries.
 */
package com.fenledex.jj.bean;

import java.util.List;

/**
 * 充值中心物理卡充值bean
 */
public class RechargeCardEntity {
    public String charge_url;
    public List<RechargeCardInfo> cards;
}
