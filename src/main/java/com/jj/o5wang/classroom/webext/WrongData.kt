/*
 * Holds four mutable strings, studentName, classesId, studentId and action, all empty by default.
 */
package com.jj.o5wang.classroom.webext

data class WrongData(
    var studentName: String = "",
    var classesId: String = "",
    var studentId: String = "",
    var action: String = ""
)
