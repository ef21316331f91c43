package com.fenledex.jj.test;

/**
 * A recognised arithmetic item on the photo: its box (pixels), what was read, the right answer and whether it is right (1), wrong (-1) or unsure (0).
 */
public class Location {
    public int id;
    public int x;
    public int y;
    public int w;
    public int h;
    public String word;
    public String answer;
    public int ok;
}
