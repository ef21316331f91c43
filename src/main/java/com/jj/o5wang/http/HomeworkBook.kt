/*
 * Holds book, subject and timestamp fields with defaults; uploadCount starts at 100 and timestamp
 * at 0.
 */
package com.jj.o5wang.http

data class HomeworkBook(
    var id: String = "",
    var bookid: String = "",
    var bookname: String = "",
    var timestamp: Long = 0,
    var bookcover: String = "",
    var uploadCount: Int = 100,
    var subjectName: String = "",
    var subjectId: Int = 0
)
