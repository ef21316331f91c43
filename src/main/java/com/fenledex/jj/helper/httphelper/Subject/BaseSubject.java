/*
 * Carries an int status and two text fields, msg and message, as public fields.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class BaseSubject {
    public int status;
    public String msg;
    public String message;

}
