package com.fenledex.jj.bean.analysis;

/**
 * A question's area on a page picture (shares of its width and height) and the question it belongs to.
 */
public class Area {
    public int id;
    public int page;
    public String img;
    public String timuid;
    public float x;
    public float y;
    public float w;
    public float h;

    public String getTimuid() {
        return timuid;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return w;
    }

    public float getHeight() {
        return h;
    }
}
