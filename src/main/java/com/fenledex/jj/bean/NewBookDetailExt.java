/*
 * Holds the same pairing as NewBookDetail under the field names book_info and book_relate.
 */
package com.fenledex.jj.bean;

import com.fenledex.jj.helper.httphelper.Subject.BookDetailSubject;

import java.util.List;

public class NewBookDetailExt {

    public BookDetailSubject book_info;
    public List<DiffVersionBookBean> book_relate;
}
