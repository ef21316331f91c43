/*
 * Turns a per-item key function into an index-based lookup over a fixed list.
 */
package com.jj.compose.ui.screens.clazz

internal class ItemKeyLookup(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any =
        key(items[index])
}
