/*
 * Holds one chapter's id and name, both empty by default.
 */
package com.taltetia.zyjl.kotlin.answer

data class BookChapter(
    val id: String = "",
    val name: String = ""
)
