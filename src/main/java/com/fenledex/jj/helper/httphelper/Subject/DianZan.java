/*
 * Holds an int status and a text field named msg rather than message.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class DianZan {

    public String msg;
    public int    status;
}
