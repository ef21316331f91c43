/*
 * Asks the server to delete the current account and returns the parse() result.
 */
package com.jj.o5wang.clazz.ui

import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse

suspend fun MeFragment.deleteAccountInnerRequest() =
    HttpManager.getInstance().apiService().deleteAccount().parse()
