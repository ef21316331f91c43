package com.jj.o5wang.ev

/**
 * 作用: 绑定手机号成功
 */
data class OnPhoneBindEvent(val phone: String = "")
