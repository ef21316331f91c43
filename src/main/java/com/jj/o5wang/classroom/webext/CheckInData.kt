/*
 * Mutable data holder for a class check-in, including a count and the students involved.
 */
package com.jj.o5wang.classroom.webext

/**
 * Only students lacks a default, so callers must always pass it.
 */
data class CheckInData(
        var id: String = "",
        var name: String = "",
        var schoolId: String = "",
        var action: String = "",
        var desc: String = "",
        var className: String = "",
        var schoolName: String = "",
        var count: Int = 0,
        var studentId: String = "",
        var classesId: String = "",
        var students: List<Student>
)
