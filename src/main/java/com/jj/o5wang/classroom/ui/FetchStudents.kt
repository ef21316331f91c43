/*
 * Loads per-student states for a class by its id and returns the parsed response.
 */
package com.jj.o5wang.classroom.ui

import com.jj.o5wang.http.Clazz
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse

suspend fun fetchStudents(clazz: Clazz) =
    HttpManager.instance.apiService()
        .getStudentStates(clazz.id)
        .parse()
