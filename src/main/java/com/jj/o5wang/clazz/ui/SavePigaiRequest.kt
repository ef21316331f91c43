/*
 * Posts a page's annotation array to the savePigai endpoint and parses the reply.
 */
package com.jj.o5wang.clazz.ui

import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.Page
import com.jj.o5wang.http.PigaiResultResp
import com.jj.o5wang.http.parse
import org.json.JSONArray

suspend fun savePigaiRequest(
    json: JSONArray,
    page: Page
): PigaiResultResp? {
    // Passes the page id and the array serialized as a single string.
    return HttpManager.getInstance().apiService().savePigai(
        page.id,
        json.toString()
    ).parse()
}
