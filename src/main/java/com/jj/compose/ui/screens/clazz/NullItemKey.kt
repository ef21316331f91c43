/*
 * A function that ignores its argument and returns null for every item.
 */
package com.jj.compose.ui.screens.clazz

internal object NullItemKey : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? = null
}
