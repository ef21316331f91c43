/*
 * Gives every index a null content type; bad indexes still throw.
 */
package com.jj.compose2.test

class NullContentTypeAt(private val items: List<Any>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
