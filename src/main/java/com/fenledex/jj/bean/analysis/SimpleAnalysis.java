package com.fenledex.jj.bean.analysis;

/**
 * A short answer shown at a point of a page picture.
 */
public class SimpleAnalysis {
    public int x;
    public int y;
    public String answer;

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public String getAnswer() {
        return answer;
    }
}
