package com.taltetia.common.book.bean;

/**
 * One choice of the collection filter (book type, grade or subject): its id and display name.
 * Two choices are equal when their ids are, so a list holds each id once.
 */
public class FilterType {
    public int id;
    public String name;

    @Override
    public boolean equals(Object o) {
        return o instanceof FilterType && ((FilterType) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
