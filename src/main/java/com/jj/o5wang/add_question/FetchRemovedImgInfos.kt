/*
 * Requests a homework's removed images, passing its id as text, and parses the reply into a
 * nullable RemovedImgInfo.
 */
package com.jj.o5wang.add_question

import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse

suspend fun AddQuestionActivity.fetchRemovedImgInfos(homework: WrongQuestionInfo): RemovedImgInfo? {
    val api = HttpManager.instance.apiService()
    val homeworkStr = homework.id.toString()
    val result = api.getRemovedImg(homeworkStr)
    return result.parse<RemovedImgInfo>()
}
