/*
 * Delivers a TrueAnswerSubject list result or an error, each with a success flag.
 */
package com.fenledex.jj.view;

import com.fenledex.jj.helper.httphelper.Subject.TrueAnswerSubject;

public interface UploadListView {
    
    void UploadListSuccess(TrueAnswerSubject resultItemList,boolean succss);
    
    void UploadListError(boolean succss);
}
