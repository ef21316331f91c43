/*
 * Book link record with a url, a cover, a name and a string book id.
 */
package com.fenledex.jj.remedial.bean;

public class TingxieBookInfo {
    public String url;
    public String bookcover;
    public String bookname;
    public String bookid;
}
