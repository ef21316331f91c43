/*
 * Plain data holder for one "gendu" item: a title, its list of GenduSentence entries and one mp3
 * string, each read and written only through its getter and setter.
 */
package com.fenledex.jj.helper.httphelper.Subject.gendu;

import java.util.List;

public class GenduDetail {
    private String title;
    private List<GenduSentence> sentences;
    private String mp3;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<GenduSentence> getSentences() {
        return sentences;
    }

    public void setSentences(List<GenduSentence> sentences) {
        this.sentences = sentences;
    }

    public String getMp3() {
        return mp3;
    }

    public void setMp3(String mp3) {
        this.mp3 = mp3;
    }
}
