/*
 * Suspending check that closes the open item only if scrolling is still in progress 50 ms after it
 * was first seen.
 */
package com.jj.compose2.test

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * 滚动开始后清空已选中的 item。
 */
internal suspend fun clearSelectionWhenScrolling(
    listState: LazyListState,
    openedItemId: MutableState<String>,
) {
    if (!listState.isScrollInProgress) {
        return
    }
    if (openedItemId.value.isEmpty()) {
        return
    }
    delay(50)
    // Re-checked after the delay, so scrolls ending within 50 ms leave the item open.
    if (listState.isScrollInProgress) {
        openedItemId.value = ""
    }
}
