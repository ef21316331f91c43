/*
 * Carries only an int code and a String msg, both public and unset until assigned.
 */
package com.fenledex.jj.helper.httphelper.entity;

public class NewApiBaseEntityGhost {
    public int code;
    public String msg;
}
