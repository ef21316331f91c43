package com.fenledex.jj.helper.httphelper.Subject.gendu;

/**
 * A sentence to read after: its id, English and Chinese text, recording (mp3), length (s) and the reader's scores.
 */
public class GenduSentence {
    public String id;
    public String en;
    public String zh;
    public String mp3;
    public int time;
    public float time_end;
    public float score;
    public float cp_score;
    public String detail;

    public String getId() {
        return id;
    }

    public String getEn() {
        return en;
    }

    public String getZh() {
        return zh;
    }

    public float getTime_end() {
        return time_end;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public float getCp_score() {
        return cp_score;
    }

    public void setCp_score(float cp_score) {
        this.cp_score = cp_score;
    }
}
