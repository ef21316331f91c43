package com.jj.o5wang.add_question

import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse

//重新保存错误信息
suspend fun changeWrongInfoReal(questionId: String, imgId: Long, reason: String) = parse(
    HttpManager.getInstance().apiService().saveWrongInfo(questionId, imgId, reason)
)
