/*
 * Suspends while loading one student's homeworks within a class, returning the parsed response.
 */
package com.jj.o5wang.classroom.ui

import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse

suspend fun fetchStudentHomeworks(studentId: String, classId: String) =
    HttpManager.instance.apiService()
        .fetchStudentHomeworks(studentId, classId)
        .parse()
