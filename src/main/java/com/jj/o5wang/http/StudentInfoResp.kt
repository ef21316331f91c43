/*
 * Wraps a list of StudentInfo, defaulting to an empty list.
 */
package com.jj.o5wang.http

@KeepClass
data class StudentInfoResp(
    var students: List<StudentInfo> = arrayListOf()
)
