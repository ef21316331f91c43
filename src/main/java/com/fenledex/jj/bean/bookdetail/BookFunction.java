/*
 * One function box of a book, where type alone decides equality.
 */
package com.fenledex.jj.bean.bookdetail;

public class BookFunction {
    public String type;
    public int id;
    public int show_check;
    public String subid;

    public int need_check;
    /**
     * 额外的id
     */
    public int extraId;

    /**
     * Two boxes with the same type are equal even when id, subid or the flags differ, so a set
     * keeps one per type; hashCode follows the same rule.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BookFunction that = (BookFunction) o;

        return type != null ? type.equals(that.type) : that.type == null;
    }

    @Override
    public int hashCode() {
        return type != null ? type.hashCode() : 0;
    }
}
