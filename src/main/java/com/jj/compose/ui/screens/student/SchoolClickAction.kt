/*
 * Forwards a tap on this school to the view model, passing the whole school object, not an id.
 */
package com.jj.compose.ui.screens.student

import com.jj.compose.network.PrincipalManage

internal class SchoolClickAction(
    private val viewModel: StudentViewModel,
    private val school: PrincipalManage.School2
) : () -> Unit {
    override fun invoke() {
        viewModel.onSchoolClicked(school)
    }
}
