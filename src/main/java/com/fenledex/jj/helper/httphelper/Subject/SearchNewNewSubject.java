/*
 * One match wrapping SearchAttrNewNewSubject attrs with a String id and weight. Equality and hash
 * use only id, so matches with equal ids, or two null ids, collapse into one in a set.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class SearchNewNewSubject {

    public SearchAttrNewNewSubject attrs;
    public String                  id;
    public String                  weight;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SearchNewNewSubject that = (SearchNewNewSubject) o;

        return id != null ? id.equals(that.id) : that.id == null;

    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }
}
