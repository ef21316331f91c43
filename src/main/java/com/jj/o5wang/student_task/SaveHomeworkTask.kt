package com.jj.o5wang.student_task

import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse

/**
 * 保存作业任务
 */
suspend fun saveHomeworkTask(params: Map<String, String>) = HttpManager.instance.apiService().saveHomeworkTaskV2(
    params
).parse()
