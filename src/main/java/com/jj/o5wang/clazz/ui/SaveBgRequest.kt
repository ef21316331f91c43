/*
 * Suspends while saveBanner sends the given URL, returning the parsed untyped result.
 */
package com.jj.o5wang.clazz.ui

import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse

suspend fun saveBgRequest(bgUrl: String): Any?
{
    return HttpManager.getInstance().apiService().saveBanner(bgUrl).parse()
}
