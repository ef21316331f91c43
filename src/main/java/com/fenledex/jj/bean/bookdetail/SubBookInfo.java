/*
 * A name with its list of BookFunction boxes.
 */
package com.fenledex.jj.bean.bookdetail;

import java.util.List;

public class SubBookInfo {

    public String name;
    public List<BookFunction> boxes;

}
