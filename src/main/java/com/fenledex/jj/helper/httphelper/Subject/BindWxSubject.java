/*
 * Same two fields as BindQqSubject but with no constructor, so they start as 0 and null.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class BindWxSubject {
    public int suc;
    public String token;

    @Override
    public String toString() {
        return "BindWxSubject{" +
                "suc=" + suc +
                ", token='" + token + '\'' +
                '}';
    }
}
