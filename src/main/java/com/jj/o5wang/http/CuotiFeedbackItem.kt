package com.jj.o5wang.http

//错题分析反馈
data class CuotiFeedbackItem(
    var id: Int = 0,
    var name: String = "",
)
