package com.jj.o5wang.http

/**
 * description : 微信登录二维码 登录所需参数
 */
data class WxQrLoginInfo(var scope:String = "",
                         var noncestr:String = "",
                         var timestamp:String = "",
                         var signature:String  = "")
