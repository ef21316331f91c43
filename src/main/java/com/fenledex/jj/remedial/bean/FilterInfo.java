/*
 * Named filter option carrying an id and a count.
 */
package com.fenledex.jj.remedial.bean;

public class FilterInfo {
    public String name;
    public int id;
    public int count;

    /**
     * Equality and hash use only id, so two options with the same id but different names or counts
     * match in sets and maps.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FilterInfo that = (FilterInfo) o;

        return id == that.id;

    }

    @Override
    public int hashCode() {
        return id;
    }
}
