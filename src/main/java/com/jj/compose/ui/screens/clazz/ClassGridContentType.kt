/*
 * Adapts a per-item content-type lambda to an index-based lookup over items.
 */
package com.jj.compose.ui.screens.clazz

private class ClassGridContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
