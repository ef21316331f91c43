/*
 * Closes whichever other item is open when this item is touched, leaving the shared id unchanged
 * if it already names this item.
 */
package com.jj.compose2.test

import androidx.compose.runtime.MutableState
import com.jj.compose2.widget.SwipeListItem

/**
 * 当前展开的不是该 item 时，清空展开项。
 */
internal class ClearSelectionHandler(
    private val item: SwipeListItem,
    private val openedItemId: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        if (openedItemId.value != item.id) {
            openedItemId.value = ""
        }
    }
}
