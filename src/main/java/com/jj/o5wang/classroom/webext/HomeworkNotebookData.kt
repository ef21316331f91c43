/*
 * Mutable holder of four strings, all defaulting to empty so no-argument construction works.
 */
package com.jj.o5wang.classroom.webext

data class HomeworkNotebookData(
    var studentId: String = "",
    var action: String = "",
    var classesId: String = "",
    var studentName: String = "",
)
