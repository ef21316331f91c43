/*
 * Forwards a tap on this class to the view model, passing only the class id.
 */
package com.jj.compose.ui.screens.student

import com.jj.compose.network.PrincipalManage

internal class ClassClickAction(
    private val viewModel: StudentViewModel,
    private val clazz: PrincipalManage.Clazz2
) : () -> Unit {
    override fun invoke() {
        viewModel.onClassClicked(clazz.id)
    }
}
