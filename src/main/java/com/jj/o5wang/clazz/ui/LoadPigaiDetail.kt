/*
 * Fetches the correction detail for page.id through the API service, and parse() yields a nullable
 * PigaiDetail.
 */
package com.jj.o5wang.clazz.ui

import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.Page
import com.jj.o5wang.http.PigaiDetail
import com.jj.o5wang.http.parse

suspend fun loadPigaiDetail(page: Page):PigaiDetail? {
    return HttpManager.getInstance().apiService().pigaiDetail(page.id).parse()
}
