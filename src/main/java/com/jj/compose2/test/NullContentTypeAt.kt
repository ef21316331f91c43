package com.jj.compose2.test

class NullContentTypeAt(private val items: List<Any>) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        // Read only for the bounds check; an out-of-range index still throws.
        items[p1]
        return null
    }
}
