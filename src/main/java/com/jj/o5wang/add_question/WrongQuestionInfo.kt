/*
 * Holds one question's three images, each kept as a string, a path and a rectangle list, plus a
 * status code.
 */
package com.jj.o5wang.add_question

import com.jj.o5wang.http.PigaiRect

/**
 * Every property has a default, so a no-argument constructor exists.
 */
data class WrongQuestionInfo(
    val id: Long = 0L,
    var img_user: String = "",
    var img_removed: String = "",
    var img_match: String = "",
    val img_user_rects: List<PigaiRect> = emptyList(),
    var img_removed_rects: MutableList<HomeworkQuestionRect> = mutableListOf(),
    var img_match_rects: MutableList<HomeworkQuestionRect> = mutableListOf(),
    var status: Int = 0,
    var img_user_path: String = "",
    var img_removed_path: String = "",
    var img_match_path: String = ""
)
