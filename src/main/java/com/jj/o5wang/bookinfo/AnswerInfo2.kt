/*
 * Pairs answer strings with chapters, tags, sub-book entries and page settings, and every field
 * has a default, so an instance can be built without arguments.
 */
package com.jj.o5wang.bookinfo

/**
 * Only answer is a read-only List; the other collections are MutableList, so callers can add to
 * them in place.
 */
data class AnswerInfo2(
    var answer:List<String>   = mutableListOf<String>(),
    var chapter:MutableList<Chapter>    = mutableListOf(),
    var answer_type:Int = 0,
    var max_page:Int = 0,
    var feedback_num:Int = 0,
    var tags:MutableList<TagChapter> = mutableListOf<TagChapter>(),
    var types:MutableList<AnswerSubBookInfo> = mutableListOf<AnswerSubBookInfo>(),
    var style:Int = 0,
    var hide_pages:MutableList<Int> = mutableListOf<Int>(),
    var to_page:Int = 0
)
