package com.jj.o5wang.classroom.ui

import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse

/**
 * 显示方式 of one wrong question (use_text: text or photo).
 */
suspend fun updateQuestionDisplayTypeRequest(id: String, useText: String) =
    parse(HttpManager.getInstance().apiService().changeQuestionViewStatus(id, useText))
