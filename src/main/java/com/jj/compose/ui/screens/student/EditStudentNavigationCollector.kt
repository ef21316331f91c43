/*
 * Flow collector that leaves the edit-student screen when a value equal to "EditStudent" arrives,
 * either finishing the activity or popping the back stack; all other values are ignored.
 */
package com.jj.compose.ui.screens.student

import android.app.Activity
import androidx.navigation.NavController
import kotlinx.coroutines.flow.FlowCollector

class EditStudentNavigationCollector<T>(
    private val finishAfterBackPress: Boolean,
    private val activity: Activity?,
    private val navController: NavController,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value == "EditStudent") {
            if (finishAfterBackPress) {
                activity?.finish()
            } else {
                navController.popBackStack()
            }
        }
    }
}
