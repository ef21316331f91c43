/*
 * A () -> Unit that calls viewModel.onSchoolClicked with the bound school's id when invoked.
 */
package com.jj.compose.ui.screens.teacher

import com.jj.compose.network.PrincipalManage

internal class SchoolClickAction(
    private val viewModel: TeacherViewModel,
    private val school: PrincipalManage.School2
) : () -> Unit {
    override fun invoke() = viewModel.onSchoolClicked(school.id)
}
