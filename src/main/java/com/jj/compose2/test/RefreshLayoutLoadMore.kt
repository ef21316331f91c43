/*
 * Launches a coroutine that logs, sets loadingMore to true, waits two seconds, sets it back to
 * false and then sets hasMore to false.
 */
package com.jj.compose2.test

import androidx.compose.runtime.MutableState
import com.jj.common.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal fun CoroutineScope.launchLoadMore(
    loadingMore: MutableState<Boolean>,
    hasMore: MutableState<Boolean>
) {
    launch {
        Logger.d("loadingMore start")
        TestComposeActivity.setLoadingMore(loadingMore,true)
        // launch returns at once, so only this coroutine waits, not the caller.
        delay(2000)
        Logger.d("loadingMore end")
        TestComposeActivity.setLoadingMore(loadingMore,false)
        TestComposeActivity.setHasMore(hasMore,false)
    }
}
