/*
 * Builds the lazy column inside a pull-to-refresh box. It emits one entry per item, followed by a
 * trailing loading entry while loadingMore is true. The caller owns the list state and the loading
 * flag.
 */
package com.jj.compose2.test

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.jj.compose2.widget.SwipeListItem

/**
 * Pull-to-refresh 对应的列表内容。
 */
internal class RefreshListContent(
    private val listState: LazyListState,
    private val items: List<SwipeListItem>,
    private val loadingMore: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(boxScope: BoxScope) {
        LazyColumn(state = listState) {
            // No key is passed, so entries are identified by position.
            items.forEach { item ->
                item {
                    RefreshItemContent(item)
                }
            }
            // Added after every item, so the loading entry always sits last.
            if (loadingMore.value) {
                item { TestComposeActivityLambda5() }
            }
        }
    }
}
