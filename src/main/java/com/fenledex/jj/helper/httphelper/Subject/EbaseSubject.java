/*
 * Holds a msg string and an int suc.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class EbaseSubject {

    public String msg;
    public int    suc;
}
