/*
 * Book name and cover, with int jindou and qingdou amounts for both the book and the user.
 */
package com.fenledex.jj.bean.jiexi;

public class PendingPurchaseBookInfo {
  public int book_jindou;
  public int book_qingdou;
  public int user_jindou;
  public int user_qingdou;
  public String bookname;
  public String cover;
}
