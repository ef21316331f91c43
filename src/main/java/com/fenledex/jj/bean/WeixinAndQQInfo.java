/*
 * Two public strings, a note and a wx value, with no behaviour.
 */
package com.fenledex.jj.bean;

@SuppressWarnings("ALL")
public class WeixinAndQQInfo {

    public String note;

    public String wx;
}
