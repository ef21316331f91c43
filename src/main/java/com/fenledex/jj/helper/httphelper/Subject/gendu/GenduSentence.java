package com.fenledex.jj.helper.httphelper.Subject.gendu;

import com.fenledex.jj.ebook.bean.XunfeiEvaluationResult;
import com.fenledex.jj.helper.httphelper.Subject.XfWord;

import java.util.List;

/**
 * A sentence to read after: its id, English and Chinese text, recording (mp3), length (s) and the reader's scores.
 */
public class GenduSentence {
    public int id;
    public String en;
    public String zh;
    public String mp3;
    public int time;
    public float time_end;
    public int score;
    public List<XfWord> cp_score;
    public List<XunfeiEvaluationResult> detail;

    public int getId() {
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

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public List<XfWord> getCp_score() {
        return cp_score;
    }

    public void setCp_score(List<XfWord> cp_score) {
        this.cp_score = cp_score;
    }
}
