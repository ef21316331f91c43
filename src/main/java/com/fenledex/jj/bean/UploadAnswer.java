/*
 * Public-field record for one uploaded book entry: cover, name, note, add date and award, all as
 * strings.
 */
package com.fenledex.jj.bean;

@SuppressWarnings("ALL")
public class UploadAnswer {

    public String cover;

    public String bookname;

    public String note;

    public String add_date;

    public String award;

}
