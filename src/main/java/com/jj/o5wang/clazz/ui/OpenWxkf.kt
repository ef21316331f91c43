/*
 * Fetches the CoInfo from the API's fetchQywx call, parsed, or null.
 */
package com.jj.o5wang.clazz.ui

import com.jj.o5wang.http.CoInfo
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse

suspend fun openWxkf(): CoInfo? {
    return HttpManager.instance.apiService().fetchQywx().parse()
}
