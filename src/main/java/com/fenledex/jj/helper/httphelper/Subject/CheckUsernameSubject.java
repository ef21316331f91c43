/*
 * Holds a message string and an int is_reg as public fields.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class CheckUsernameSubject {

    public String msg;
    public int is_reg;

}
