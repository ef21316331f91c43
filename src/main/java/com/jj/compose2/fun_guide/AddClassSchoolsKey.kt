/*
 * Maps an index to key(items[i]); an index outside items throws.
 */
package com.jj.compose2.fun_guide

class AddClassSchoolsKey(private val key: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = key(items[i])
}
