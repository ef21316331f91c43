package com.fenledex.jj.helper.httphelper.Subject;

/**
 * A choice of a book-series list (grade, column, subject or version): its id and name.
 */
public class ShuBenInfo {
    public int id;
    public String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
