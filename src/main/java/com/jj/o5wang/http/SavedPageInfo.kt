/*
 * Pairs an integer id, defaulting to zero, with bookid, page and img strings defaulting to empty.
 */
package com.jj.o5wang.http

data class SavedPageInfo(
    var id: Int = 0,
    var bookid: String = "",
    var page: String = "",
    var img: String = ""
)
