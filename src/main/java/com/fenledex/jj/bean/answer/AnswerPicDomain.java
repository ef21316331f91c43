/*
 * Pairs a from string with a to string and can print both.
 */
package com.fenledex.jj.bean.answer;

public class AnswerPicDomain {
    public String from;
    public String to;

    public AnswerPicDomain() {
    }

    @Override
    public String toString() {
        // Builds text such as AnswerPicDomain{from='x', to='y'}; a null field prints as null.
        return "AnswerPicDomain{" +
                "from='" + from + '\'' +
                ", to='" + to + '\'' +
                '}';
    }
}
