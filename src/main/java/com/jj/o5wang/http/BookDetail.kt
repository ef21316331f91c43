/*
 * Book detail with volumes, optional info and onlyid; has_collect 1 means collected.
 */
package com.jj.o5wang.http

data class BookDetail(
        var show_book:String = "",
        var books: List<Volume> = ArrayList(),
        var info: BookInfo? = null,
        var onlyid: String? = null,
        var has_collect: Int = 0              //1收藏
)
