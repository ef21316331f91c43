/*
 * Key function that returns null for any argument it receives.
 */
package com.jj.compose2.test

internal object HomeLazyGridItemKeyNull : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
