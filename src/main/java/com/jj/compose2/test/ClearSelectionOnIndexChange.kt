/*
 * Closes any open item once the first visible index moves, comparing against a remembered previous
 * index.
 */
package com.jj.compose2.test

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlin.math.abs

/**
 * 首屏索引变化后清空当前选中 item。
 */
internal fun clearSelectionOnIndexChange(
    listState: LazyListState,
    lastFirstVisibleItem: MutableState<Int>,
    openedItemId: MutableState<String>,
) {
    val currentIndex = listState.firstVisibleItemIndex
    // The abs(...) > 0 test is plain inequality: index 3 to 4 clears, 3 to 3 keeps.
    if (abs(currentIndex - lastFirstVisibleItem.value) > 0 && openedItemId.value.isNotEmpty()) {
        openedItemId.value = ""
    }
    // Stored on every call, so the next comparison uses this call's index.
    lastFirstVisibleItem.value = currentIndex
}
