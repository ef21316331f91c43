package com.jj.o5wang.classroom.ui

import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse

/**
 * Preview url of the given wrong questions (comma-separated ids) of the screen's student.
 */
suspend fun requestPreviewUrl(ids: String, activity: WrongQuestionListActivity) =
    parse(HttpManager.getInstance().apiService().printPreview(ids, activity.studentId))
