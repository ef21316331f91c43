/*
 * Callbacks for an answer-detail screen: answerSuccerr is overloaded for an AnswerDetail or a
 * PictureOfAnswerSubject result, beside error, toast and new-book notices.
 */
package com.fenledex.jj.view;

import com.fenledex.jj.bean.AnswerBean2;
import com.fenledex.jj.helper.httphelper.Subject.Answer.AnswerDetail;
import com.fenledex.jj.helper.httphelper.Subject.PictureOfAnswerSubject;

public interface AnswerDetailActView {
	void answerSuccerr(AnswerDetail answerDetails);
	void answerSuccerr(PictureOfAnswerSubject pictureOfAnswerSubject);
	void showToast(String msg);
    void answerError();
    void hasNewBook(AnswerBean2.Newbook newbook);
}
