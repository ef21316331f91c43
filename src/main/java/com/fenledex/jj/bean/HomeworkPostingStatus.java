/*
 * Holds a text string and an integer popstatus as public fields.
 */
package com.fenledex.jj.bean;

public class HomeworkPostingStatus {
    public String text;
    public int popstatus;
}
