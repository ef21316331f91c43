/*
 * Generic response envelope: message, status code, optional payload, and cache-origin flag.
 */
package com.jj.o5wang.http

data class HttpResponse<T>(var msg: String = "", var code: Int = 0, var result: T? = null,var fromCache:Boolean = false)
