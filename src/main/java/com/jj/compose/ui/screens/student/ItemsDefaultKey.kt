/*
 * Function object that returns null for any argument it gets.
 */
package com.jj.compose.ui.screens.student

private object ItemsDefaultKey : (Any) -> Any? {
    override fun invoke(p1: Any) = null
}
