/*
 * A title string and a list of NoteBoxBook entries.
 */
package com.fenledex.jj.bean.bookdetail;

import java.util.List;

public class NoteBox {
    /**
     * 替换用,以空文本代替不使用
     */
    public String title;
    public List<NoteBoxBook> books;

}
