/*
 * Plain holder for a single int count named num.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class TrueFriendInfoNumSubject {
    public int num;
}
