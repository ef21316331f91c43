package com.jj.o5wang.classroom.ui

import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse

/**
 * 相似题 of one wrong question.
 */
suspend fun fetchSimilarRequest(id: String) =
    parse(HttpManager.getInstance().apiService().getSimilarQuestion(id))
