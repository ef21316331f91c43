package com.jj.o5wang.add_question

/**
 * Holds a page reference within a book; every field has a default.
 */
data class ZyjlHomeworkToBook(
    val onlyid:String="",
    val bookid:String = "",
    val typeid: String = "",
    val page: Int = 0,  // 当前页面
)
