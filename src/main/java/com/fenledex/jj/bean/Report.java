/*
 * Holds tel, mail and des strings as public fields.
 */
package com.fenledex.jj.bean;

public class Report {
    public String tel;
    public String mail;
    public String des;
}
