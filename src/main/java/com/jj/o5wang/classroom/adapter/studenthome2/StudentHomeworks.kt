/*
 * Groups a student's per-subject homework entries with a list of HomeworkTask.Task entries.
 */
package com.jj.o5wang.classroom.adapter.studenthome2

import com.jj.o5wang.student_task.HomeworkTask

data class StudentHomeworks(
    var items: MutableList<StudentSubjectHomework> = mutableListOf(),
    var tasks: MutableList<HomeworkTask.Task> = mutableListOf()
)
