package com.jj.o5wang.add_question

import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse
import kotlinx.coroutines.delay

/**
 * What the check is sent for an image: its uploaded address, or null when it has none.
 */
fun getWrap(img: Homework): String? = img.img.ifEmpty { null }

/**
 * Waits [waitfor] seconds, the time the check needs, then fetches the boxes the server holds for the
 * image (c_book/pigai_detail). Null when the request fails.
 */
suspend fun requestHomeworkCheckResultFetch(img: Homework, waitfor: Int): List<PigaiResult>? {
    delay(waitfor * 1000L)
    return parse(HttpManager.getInstance().apiService().pigaiDetail(img.id.toString()))
        ?.boxes?.map { PigaiResult(img.id, it) }
}
