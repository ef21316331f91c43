/*
 * Sends a new organization name to updateCompanyName and returns the parse() result.
 */
package com.jj.o5wang.clazz.ui

import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse

suspend fun MeFragment.changeOrganizationNameRequest(newName: String) =
    HttpManager.getInstance().apiService().updateCompanyName(
        newName
    ).parse()
