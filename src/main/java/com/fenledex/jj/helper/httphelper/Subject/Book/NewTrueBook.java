/*
 * Reply wrapper: a status code, message and list of NewBookInfo entries.
 */
package com.fenledex.jj.helper.httphelper.Subject.Book;

import java.util.List;

public class NewTrueBook {
    public int status;
    public String msg;
    public List<NewBookInfo> data;
}
