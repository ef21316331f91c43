/*
 * Wraps a list of StudentBook, defaulting to an empty list.
 */
package com.jj.o5wang.http

@KeepClass
data class StudentBookResp(
    var books: List<StudentBook> = arrayListOf()
)
