/*
 * Gathers the VIP screen data: benefits, purchasable plans, status flags stored as ints, a note,
 * an expire time and extra info groups.
 */
package com.taltetia.common.user.bean;

import java.util.List;

public class VipInfo {
    public List<VipBenefit> benefits;
    public List<VipPlan> vipPlan;
    public int is_vip;
    public int applied;
    public String note;
    public long expire_time;
    public List<AppendInfo> items;

    public WxInfo wx_info;
}
