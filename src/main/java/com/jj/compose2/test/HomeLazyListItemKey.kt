/*
 * Turns a per-item key function into the index-based form by looking up items[param].
 */
package com.jj.compose2.test

internal class HomeLazyListItemKey(private val key: (Any?) -> Any?, private val items: List<Any?>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
