/*
 * Holds the user's jindou balance, the jindou a pigai needs, a use_ticket int and a description,
 * each with a getter and setter over a public field.
 */
package com.fenledex.jj.bean.analysis;

public class PigaiPrice {

    public int jindou_user;// 用户拥有的金豆

    /**
     * This class does not compare it with jindou_user.
     */
    public int jindou_need_pay;  // 批改需要金豆

    public int getJindou_user() {
        return jindou_user;
    }

    public void setJindou_user(int jindou_user) {
        this.jindou_user = jindou_user;
    }

    public int getJindou_need_pay() {
        return jindou_need_pay;
    }

    public void setJindou_need_pay(int jindou_need_pay) {
        this.jindou_need_pay = jindou_need_pay;
    }

    public int getUse_ticket() {
        return use_ticket;
    }

    public void setUse_ticket(int use_ticket) {
        this.use_ticket = use_ticket;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    /**
     * An int rather than a boolean; nothing here restricts it to 0 or 1.
     */
    public int use_ticket;   // 是否可以使用优惠券

    public String des;// 描述
}
