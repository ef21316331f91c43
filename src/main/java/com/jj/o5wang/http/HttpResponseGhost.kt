/*
 * Payload-free response envelope holding only message and status code, with defaults.
 */
package com.jj.o5wang.http

data class HttpResponseGhost(var msg: String = "", var code: Int = 0)
