package com.fenledex.jj.helper.httphelper.Subject;

/**
 * One entry of a book tag list (grade, subject, ...): the id sent to the server and its name.
 */
public class ShuBenInfo {
    private int id;
    private String name;

    public ShuBenInfo() {
    }

    public ShuBenInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }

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
