package com.fenledex.jj.bean.answer;

/**
 * A chapter tag of the answers: the chapter and the page it starts on.
 */
public class TagChapter {
    public String id;
    public String name;
    public int page;
}
