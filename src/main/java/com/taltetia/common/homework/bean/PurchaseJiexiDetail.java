/*
 * Holds a book id, an int price, cover, description and book name.
 */
package com.taltetia.common.homework.bean;

public class PurchaseJiexiDetail {
    public int bookid;
    public int price;
    public String cover;
    public String des;
    public String bookname;
}
