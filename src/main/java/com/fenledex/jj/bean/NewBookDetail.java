/*
 * Pairs a book's detail subject with its list of other-version books.
 */
package com.fenledex.jj.bean;

import com.fenledex.jj.helper.httphelper.Subject.BookDetailSubject;

import java.util.List;

public class NewBookDetail {
    public BookDetailSubject info;
    public List<DiffVersionBookBean> books;
}
