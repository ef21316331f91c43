/*
 * Wraps an OtherInfoSubject user_info with an int status.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class OtherPeopleInfoSubject {
    

    public int            status;
    public OtherInfoSubject user_info;
}
