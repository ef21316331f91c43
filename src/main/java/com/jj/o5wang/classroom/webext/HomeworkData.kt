/*
 * Mutable holder of six string values, every one required at construction.
 */
package com.jj.o5wang.classroom.webext

data class HomeworkData(
    var action: String,
    var title: String,
    var imgs: String,
    var studentId: String,
    var studentName: String,
    var hid: String,
)
