/*
 * A key function that returns null for any item, whatever its value.
 */
package com.jj.compose2.coin

object DefaultItemKey : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? = null

}
