/*
 * Maps an index to contentType(items[index]); an out-of-range index throws.
 */
package com.jj.compose2.coin

class ItemContentTypeAt(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any>,
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? = contentType.invoke(items[index])

}
