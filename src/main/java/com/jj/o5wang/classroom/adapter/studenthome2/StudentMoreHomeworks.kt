/*
 * Wraps a mutable list of StudentHomework entries.
 */
package com.jj.o5wang.classroom.adapter.studenthome2

data class StudentMoreHomeworks(
    var items: MutableList<StudentHomework> = mutableListOf(),
)
