/*
 * Groups four string fields, each defaulting to empty and reassignable afterwards.
 */
package com.jj.o5wang.classroom.webext

data class SetInfoData(
    var clazz: String = "",
    var student: String = "",
    var school: String = "",
    var getClassData: String = ""
)
