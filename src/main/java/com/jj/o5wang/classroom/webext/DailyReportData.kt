/*
 * Holds mutable class, school and student ids and names, all defaulting to empty strings.
 */
package com.jj.o5wang.classroom.webext

data class DailyReportData(
    var className: String = "",
    var classesId: String = "",
    var schoolName: String = "",
    var studentId: String = "",
    var studentName: String = ""
)
