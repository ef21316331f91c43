/*
 * Plain holder for an int suc and a msg string.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class VcodeCheckSubject {
    public int suc;
    public String msg;
}
