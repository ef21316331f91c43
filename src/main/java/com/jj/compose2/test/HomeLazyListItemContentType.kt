/*
 * Turns a per-item contentType function into the index-based form used by a lazy list.
 */
package com.jj.compose2.test

internal class HomeLazyListItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(param: Int): Any? {
        return contentType(items[param])
    }
}
