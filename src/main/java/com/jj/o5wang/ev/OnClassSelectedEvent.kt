package com.jj.o5wang.ev

/**
 * 作用: 用户选定班级信息
 */
data class OnClassSelectedEvent(var id: String = "", var name: String = "")
