package com.jj.compose2.test

// Default item key/content type: none.
data object NullItemKey : (Any?) -> Any? {
    /**
     * Null means no custom key or type, so the defaults apply.
     */
    override fun invoke(p1: Any?): Nothing? = null
}
