/*
 * Holds the has_upload and has_need flags of a help status.
 */
package com.fenledex.jj.bean;

public class HelpStatusBean {
    public boolean has_upload;
    public boolean has_need;
}
