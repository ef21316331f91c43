package com.fenledex.jj.view;

import com.fenledex.jj.helper.httphelper.Subject.BookDetailSubject;

/**
 * One success and one error callback per detail request, plus a plain toast.
 */
public interface BookDetailNewView {
    void bookSuccess(BookDetailSubject bookDetail);
    void bookError(String errorMsg);
    void showToast(String msg);
}
