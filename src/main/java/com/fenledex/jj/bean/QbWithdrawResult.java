/*
 * Holds a qqgroup string and a note string as public fields.
 */
package com.fenledex.jj.bean;

public class QbWithdrawResult {
    public String qqgroup;
    public String note;
}
