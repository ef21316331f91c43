/*
 * Holds suc, token, unionid, access_token and openid. toString quotes every string except unionid,
 * so a null token prints token='null' while a null unionid prints unionid=null.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class LoginWxSubject {

    public int    suc;
    public String token;
    public String unionid;
    public String access_token;
    public String openid;

    @Override
    public String toString() {
        return "LoginWxSubject{" +
                "suc=" + suc +
                ", token='" + token + '\'' +
                ", unionid=" + unionid +
                ", access_token='" + access_token + '\'' +
                ", openid='" + openid + '\'' +
                '}';
    }
}
