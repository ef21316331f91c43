/*
 * Holds one VIP plan's prices and month counts as ints; VipPlanAdapter shows month, discount_price
 * and original_price.
 */
package com.taltetia.common.user.bean;

public class VipPlan {
    public int id;
    public int discount_price;
    public int original_price;
    public int month;
    public int give_month;

    /**
     * Always returns false here, whatever the field values are.
     */
    public boolean isExperiencePlan() {
        return false;
    }
}
