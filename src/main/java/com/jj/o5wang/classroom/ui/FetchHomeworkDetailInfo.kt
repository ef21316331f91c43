/*
 * Suspends while loading one homework's detail and returns the parsed response.
 */
package com.jj.o5wang.classroom.ui

import com.jj.o5wang.classroom.adapter.studenthome2.StudentHomework
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse

suspend fun fetchHomeworkDetailInfo(studentHomework: StudentHomework) =
    HttpManager.instance.apiService()
        .homeworksDetailV2(studentHomework.hid)
        .parse()
