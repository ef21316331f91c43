/*
 * Plain data record for one book, holding its name, an id string and a cover.
 */
package com.taltetia.common.book.bean;

public class ClassBook {

    public String bookname;
    public String onlyid;
    public String cover;

}
