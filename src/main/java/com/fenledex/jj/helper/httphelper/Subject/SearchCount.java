package com.fenledex.jj.helper.httphelper.Subject;

/**
 * A search category and how many results it has.
 */
public class SearchCount {
    public int id;
    public String name;
    public int count;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
