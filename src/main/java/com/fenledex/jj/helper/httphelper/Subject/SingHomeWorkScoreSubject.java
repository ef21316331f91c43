/*
 * Pairs a user name with a score kept as a String.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class SingHomeWorkScoreSubject {

    public String score;
    public String username;
}
