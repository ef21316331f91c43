package com.jj.o5wang.classroom.webext

/**
 * A student of the web page's check-in data.
 */
data class Student(
        var id: String = "",
        var name: String = ""
)
