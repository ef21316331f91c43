package com.jj.o5wang.ev

/**
 * 备注: 登录成功
 */
data class LoginSuccessEvent(var isLogin: Boolean = true)
