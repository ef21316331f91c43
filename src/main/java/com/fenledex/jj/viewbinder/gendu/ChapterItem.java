/*
 * Holds the unit name shown as one chapter row's title.
 */
package com.fenledex.jj.viewbinder.gendu;

public class ChapterItem {
    public String unitname;
}
