/*
 * Maps a grid index to the content type of the item at that position in items.
 */
package com.jj.compose.ui.screens.student

import kotlin.jvm.internal.Lambda

internal class ClassGridContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : Lambda<Any?>(1), (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
