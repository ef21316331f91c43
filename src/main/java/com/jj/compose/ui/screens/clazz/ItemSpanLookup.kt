/*
 * Turns a per-item grid span function into an index-based lookup over a fixed list.
 */
package com.jj.compose.ui.screens.clazz

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal class ItemSpanLookup(
    private val span: LazyGridItemSpanScope.(Any?) -> GridItemSpan,
    private val items: List<Any?>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * The caller's span scope becomes the receiver, so the item function can read grid values such
     * as maxLineSpan.
     */
    override fun invoke(spanScope: LazyGridItemSpanScope, index: Int): GridItemSpan =
        spanScope.span(items[index])
}
