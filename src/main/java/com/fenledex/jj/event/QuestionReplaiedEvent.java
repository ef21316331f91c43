/*
 * Exposes one public list of Question objects, null until a sender assigns it.
 */
package com.fenledex.jj.event;

import com.fenledex.jj.dict.bean.Question;

import java.util.List;

public class QuestionReplaiedEvent {
    public List<Question> nQuestions;
}
