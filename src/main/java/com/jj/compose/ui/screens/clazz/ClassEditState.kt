/*
 * Holds a class's editable name and selections, together with the school, teacher and student
 * lists the editor picks from.
 */
package com.jj.compose.ui.screens.clazz

import com.jj.compose.network.PrincipalManage

data class ClassEditState(
    var classId: String = "",
    var className: String = "",
    var selectedSchoolId: String = "",
    val schools: List<PrincipalManage.School> = emptyList(),
    val teachers: List<PrincipalManage.Teacher> = emptyList(),
    val selectedTeacherIds: MutableList<String> = mutableListOf(),
    val selectedStudentIds: MutableList<String> = mutableListOf(),
    val selectedStudents: MutableList<PrincipalManage.Student> = mutableListOf(),
    val currentStudents: MutableList<PrincipalManage.Student> = mutableListOf(),
    val allStudents: List<PrincipalManage.Student> = emptyList(),
)
