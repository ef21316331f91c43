/*
 * Returns the key the supplied function gives for the item at the given index.
 */
package com.jj.compose.ui.screens.student

import kotlin.jvm.internal.Lambda

internal class SchoolGridKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : Lambda<Any?>(1), (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
