/*
 * Loads classes from the API as a parsed ClassResp, which may be null.
 */
package com.jj.o5wang.clazz.ui

import com.jj.o5wang.http.ClassResp
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse

suspend fun fetchOrganizationInfos(): ClassResp? {
    return HttpManager.instance.apiService().getClasses().parse()
}
