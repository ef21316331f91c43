/*
 * An image string, a tag string and two int ids, with no methods or derived values.
 */
package com.fenledex.jj.bean.bookdetail;

public class NoteBoxBook {
    public String img;
    /**
     * 替换用，以空文本代替不使用
     */
    public String tag;
    /**
     * 根据此种类显示版本年份书籍列表
     */
    public int typeid;
    /**
     * 打开此书籍，以$BookId代替
     */
    public int bookid;

}
