package com.jj.o5wang.http.error

/**
 * 是否是网络错误
 */
fun Throwable.isNetworkError() = this is NetworkError

/**
 * 是否是业务错误
 */
fun Throwable.isBusinessError() = this is NormalError
