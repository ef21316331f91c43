/*
 * Adapts a per-item content-type lambda into one taking an item index.
 */
package com.jj.compose.ui.screens.clazz

private class AddClassItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
