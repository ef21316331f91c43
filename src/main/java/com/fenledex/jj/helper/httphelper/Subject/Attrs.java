/*
 * Plain holder of five public string fields with no behaviour.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class Attrs {
    public String district_id1;
    public String district_id2;
    public String district_id3;

    public String name;
    public String keyword;
}
