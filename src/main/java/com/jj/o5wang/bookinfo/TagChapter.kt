package com.jj.o5wang.bookinfo

/**
 * A named tag of the answer pages (AnswerInfo2.tags), shown by its name.
 */
data class TagChapter(var name: String = "", var page: Int = 0)
