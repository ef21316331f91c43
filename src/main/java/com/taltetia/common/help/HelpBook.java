/*
 * Holds book data in public mutable fields and turns it into an OnlyBook by copying the shared
 * fields one by one.
 */
package com.taltetia.common.help;

import com.fenledex.jj.bean.onlybook.OnlyBook;

public class HelpBook {

    public long addtime;
    public long changetime;
    public int bookid, typeid, uid, bid, sort_id;
    public int subject_id, grade_id;
    public String onlyid;
    public String bookname, cover, grade_name;
    public String subject_name;

    /**
     * Returns a new OnlyBook on each call. bookid and typeid are not set on it, and the string
     * fields are shared by reference.
     */
    public OnlyBook onlyBook() {
        OnlyBook onlyBook = new OnlyBook();
        onlyBook.bookname = bookname;
        onlyBook.cover = cover;

        onlyBook.grade_name = grade_name;
        onlyBook.grade_id = grade_id;
        onlyBook.onlyid = onlyid;
        onlyBook.addtime = addtime;
        onlyBook.sort_id = sort_id;
        onlyBook.subject_name = subject_name;
        onlyBook.subject_id = subject_id;
        onlyBook.changetime = changetime;
        onlyBook.bid = bid;
        onlyBook.uid = uid;

        return onlyBook;
    }
}
