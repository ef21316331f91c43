/*
 * Key function that ignores its argument and always returns null.
 */
package com.jj.compose2.fun_guide

object AddClassSchoolsDefaultKey : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
