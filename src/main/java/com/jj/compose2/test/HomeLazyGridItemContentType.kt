/*
 * Turns a per-item contentType function into the index-based form, passing items[index] to it.
 */
package com.jj.compose2.test

internal class HomeLazyGridItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
