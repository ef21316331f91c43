package com.jj.o5wang.ev

/**
 * 作用: 用户更改班级信息
 */
data class OnClassChangedEvent(var id: String = "", var name: String = "")
