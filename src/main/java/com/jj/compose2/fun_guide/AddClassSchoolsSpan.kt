/*
 * Turns an item-based span lambda into an index-based one: it looks up items[i] and runs span with
 * the given scope as receiver.
 */
package com.jj.compose2.fun_guide

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class AddClassSchoolsSpan(private val span: LazyGridItemSpanScope.(Any?) -> GridItemSpan, private val items: List<Any?>) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, i: Int): GridItemSpan = span(scope, items[i])
}
