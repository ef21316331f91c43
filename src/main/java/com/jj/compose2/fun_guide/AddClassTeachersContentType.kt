/*
 * Maps an index to contentType(items[i]) for the teacher list.
 */
package com.jj.compose2.fun_guide

class AddClassTeachersContentType(private val contentType: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = contentType(items[i])
}
