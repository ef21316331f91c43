package com.jj.o5wang.http.error

/**
 * 业务错误: the server answered with code CODE_FAIL and this message.
 */
class NormalError(val code: Int, msg: String) : Exception(msg)
