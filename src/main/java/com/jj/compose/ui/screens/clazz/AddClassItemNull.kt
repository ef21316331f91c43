/*
 * Single shared function that ignores its argument and always returns null.
 */
package com.jj.compose.ui.screens.clazz

private object AddClassItemNull : (Any?) -> Nothing? {
    override fun invoke(it: Any?): Nothing? = null
}
