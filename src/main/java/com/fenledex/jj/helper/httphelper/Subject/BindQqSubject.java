/*
 * Pairs an int suc with a token string, set together by the constructor. toString prints both,
 * quoting the token.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class BindQqSubject {
    public int suc;
    public String token;

    public BindQqSubject(int suc, String token) {
        this.suc = suc;
        this.token = token;
    }

    @Override
    public String toString() {
        return "BindQqSubject{" +
                "suc=" + suc +
                ", token='" + token + '\'' +
                '}';
    }
}
