/*
 * Mutable data holder for a class circle's school, class, action, role and numeric status.
 */
package com.jj.o5wang.classroom.webext

data class CircleData(
        var classesId: String = "",
        var action: String = "",
        var schoolName: String = "",
        var schoolId: String = "",
        var className: String = "",
        var class_circle_status: Int = 0,
        var role: String = ""
)
