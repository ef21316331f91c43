/*
 * Question fetch callbacks; both success and error report whether it was a refresh.
 */
package com.fenledex.jj.view;

import com.fenledex.jj.helper.httphelper.Subject.Question.QuestionResult;

public interface QuestionView {
    void QuestionSuccess(QuestionResult data, boolean resh);
    void QuestionError(boolean resh);
}
