/*
 * Holds one list of AnswerFeedbackItem entries in the public field lists.
 */
package com.fenledex.jj.bean.answer;

import java.util.List;

public class AnswerFeedbackInfo {
    public List<AnswerFeedbackItem> lists;
}
