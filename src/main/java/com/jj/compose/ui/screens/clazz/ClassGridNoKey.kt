package com.jj.compose.ui.screens.clazz

// Default key / content type: none.
private object ClassGridNoKey : (Any?) -> Nothing? {
    /**
     * Returns null for every item, so no key or content type is set.
     */
    override fun invoke(p1: Any?): Nothing? = null
}
