/*
 * Three ints with a toString such as SubbookPair{index=0, page=5, type=1}.
 */
package com.fenledex.jj.bean.answer;

public class SubbookPair {
    public int index;
    public int page;
    public int type;

    @Override
    public String toString() {
        return "SubbookPair{" +
                "index=" + index +
                ", page=" + page +
                ", type=" + type +
                '}';
    }
}
