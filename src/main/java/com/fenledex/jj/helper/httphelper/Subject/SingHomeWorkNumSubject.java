/*
 * Holds a single int num, which is 0 unless set.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class SingHomeWorkNumSubject {

    public int num;
}
