/*
 * Sends homework fields through submitHomeworkSelf and returns the parsed response.
 */
package com.jj.o5wang.add_question

import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse

suspend fun uploadHomeworkInfo(params: Map<String, @JvmSuppressWildcards String>) =
    parse(HttpManager.instance.apiService().submitHomeworkSelf(params))
