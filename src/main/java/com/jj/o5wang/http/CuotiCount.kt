package com.jj.o5wang.http

//错题数量
data class CuotiCount(
    var day_1: String = "0",
    var day_7: String = "0",
    var day_30: String = "0",
    var day_180: String = "0",
)
