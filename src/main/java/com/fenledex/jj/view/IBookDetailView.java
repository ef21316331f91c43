/*
 * Reports a book-detail fetch as a BookDetail on success or as an error message on failure.
 */
package com.fenledex.jj.view;

import com.fenledex.jj.bean.bookdetail.BookDetail;

public interface IBookDetailView {

    /**
     * 获取书籍详情
     * @param book
     */
    void fetchBookDetailSuccess(BookDetail book);

    void fetchBookDetailError(String errorMsg);
}
