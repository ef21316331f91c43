/*
 * Posts feedback for a question id with a type, a remark and an attachment URL, taking the book
 * and type ids from the activity. A null second book id is sent as an empty string.
 */
package com.jj.o5wang.bookinfo

import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse

class TextFeedbackRequest(
    private val timuid: String,
    private val activity: HomeworkRecord4Activity,
    private val textType: Int,
    private val remark: String,
    private val url: String
) {

    suspend fun send(): Any? {
        val response = HttpManager.getInstance().apiService().postTimuFeedback(
            timuid, activity.mBookId, activity.mBookId2 ?: "",
            activity.mTypeId, textType, remark, url
        )
        return response.parse()
    }
}
