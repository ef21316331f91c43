package com.jj.o5wang.classroom.ui

import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse

/**
 * 错题列表 (c_cuoti/get_timu): student, page and the active filters; items plus nextpage.
 */
suspend fun fetchWrongQuestionsRequest(params: Map<String, String>) =
    parse(HttpManager.getInstance().apiService().searchCuoti(params))
