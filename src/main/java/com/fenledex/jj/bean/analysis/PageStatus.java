/*
 * Page entry with status and note, where page is kept as a String. Equality and hashing use only
 * page, so two entries for the same page are equal whatever their status or note.
 */
package com.fenledex.jj.bean.analysis;

@SuppressWarnings("ALL")
public class PageStatus {

    public String page;

    public int status;

    public String note;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PageStatus that = (PageStatus) o;

        // Two null pages are equal; hashCode returns 0 for them, staying consistent with this.
        return page != null ? page.equals(that.page) : that.page == null;

    }

    @Override
    public int hashCode() {
        return page != null ? page.hashCode() : 0;
    }
}
