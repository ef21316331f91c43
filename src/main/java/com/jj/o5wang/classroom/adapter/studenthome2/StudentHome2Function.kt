package com.jj.o5wang.classroom.adapter.studenthome2

/**
 *    @desc         学生首页2-功能
 */
data class StudentHome2Function(
    var functionId: Int = -1,
    var functionName: String = ""
)
