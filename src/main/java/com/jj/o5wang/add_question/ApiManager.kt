package com.jj.o5wang.add_question

import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.HttpsApiService
import net.pellazo.base.utils.msg

/**
 * Requests of the question-detail dialog, answered as an ApiResult (code, msg, data) instead of
 * throwing on a failed code.
 */
class ApiManager private constructor() {
    companion object {
        val instance: ApiManager by lazy { ApiManager() }
    }

    suspend fun fetchQuestionDetail(imgId: Long, questionId: String): ApiResult<QuestionDetailInfo> {
        val response = HttpManager.instance.apiService().fetchQuestionDetail(questionId, imgId)
        return ApiResult(response.code, response.msg, response.result)
    }
}

class ApiResult<T>(val code: Int, val msg: String, val data: T?) {
    val isSuccess: Boolean get() = code == HttpsApiService.CODE_SUCCESS
}

/** The message to show for a failed request. */
fun Throwable.realMsg(): String = msg(javaClass.simpleName)

/** The failure with its stack trace, for the log. */
fun Throwable.exceptionStr(): String = stackTraceToString()
