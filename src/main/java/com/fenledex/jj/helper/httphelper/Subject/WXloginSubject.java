/*
 * Plain holder for login results: uid, token, grade_id, suc, msg, access_token, openid and
 * unionid.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class WXloginSubject {
    public int uid;
    public String token;
    public int grade_id;
    public int suc;
    public String msg;
    public String access_token;
    public String openid;
    public String unionid;
}
