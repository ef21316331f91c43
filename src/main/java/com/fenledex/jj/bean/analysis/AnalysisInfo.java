package com.fenledex.jj.bean.analysis;

/**
 * The analysis of a question: question, answer, analysis text and its video.
 */
public class AnalysisInfo {
    public String id;
    public String question;
    public String answer;
    public String analysis;
    public String video_url;

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public String getAnalysis() {
        return analysis;
    }

    public String getVideo_url() {
        return video_url;
    }
}
