package com.jj.o5wang.classroom.ui

import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse

/**
 * 删除错题: the ids go out comma-separated in one request.
 */
suspend fun deleteWrongQuestionsRequest(ids: List<String>) =
    parse(HttpManager.getInstance().apiService().deleteCuoti(ids.joinToString(",")))
