package com.jj.compose2.test

/**
 * Returns null for any input; HomeworkImagesRow uses it as a null content type.
 */
object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
