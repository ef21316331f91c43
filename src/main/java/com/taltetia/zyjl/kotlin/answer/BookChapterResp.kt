/*
 * Wraps a list of chapters, which is empty when none is given.
 */
package com.taltetia.zyjl.kotlin.answer

data class BookChapterResp(
    val chapter: List<BookChapter> = listOf()
)
