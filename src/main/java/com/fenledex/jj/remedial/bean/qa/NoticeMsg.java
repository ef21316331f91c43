/*
 * A plain data holder for a description string plus two action strings.
 */
package com.fenledex.jj.remedial.bean.qa;

public class NoticeMsg{
    public String desc;
    public String action1;
    public String action2;
}
