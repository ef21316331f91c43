package com.jj.compose.ui.screens.school

import com.jj.compose.network.PrincipalManage

/**
 * Every field defaults to empty, so it can be built without arguments.
 */
data class SchoolEditState(
    val schoolId: String = "",
    val schooName: String = "",
    val selectedHeadmasterId: String = "",
    val allTeachers: List<PrincipalManage.ManageTeacher> = emptyList()
)
