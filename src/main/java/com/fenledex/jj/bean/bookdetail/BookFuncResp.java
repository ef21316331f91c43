/*
 * Two book ids, expiry text, int flags and a list of bookdetail SubBookInfo entries.
 */
package com.fenledex.jj.bean.bookdetail;

import java.util.List;

public class BookFuncResp {
    public String book_id;
    public int user_book;
    public String book_id2;
    public String expire_info;
    public int need_cover;
    public List<SubBookInfo> lists;
}
