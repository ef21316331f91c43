/*
 * Suspends while requesting a class's pigai state, returning the parsed response.
 */
package com.jj.o5wang.classroom.ui

import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse

suspend fun fetchClassStudentPigaiState(classId: String) =
    HttpManager.instance.apiService().fetchClassPigaiState(classId).parse()
