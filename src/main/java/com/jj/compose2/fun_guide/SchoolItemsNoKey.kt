package com.jj.compose2.fun_guide

// items 的默认 contentType：恒返回 null
private object SchoolItemsNoKey : (Any?) -> Any? {
    /**
     * Returns null for every item, so the grid uses its default.
     */
    override fun invoke(item: Any?): Any? = null
}
