/*
 * Groups a student's books under one subject, with empty or zero defaults.
 */
package com.jj.o5wang.http

data class HomeworkSubjectBook(
    var subjectName: String = "",
    var subjectId: Int = 0,
    var studentId: String = "",
    var books: MutableList<StudentBook> = mutableListOf()
)
