package com.jj.o5wang.add_question

import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse

/**
 * Same request as fetchHomeworkDetailInfoFirstTime; hid goes to homeworksDetailV2 unchanged.
 */
suspend fun fetchHomeworkDetailInfo(hid: Long) =
    parse(HttpManager.getInstance().apiService().homeworksDetailV2(hid))
