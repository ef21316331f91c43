package com.jj.o5wang.http

/**
 * description : 错题
 */
data class WrongQuestion(var id:String="",var image:String="")
