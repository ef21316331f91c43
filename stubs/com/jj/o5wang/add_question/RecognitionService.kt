// Stand-in for the photo recognition (pigai) service that HomeworkCheck2Activity asks first for the boxes of a
// homework image; the service is not in the tree and not served. It has no engine to ask: pigai3 answers null,
// so the check fetches the server's result instead (requestHomeworkCheckResultFetch).
package com.jj.o5wang.add_question

import com.jj.common.help.RemainTimeHelper

object RecognitionService {

    /** Seconds the check of [img] still needs: what is left of the wait the server gave for it. */
    fun getEstimateCost(img: Homework): Int =
        (RemainTimeHelper.loadTime(img.id).second - System.currentTimeMillis() / 1000).coerceAtLeast(0).toInt()

    /** The boxes the service found in [wrap] within [waitfor] seconds; null: no service here. */
    suspend fun pigai3(wrap: String, waitfor: Int): List<PigaiResult>? = null
}
