/*
 * Result callbacks for fetching question data, each carrying a boolean flag, plus a plain notice
 * message.
 */
package com.fenledex.jj.view;

import com.fenledex.jj.helper.httphelper.Subject.Question.QuestionData;

import java.util.List;

public interface IQuizFragView {


    void fetchSuccess(List<QuestionData> questionData, boolean flag);

    void fetchError(String msg, boolean flag);

    void showNoticeMessage(String msg);

}
