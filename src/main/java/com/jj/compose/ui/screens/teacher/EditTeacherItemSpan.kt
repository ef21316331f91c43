/*
 * Adapts an item-based span function to the index-based callback a lazy grid asks for. Each call
 * looks up items[index] and passes it with the grid's span scope, so the span can depend on the
 * pair itself.
 */
package com.jj.compose.ui.screens.teacher

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.jj.compose.network.PrincipalManage

class EditTeacherItemSpan(
    private val span: (LazyGridItemSpanScope, Any) -> GridItemSpan,
    private val items: List<Pair<String, String>>,
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        return span(scope, items[index])
    }
}
