package com.jj.o5wang.student_task

import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse

/**
 * 保存学生分组
 */
suspend fun saveStudentGroup(studentIds: String) = HttpManager.instance.apiService().saveGroupStudents(
    studentIds
).parse()
