package com.jj.o5wang.student_task

import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse

/**
 * 分块图片
 */
suspend fun processImageTaskBox(url: String) = HttpManager.instance.apiService().homeworkTaskBoxes(url).parse()
