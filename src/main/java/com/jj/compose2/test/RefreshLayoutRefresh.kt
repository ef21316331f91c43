/*
 * Suspends its caller for one second with refreshing set to true, then clears refreshing and sets
 * hasMore to true.
 */
package com.jj.compose2.test

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun refreshItems(
    refreshing: MutableState<Boolean>,
    hasMore: MutableState<Boolean>
){
    TestComposeActivity.setRefreshing(refreshing, true)
    delay(1000)
    TestComposeActivity.setRefreshing(refreshing, false)
    TestComposeActivity.setHasMore(hasMore, true)
}
