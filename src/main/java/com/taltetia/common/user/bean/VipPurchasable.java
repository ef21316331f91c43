/*
 * Holds an int ok flag and an accompanying note string.
 */
package com.taltetia.common.user.bean;

public class VipPurchasable {
    public int ok;
    public String note;
}
