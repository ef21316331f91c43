/*
 * Sends the params to the self-submission endpoint and returns the parsed Homeworks, which may be
 * null.
 */
package com.jj.o5wang.classroom.ui

import com.jj.o5wang.add_question.Homeworks
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse

suspend fun MarkWrongQuestionActivity.commitFinalFreeRequest(
    params: Map<String, String>
): Homeworks? {
    return HttpManager.instance.apiService().submitHomeworkSelf(params).parse()
}
