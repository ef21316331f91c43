package com.jj.o5wang.add_question

import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse

//获取作业详情
suspend fun fetchHomeworkDetailInfoFirstTime(hid: Long) = parse(
    HttpManager.getInstance().apiService().homeworksDetailV2(hid)
)
