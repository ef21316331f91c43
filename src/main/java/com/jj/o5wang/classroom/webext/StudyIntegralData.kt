/*
 * Carries class id, action, student name and student id, all defaulting empty.
 */
package com.jj.o5wang.classroom.webext

data class StudyIntegralData(
    var classesId: String = "",
    var action: String = "",
    var studentName: String = "",
    var studentId: String = ""
)
