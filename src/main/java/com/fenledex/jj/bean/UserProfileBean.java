/*
 * Public-field record of profile values; every value, including counts, is held as a String rather
 * than a number.
 */
package com.fenledex.jj.bean;

@SuppressWarnings("ALL")
public class UserProfileBean {

    public String concern;

    public String jindou;

    public String message_now;

    public String message_all;

    public String qingdou;

}
