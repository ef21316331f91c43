/*
 * Suspends while loading the class list, returning the parsed response.
 */
package com.jj.o5wang.classroom.ui

import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse

suspend fun fetchClasses() =
    HttpManager.instance.apiService()
        .getClasses()
        .parse()
