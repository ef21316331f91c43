package com.fenledex.jj.bean.other_homework;

/**
 * A tag of a question: its name and how many carry it.
 */
public class TagInfo {
    public String name;
    public int n;
}
