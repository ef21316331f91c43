/*
 * A () -> Unit that passes the first value of rolePair to viewModel.onRoleClicked.
 */
package com.jj.compose.ui.screens.teacher

import kotlin.Pair

internal class RoleClickAction(
    private val viewModel: TeacherViewModel,
    private val rolePair: Pair<String, String>
) : () -> Unit {
    override fun invoke() = viewModel.onRoleClicked(rolePair.first)
}
