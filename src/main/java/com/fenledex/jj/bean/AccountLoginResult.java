/*
 * Holds the user id and grade id that account-and-password login returns.
 */
package com.fenledex.jj.bean;

/**
 * 账号密码登录返回结果类
 */

public class AccountLoginResult {

    public String uid;
    public int grade_id; // 年级id

}
