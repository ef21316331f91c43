/*
 * One match of SearchAttrSubject attrs with a String id and weight. toString nests the attrs' own
 * toString and prints id and weight unquoted.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class SearchSubject {
    

    public SearchAttrSubject attrs;
    public String                  id;
    public String weight;

    @Override
    public String toString() {
        return "SearchSubject{" +
                "attrs=" + attrs +
                ", id=" + id +
                ", weight=" + weight +
                '}';
    }
}
