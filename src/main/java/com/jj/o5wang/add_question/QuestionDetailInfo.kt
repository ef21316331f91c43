/*
 * Holds a question with its answer, analysis, wrong_reason, a html_data map and has_add, each
 * defaulting to empty.
 */
package com.jj.o5wang.add_question

data class QuestionDetailInfo(
    val question: String = "",
    val answer: String = "",
    var analysis: String = "",
    var wrong_reason: String = "",
    var html_data: MutableMap<String, Any> = mutableMapOf(),

    var has_add : String = "",
){

}
