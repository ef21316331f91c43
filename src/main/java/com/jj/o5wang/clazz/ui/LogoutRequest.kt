/*
 * Calls the logout API and returns the parse() result.
 */
package com.jj.o5wang.clazz.ui

import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse

suspend fun MeFragment.logoutRequest() =
    HttpManager.getInstance().apiService().logout().parse()
