package com.fenledex.jj.bean;

/**
 * Page index is page number minus 1. For example, start_pay_page 3 makes indexes 2 and up paid.
 */
public class AnswerJieXiPriceBean {
    public int start_pay_page;  //开始付费页  如start_pay_page=3 则3，4，5页付费（即index为2，3，4的页）
    public int price_jindou;    //价格
}
