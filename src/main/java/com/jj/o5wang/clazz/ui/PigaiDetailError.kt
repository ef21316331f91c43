package com.jj.o5wang.clazz.ui

// 获取批改详情失败时不做处理
fun onPigaiDetailError(e: Throwable) {
}
