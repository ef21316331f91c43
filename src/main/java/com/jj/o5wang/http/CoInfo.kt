/*
 * Pairs a corpId string with a url string, both empty unless set.
 */
package com.jj.o5wang.http

data class CoInfo(
    var corpId:String="",
    var url:String=""
)
