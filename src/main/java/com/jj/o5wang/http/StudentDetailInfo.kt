/*
 * Holds name, grade id, expiry, code and StudentParent list, all defaulted.
 */
package com.jj.o5wang.http

@KeepClass
data class StudentDetailInfo(
    var name: String = "",
    var grade_id: Int = 0,
    var expired_day: String = "",
    var code: String = "",
    var parents: List<StudentParent> = arrayListOf()
)
