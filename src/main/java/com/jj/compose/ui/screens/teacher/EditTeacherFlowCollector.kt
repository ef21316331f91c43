/*
 * Pops the navigation back stack when the emitted value equals the string "EditTeacher", and
 * ignores every other value.
 */
package com.jj.compose.ui.screens.teacher

import androidx.navigation.NavController

import kotlinx.coroutines.flow.FlowCollector

internal class EditTeacherFlowCollector<T>(val navController: NavController) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value == "EditTeacher") {
            navController.popBackStack()
        }
    }
}
