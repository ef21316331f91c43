/*
 * A () -> Unit that calls viewModel.onClassClicked with the bound clazz's id.
 */
package com.jj.compose.ui.screens.teacher

import com.jj.compose.network.PrincipalManage

internal class ClassClickAction(
    private val viewModel: TeacherViewModel,
    private val clazz: PrincipalManage.Clazz2
) : () -> Unit {
    override fun invoke() = viewModel.onClassClicked(clazz.id)
}
