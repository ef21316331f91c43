/*
 * Carries one int, flag_page, set by the constructor with no checks.
 */
package com.fenledex.jj.event;

/**
 * 用户试图登录而取消登录，登录页需要跳转回对应的page
 */
public class LoginCancelEvent {
    public LoginCancelEvent(int flag_page) {
        this.flag_page = flag_page;
    }

    public int flag_page;
}
