/*
 * Holds a single username string, which is null unless set.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class SingHomeWorkUsenameSubject {


    public String username;
}
