/*
 * Maps a grid index to an item key by applying key to items[i].
 */
package com.jj.compose2.fun_guide

private class SchoolItemsKeyOf(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = key(items[i])
}
