/*
 * Maps an index to key(items[index]); an out-of-range index throws.
 */
package com.jj.compose2.coin

class ItemKeyAt(
    private val key: Function1<Any, Any>,
    private val items: List<Any>,
) : Function1<Int, Any> {

    override fun invoke(index: Int): Any = key.invoke(items[index])

}
