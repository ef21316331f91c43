/*
 * Holds one student's name, id and grading states, displayed by StudentHomeworkStateAdapter.
 */
package com.jj.o5wang.classroom.adapter.studenthome2

import com.jj.o5wang.http.ClassStudentPigaiState

data class StudentHomeworkState(
    var name: String = "",
    var student_id: Int = 0,
    var homeworkPigaiStates: MutableList<ClassStudentPigaiState> = mutableListOf(),
)
