/*
 * Turns a per-item key lambda into an index-based one.
 */
package com.jj.compose.ui.screens.clazz

private class AddClassItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
