/*
 * Declares a question id, content and URL, but only content is filled at construction.
 */
package com.fenledex.jj.event;

public class QuestionHasChangedEvent {
    public int mQuestionId;
    public String mQuestionContent;
    public String mQuestionUrl;

    /**
     * The argument goes into mQuestionContent; mQuestionId stays zero and mQuestionUrl null unless
     * set later.
     */
    public QuestionHasChangedEvent(String url) {
        mQuestionContent = url;
    }

}
