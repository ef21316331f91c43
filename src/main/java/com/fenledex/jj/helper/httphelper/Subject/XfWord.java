package com.fenledex.jj.helper.httphelper.Subject;

/**
 * A word of a read-aloud evaluation: the word and its score (out of 10).
 */
public class XfWord {
    public String content;
    public float total_score;

    public String getContent() {
        return content;
    }

    public float getTotal_score() {
        return total_score;
    }

    public void setTotal_score(float total_score) {
        this.total_score = total_score;
    }
}
