/*
 * Forwards a tap on this grade to the view model, passing only the grade id.
 */
package com.jj.compose.ui.screens.student

import com.jj.compose.network.PrincipalManage

internal class GradeClickAction(
    private val viewModel: StudentViewModel,
    private val grade: PrincipalManage.Grade
) : () -> Unit {
    override fun invoke() {
        viewModel.onGradeClicked(grade.id)
    }
}
