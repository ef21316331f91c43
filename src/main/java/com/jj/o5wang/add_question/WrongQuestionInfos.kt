/*
 * Groups one student's question images under a task type, with mutable status and waitfor values.
 */
package com.jj.o5wang.add_question

data class WrongQuestionInfos(
    val task_type: String = "",
    val student_name: String = "",
    val imgs: List<WrongQuestionInfo> = emptyList(),
    var status: Int = 0,
    var waitfor: Int = 0
)
