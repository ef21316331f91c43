/*
 * Holds three integer amounts: jindou_need_pay, jindou_user and qingdou_user.
 */
package com.fenledex.jj.bean;

public class QuizPrice {

    public int jindou_need_pay;
    public int jindou_user;
    public int qingdou_user;

}
