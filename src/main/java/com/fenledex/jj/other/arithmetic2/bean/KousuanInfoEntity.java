/*
 * An id and name pair whose equals and hashCode use only id, so two entries with the same id but
 * different names count as equal.
 */
package com.fenledex.jj.other.arithmetic2.bean;

public class KousuanInfoEntity {
    public int id;
    public String name;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        KousuanInfoEntity that = (KousuanInfoEntity) o;

        return id == that.id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
