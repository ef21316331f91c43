/*
 * Compile-time keys for Baidu statistics and WeChat.
 */
package com.jj.o5wang.app

const val BAIDU_MTJ_APPID = "YOUR_BAIDU_MTJ_APPID"
const val BAIDU_MTJ_APP_CHANNEL = "m"

//微信id
const val WXAPPID = "YOUR_WX_APP_ID"
