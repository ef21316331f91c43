package com.taltetia.common.parent.bean;

/**
 * A choice of the child form: a grade (1 = first grade ... 12) or a child nickname slot, by id and
 * name. Equal when the ids are, so a probe with only the id finds its entry with indexOf.
 */
public class Grade {
    public int id;
    public String name;

    public Grade() {
    }

    public Grade(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Grade && ((Grade) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
