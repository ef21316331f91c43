/*
 * Groups a homework id with its Homework list, a comment, and the student's name and id.
 */
package com.jj.o5wang.add_question

import com.jj.o5wang.http.HomeworkCommit

data class Homeworks(
    var hid: Long = 0,
    var imgs: MutableList<Homework> = mutableListOf(),
    var waitfor: Int = 20,
    var comment: HomeworkCommit = HomeworkCommit(),
    var is_good: Int = 0,
    var student_name: String = "",
    var studentId: String = "",
)
