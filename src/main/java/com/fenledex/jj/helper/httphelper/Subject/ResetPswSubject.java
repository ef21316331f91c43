/*
 * Holds only an int suc, which stays 0 if never set.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class ResetPswSubject {

    public int suc;
}
