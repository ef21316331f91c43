/*
 * Saves a background URL through the API's banner call and returns the parsed reply.
 */
package com.jj.o5wang.clazz.ui

import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse

suspend fun saveBg(bgUrl: String): Any? {
    return HttpManager.instance.apiService().saveBanner(bgUrl).parse()
}
