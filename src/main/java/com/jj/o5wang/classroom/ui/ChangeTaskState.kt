/*
 * Suspends while sending a task's new state, returning the parsed response.
 */
package com.jj.o5wang.classroom.ui

import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse

suspend fun changeTaskState(taskId: String, state: String) =
    HttpManager.instance.apiService().changeTaskState(taskId, state).parse()
