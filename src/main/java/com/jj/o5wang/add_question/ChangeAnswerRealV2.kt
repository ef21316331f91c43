package com.jj.o5wang.add_question

import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse

//我认为这个题目对了
suspend fun changeAnswerRealV2(questionId: String, reason: String) = parse(
    HttpManager.getInstance().apiService().changeAnswer(questionId, reason)
)
