package com.jj.o5wang.classroom.ui

import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse

/**
 * 打印预览 of the chosen wrong questions (comma-separated ids) of the screen's student; url and cover_id.
 */
suspend fun requestPrintPreview(ids: CharSequence, activity: WrongQuestionListActivity) =
    parse(HttpManager.getInstance().apiService().printPreview(ids.toString(), activity.studentId))
