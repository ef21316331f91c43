/*
 * Groups three string fields, img, key and qq, all defaulting to empty.
 */
package com.jj.o5wang.http

data class Qun(
    var img: String = "",
    var key: String = "",
    var qq: String = ""
)
