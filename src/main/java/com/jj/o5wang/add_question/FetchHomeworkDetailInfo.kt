package com.jj.o5wang.add_question

import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse

suspend fun fetchHomeworkDetailInfo(hid: Long): WrongQuestionInfos? {
        // hid goes out as its decimal string; the request matches the first-time fetch.
        return parse(HttpManager.getInstance().apiService().getCuotiInfo(hid.toString()))
}

/**
 * Same request as requestHomeworkDetailFirstTime; hid goes to homeworksDetailV2 unchanged.
 */
suspend fun requestHomeworkDetail(hid: Long) =
    parse(HttpManager.getInstance().apiService().homeworksDetailV2(hid))
