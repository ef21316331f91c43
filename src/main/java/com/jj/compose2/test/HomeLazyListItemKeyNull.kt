/*
 * Key function that returns null for any argument it receives.
 */
package com.jj.compose2.test

internal object HomeLazyListItemKeyNull : (Any?) -> Any? {
    override fun invoke(param: Any?): Any? {
        return null
    }
}
