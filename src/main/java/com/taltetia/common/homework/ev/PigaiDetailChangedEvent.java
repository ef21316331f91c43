/*
 * Event carrying a list of answers; the constructor stores the given list reference itself, not a
 * copy.
 */
package com.taltetia.common.homework.ev;

import com.taltetia.common.homework.bean.pigai.Answer;

import java.util.List;

public class PigaiDetailChangedEvent {

    public PigaiDetailChangedEvent(List<Answer> pdetail) {
        this.mFixedAnswers = pdetail;
    }

    public List<Answer> mFixedAnswers;
}
