/*
 * Carries the book id, page, keyword and answer type for one lookup; isDiandu starts as false.
 */
package com.fenledex.jj.bean.answer;

public class AnswerMtjInfo {
    /** 是否需要点读 */
    public boolean isDiandu = false;
    /** 页码 */
    public int page;
    /** 书籍ID */
    public int bookid;
    /** 答案样式 */
    public int answerType;
    public String keyword;
    public int answer_type;

    /**
     * Sets four fields only; isDiandu stays false and answer_type stays 0, apart from answerType.
     */
    public AnswerMtjInfo(int bookid, int page, String keyword, int answerType) {
        this.bookid = bookid;
        this.page = page;
        this.answerType = answerType;
        this.keyword = keyword;
    }
}
