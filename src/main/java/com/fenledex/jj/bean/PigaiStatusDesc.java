/*
 * Holds a title string and a note string.
 */
package com.fenledex.jj.bean;

public class PigaiStatusDesc {
    public String title;
    public String note;
}
