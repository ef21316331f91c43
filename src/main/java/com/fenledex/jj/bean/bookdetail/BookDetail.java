/*
 * Book detail data in public fields: BookInfo, Volume lists grouped by year, an ad string map,
 * Contact and group entries, int flags and a NoteBox.
 */
package com.fenledex.jj.bean.bookdetail;

import com.fenledex.jj.bean.answer.QQunInfo;

import java.util.List;
import java.util.Map;

public class BookDetail {
    public BookInfo info;
    public List<Volume> books;
    public Map<String, String> ad;

    public String note;
    public int need_login;
    public int showbtn_share;
    /**
     * 练习本的开启与否
     */
    public int showbtn;
    public int need_num;
    public Contact contact2;
    /**
     * A deprecated list form; the qqun field below holds a single QQun object.
     */
    @Deprecated
    public List<QQunInfo> qquns;
    public int show_book;
    public String qq;
    public QQun qqun;
    /**
     * 唯一标识
     */
    public String onlyid;
    /**
     * 若非空，则会以这对象里的值进行显示 info里的name、year、volumes
     */
    public NoteBox notebox;
    /**
     * 弃用
     */
    @Deprecated
    public Contact contact;
}
