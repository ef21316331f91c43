package com.fenledex.jj.helper.httphelper.Subject.Answer;

import com.fenledex.jj.helper.httphelper.entity.BaseEntity;

/**
 * The answer of the older API with the answers of a user to a question: its code and message (nothing reads more of it).
 */
public class AnswerByUser extends BaseEntity {
}
