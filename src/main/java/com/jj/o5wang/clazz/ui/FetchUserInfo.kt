/*
 * Fetches user info from the API as a nullable string-to-string map.
 */
package com.jj.o5wang.clazz.ui

import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse

suspend fun fetchUserInfo(): Map<String, String>? {
    return HttpManager.instance.apiService().meUserInfo().parse()
}
