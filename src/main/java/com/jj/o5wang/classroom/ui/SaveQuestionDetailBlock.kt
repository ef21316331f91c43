package com.jj.o5wang.classroom.ui

import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse

/**
 * 保存错题详情: id plus the changed fields (q, a, wrong_reason) only.
 */
suspend fun saveQuestionDetailBlock(params: Map<String, String>) =
    parse(HttpManager.getInstance().apiService().updateTimuV2(params))
