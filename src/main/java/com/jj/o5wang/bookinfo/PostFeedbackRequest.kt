/*
 * Posts feedback for one question, taking the book and type ids from the activity. An unset second
 * book id is sent as an empty string, and the attachment URL is always empty.
 */
package com.jj.o5wang.bookinfo

import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse

class PostFeedbackRequest(
    private val question: Question,
    private val activity: HomeworkRecord4Activity,
    private val id: Int,
    private val desc: String
) {

    suspend fun send(): Any? {
        val response = HttpManager.getInstance().apiService().postTimuFeedback(
            question.timuid, activity.mBookId, activity.mBookId2 ?: "",
            activity.mTypeId, id, desc, ""
        )
        return response.parse()
    }
}
