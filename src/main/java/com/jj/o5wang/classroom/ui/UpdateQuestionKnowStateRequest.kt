package com.jj.o5wang.classroom.ui

import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse

/**
 * 掌握状态 of one wrong question.
 */
suspend fun updateQuestionKnowStateRequest(id: String, statusKnow: String) =
    parse(HttpManager.getInstance().apiService().updateStatusKnow(id, statusKnow))
