/*
 * Carries the WeChat authorization code that WXEntryActivity posts on EventBus.
 */
package com.jj.o5wang.wxapi

data class WeixinAuthorizedEvent(var code: String = "")
