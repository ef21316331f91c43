package com.fenledex.jj.event;

/**
 * 用户取消登录跳转回登录前的页面
 */
public class LoginCancelEvent2 {

}
