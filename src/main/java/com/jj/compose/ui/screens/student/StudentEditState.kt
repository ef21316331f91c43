/*
 * Holds a student form's fields as an immutable value whose defaults let a blank state be built
 * with no arguments.
 */
package com.jj.compose.ui.screens.student

import com.jj.compose.network.PrincipalManage

data class StudentEditState(
    val studentId: String = "",
    val studentName: String = "",
    val selectedGradeId: Int = 0,
    val selectedSchoolId: String = "",
    val selectedSchool: PrincipalManage.School2 = PrincipalManage.School2(),
    val selectedClassIds: List<String> = emptyList(),
    val allGrades: List<PrincipalManage.Grade> = emptyList(),
    val allSchools: List<PrincipalManage.School2> = emptyList()
)
