/*
 * Maps a grid index to a content type by applying contentType to items[i].
 */
package com.jj.compose2.fun_guide

private class GradeItemsContentTypeOf(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = contentType(items[i])
}
