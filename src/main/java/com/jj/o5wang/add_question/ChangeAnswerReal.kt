/*
 * Suspends while sending question id and reason via changeAnswer; returns parse's result.
 */
package com.jj.o5wang.add_question

import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse

suspend fun changeAnswerReal(questionId: String, reason: String) = parse(
    HttpManager.getInstance().apiService().changeAnswer(questionId, reason)
)
