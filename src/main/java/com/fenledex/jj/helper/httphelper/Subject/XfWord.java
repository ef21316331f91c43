package com.fenledex.jj.helper.httphelper.Subject;

/**
 * A word of a read-aloud evaluation: the word and its score (out of 10).
 */
public class XfWord {
    public int beg_pos;
    public String content;
    public int dp_message;
    public int end_pos;
    public int global_index;
    public int index;
    public float total_score;

    public XfWord(int beg_pos, String content, int dp_message, int end_pos, int global_index, int index, float total_score) {
        this.beg_pos = beg_pos;
        this.content = content;
        this.dp_message = dp_message;
        this.end_pos = end_pos;
        this.global_index = global_index;
        this.index = index;
        this.total_score = total_score;
    }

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
