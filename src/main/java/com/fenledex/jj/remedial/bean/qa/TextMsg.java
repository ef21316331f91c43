/*
 * A plain data holder pairing a message string with a user flag.
 */
package com.fenledex.jj.remedial.bean.qa;

public class TextMsg{
    public boolean user;
    public String msg;

}
