/*
 * Holds nullable student id and name, school id and class id, each defaulting to an empty string.
 */
package com.jj.o5wang.classroom.webext

data class GotoPackageAssign(
    var studentId: String? = "",
    var studentName: String? = "",
    var schoolId: String? = "",
    var classesId: String? = ""
)
