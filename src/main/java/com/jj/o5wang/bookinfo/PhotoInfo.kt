package com.jj.o5wang.bookinfo

/**
 * A photo cell of the feedback screens: an answer page number or a homework photo (file, path
 * or url). page 0 / photo null marks the trailing "add" cell. Sorted by page.
 */
data class PhotoInfo(
    var page: Int = 0,
    var photo: Any? = null
) : Comparable<PhotoInfo> {
    override fun compareTo(other: PhotoInfo): Int = page - other.page
}
