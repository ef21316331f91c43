/*
 * Receives a VersionSubject data result, a BaseSubject result from setting a book, and toast
 * texts.
 */
package com.fenledex.jj.view;

import com.fenledex.jj.helper.httphelper.Subject.BaseSubject;
import com.fenledex.jj.helper.httphelper.Subject.VersionSubject;

public interface VersionActView {
    void setBookSuccess(BaseSubject result);

    void toastShow(String s);

    void dataSuccess(VersionSubject result);
}
