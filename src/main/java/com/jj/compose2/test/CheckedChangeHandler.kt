/*
 * Tracks the single open item in shared state: checking stores this item's id, unchecking resets
 * it to empty.
 */
package com.jj.compose2.test

import androidx.compose.runtime.MutableState
import com.jj.compose2.widget.SwipeListItem

/**
 * 展开状态变化时更新当前展开的 item。
 */
internal class CheckedChangeHandler(
    private val item: SwipeListItem,
    private val openedItemId: MutableState<String>,
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        // Unchecking clears the id even if another item is open.
        openedItemId.value = if (isChecked) item.id else ""
    }
}
