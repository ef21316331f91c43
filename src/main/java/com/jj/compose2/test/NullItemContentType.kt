package com.jj.compose2.test

/**
 * items 未显式提供 content type，统一归并到同一类型。
 */
internal object NullItemContentType : (Any?) -> Nothing? {
    /**
     * Returning null for every item puts all rows under one content type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
