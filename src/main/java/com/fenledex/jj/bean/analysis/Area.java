package com.fenledex.jj.bean.analysis;

/**
 * A question's area on a page picture (pixels) and the question it belongs to.
 */
public class Area {
    public int id;
    public int page;
    public String img;
    public String timuid;
    public int x;
    public int y;
    public int w;
    public int h;

    public String getTimuid() {
        return timuid;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return w;
    }

    public int getHeight() {
        return h;
    }
}
