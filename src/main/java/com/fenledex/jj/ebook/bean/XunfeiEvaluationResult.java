/*
 * Public mutable pair of a content string and a float score, filled by the constructor; toString
 * renders both for debug output.
 */
package com.fenledex.jj.ebook.bean;

public class XunfeiEvaluationResult {
    public String content;
    public float score;

    public XunfeiEvaluationResult(String content, float score) {
        this.content = content;
        this.score = score;
    }

    @Override
    public String toString() {
        return "XunfeiEvaluationResult{" +
                "content='" + content + '\'' +
                ", score=" + score +
                '}';
    }
}
