/*
 * Sends a new role name to saveTeacherName and returns the parse() result.
 */
package com.jj.o5wang.clazz.ui

import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse

suspend fun MeFragment.changeRoleNameRequest(newName: String) =
    HttpManager.getInstance().apiService().saveTeacherName(
        newName
    ).parse()
