/*
 * Holds four contact-related strings and a work-time text as public fields, with no behaviour.
 */
package com.fenledex.jj.bean;

@SuppressWarnings("ALL")
public class UploadContentContactInfo {

    public String qq;

    public String qqun;

    public String qb;

    public String worktime;

}
