/*
 * Holds one subject's id and name with its imgs list of StudentHomework and its HomeworkTask.Task
 * entries.
 */
package com.jj.o5wang.classroom.adapter.studenthome2

import com.jj.o5wang.student_task.HomeworkTask

data class StudentSubjectHomework(
    var subject_id: Int,
    var subject_name: String = "",
    var imgs: MutableList<StudentHomework> = mutableListOf(),
    var tasks: MutableList<HomeworkTask.Task> = mutableListOf()
)
