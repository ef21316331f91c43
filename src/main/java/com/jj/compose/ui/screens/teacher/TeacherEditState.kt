package com.jj.compose.ui.screens.teacher

import com.jj.compose.network.PrincipalManage

/**
 * The teacher form: every field defaults, so TeacherEditState() is a blank state.
 */
data class TeacherEditState(
    val teacherId: String = "",
    val teacherName: String = "",
    val selectedRole: String = "",
    val isCreater: Boolean = false,
    val selectedSchoolIds: List<String> = emptyList(),
    val selectedClassIds: List<String> = emptyList(),
    val originSchoolIds: List<String> = emptyList(),
    val selectedClassSchools: List<PrincipalManage.School2> = emptyList()
)
