/*
 * Saves a new name through the teacher-name API call, returning the parsed, nullable response.
 */
package com.jj.o5wang.clazz.ui

import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.HttpResponse
import com.jj.o5wang.http.parse

suspend fun changeRoleName(newName: String): HttpResponse<Any?>? {
    return HttpManager.instance.apiService().saveTeacherName(newName).parse()
}
