/*
 * Fetches feedback item choices from the API; a null parse result stays null, and null entries are
 * dropped.
 */
package com.jj.o5wang.bookinfo

import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse

class FeedbackItemsFetcher {

    suspend fun fetchFeedbackItems(): List<FeedbackItemV2>? {
        val response = HttpManager.getInstance().apiService().getTimuFeedbackInfos()
        return response.parse()?.filterNotNull()
    }
}
