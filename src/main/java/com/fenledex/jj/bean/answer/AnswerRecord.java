/*
 * Pairs one ReadingRecord with a list of Answer objects, with no methods.
 */
package com.fenledex.jj.bean.answer;

import com.fenledex.jj.bean.bookdetail.ReadingRecord;

import java.util.List;

public class AnswerRecord {
    public ReadingRecord mReadingRecord;
    public List<Answer> mAnswers;
}
