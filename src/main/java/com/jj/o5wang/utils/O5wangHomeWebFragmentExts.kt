/*
 * Fetches today's to-do homework tasks for a class from the API service in a coroutine, and hands
 * either the task list or an error message to the two callbacks.
 */
package com.jj.o5wang.utils

import com.jj.common.utils.Coroutines
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse
import com.jj.o5wang.student_task.NewHomeworkTask
import kotlinx.coroutines.CoroutineScope
import net.pellazo.base.utils.msg

fun o5wangTodayTodo(scope: CoroutineScope,
                    classId: String,
                    success: (List<NewHomeworkTask.Tasks>) -> Unit,
                    error: (String) -> Unit){
    Coroutines.async(scope) {
        HttpManager.instance.apiService().todoToday(classId).parse()
    }.onSuccess {
        // A null parsed result is passed on as an empty list, so success never receives null.
        success(it ?: emptyList())
    }.onError {
        error(it.msg())
    }.start()
}
