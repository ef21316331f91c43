/*
 * Plain holder of three ints, current index, answer type and book id, set by its one constructor.
 */
package com.fenledex.jj.event;

public class AnswerIndexChangedEvent {
    public int currentIndex;
    public int answerType;
    public int bookid;

    public AnswerIndexChangedEvent(int currentIndex, int answerType, int bookid) {
        this.currentIndex = currentIndex;
        this.answerType = answerType;
        this.bookid = bookid;
    }
}
