/*
 * Turns a per-item key lambda into an index-based key lookup over items.
 */
package com.jj.compose.ui.screens.clazz

private class ClassGridKey(
    private val key: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
