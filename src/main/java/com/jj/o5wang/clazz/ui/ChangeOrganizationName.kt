/*
 * Sends a new organization name to the API, returning the parsed reply.
 */
package com.jj.o5wang.clazz.ui

import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse

suspend fun changeOrganizationName(newName:String): Any? {
    return HttpManager.instance.apiService().updateCompanyName(newName).parse()
}
