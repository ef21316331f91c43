/*
 * Three strings preset to empty, so fields left unassigned read as empty and not null.
 */
package com.fenledex.jj.bean.bookdetail;

public class QQun {

    public String img = "";
    public String key = "";
    public String des = "";
}
