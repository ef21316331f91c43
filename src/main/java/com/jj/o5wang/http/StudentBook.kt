/*
 * Holds one book record; every property has a default, allowing no-argument construction.
 */
package com.jj.o5wang.http

@KeepClass
data class StudentBook(
    var bookid: String = "",
    var bookname: String = "",
    var cover: String = "",
    var last_upload: Long = 0,
    var lastday_upload_count: Int = 0,
    var subject_id: Int = 0,
    var subject_name: String = ""
)
