/*
 * Suspending calls that pass API responses through parse: getCuotiInfo gets hid as a string, and
 * homeworksDetailV2 gets it as a Long.
 */
package com.jj.o5wang.add_question

import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse

suspend fun fetchHomeworkDetailInfoFirstTime(hid: Long): WrongQuestionInfos? {
    return parse(HttpManager.getInstance().apiService().getCuotiInfo(hid.toString()))
}

//获取作业详情
suspend fun requestHomeworkDetailFirstTime(hid: Long) = parse(
    HttpManager.getInstance().apiService().homeworksDetailV2(hid)
)
