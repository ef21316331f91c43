/*
 * Holds a chapter answer's image list and HTML text, both empty by default.
 */
package com.taltetia.zyjl.kotlin.answer

data class ChapterAnswer(
    val imgs: List<Any> = listOf(),
    val html: String = ""
)
