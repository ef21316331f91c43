package com.fenledex.jj.bean.answer;

/**
 * An entry of a book's answer contents: its name, depth (0 = chapter) and the answer picture it opens.
 */
public class Answer {
    public String name;
    public int lev;
    public String img;
}
