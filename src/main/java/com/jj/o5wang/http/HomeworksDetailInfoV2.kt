/*
 * Holds a homework's status, task type, images, wait time, comment, is_good value and student
 * name; comment defaults to an empty HomeworkCommit.
 */
package com.jj.o5wang.http

import com.jj.o5wang.add_question.Homework

data class HomeworksDetailInfoV2(
    var status: Int = 0,
    var task_type: String = "",
    var imgs: MutableList<Homework> = mutableListOf(),
    var waitfor: Long = 0,
    var comment: HomeworkCommit? = HomeworkCommit(),
    var is_good: Int = 0,
    var student_name: String = ""
)
