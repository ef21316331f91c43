package com.jj.o5wang.classroom.ui

import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse

/**
 * 获取错题详情 (c_cuoti/get_timu_detail); null when the server sends no data.
 */
suspend fun loadWrongBookDetail(id: String) =
    parse(HttpManager.getInstance().apiService().getTimuDetail(id))
