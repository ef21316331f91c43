/*
 * Suspending wrapper: sends both ids through addWrongQuestion and returns what parse yields.
 */
package com.jj.o5wang.add_question

import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse

suspend fun addWrongQuestion(questionId: String, imgId: Long) = parse(
    HttpManager.getInstance().apiService().addWrongQuestion(questionId, imgId)
)
