/*
 * Named area with a level; equality and hash depend on id alone, so name and level are ignored.
 */
package com.taltetia.common.parent.bean;

public class District {
    public int id;
    public String name;
    public int level;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        District district = (District) o;

        return id == district.id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
