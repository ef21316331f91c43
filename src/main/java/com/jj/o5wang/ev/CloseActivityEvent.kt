package com.jj.o5wang.ev

/**
 * 备注: 关闭页面
 */
data class CloseActivityEvent(var act: Class<*>)
