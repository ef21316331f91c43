/*
 * Holds only the page and me_status ints that NewFriendCircle also carries.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class NewZyq {

    public int page;
    public int me_status;
}
