/*
 * Four string fields, qq, weixin, note and qqun, with no logic.
 */
package com.fenledex.jj.bean.bookdetail;

public class Contact {
    public String qq;
    public String weixin;
    public String note;
    public String qqun;
}
