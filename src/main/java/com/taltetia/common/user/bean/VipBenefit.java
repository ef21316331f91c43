/*
 * Holds one VIP benefit: an id, a description and an icon string.
 */
package com.taltetia.common.user.bean;

public class VipBenefit {
    public int id;
    public String desc;
    public String icon;
}
