package com.jj.o5wang.http.error

// 自定义异常app用
class NetworkError(msg:String= "网络异常") : Exception(msg)
