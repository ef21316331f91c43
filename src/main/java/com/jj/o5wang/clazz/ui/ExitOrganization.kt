/*
 * Calls the API's exit-organization endpoint and returns the parsed reply.
 */
package com.jj.o5wang.clazz.ui

import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse

suspend fun exitOrganization(): Any? {
    return HttpManager.instance.apiService().exitOrganization().parse()
}
