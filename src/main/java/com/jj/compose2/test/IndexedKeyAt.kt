/*
 * Turns a key function of index and item into a lookup by index.
 */
package com.jj.compose2.test

class IndexedKeyAt(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any =
        key(index, items[index])
}
