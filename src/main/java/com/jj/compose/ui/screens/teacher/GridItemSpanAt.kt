/*
 * Adapts a span lambda that takes a list item into the index-based form a lazy grid calls, by
 * looking up each index in the captured list.
 */
package com.jj.compose.ui.screens.teacher

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/** 【设计】 捕获2，item span lambda，按索引取列表 item 再算 span */
private class GridItemSpanAt(
    private val span: (LazyGridItemSpanScope, Any) -> GridItemSpan,
    private val items: List<Any>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {

    /**
     * An index outside the captured list throws from the lookup.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =
        span(scope, items[index])
}
