/*
 * Mutable data holder linking a student to an action within a class.
 */
package com.jj.o5wang.classroom.webext

data class ClockInRecordData(
        var studentName: String = "",
        var studentId: String = "",
        var action: String = "",
        var classesId: String = ""
)
