/*
 * Collects the view model's events until the flow ends and, on each "AddClass" event, leaves the
 * screen by finishing the activity or popping navigation.
 */
package com.jj.compose.ui.screens.clazz

import android.app.Activity
import androidx.navigation.NavController

internal suspend fun collectAddClassEvents(
    viewModel: ClassViewModel,
    finishAfterBackPress: Boolean,
    activity: Activity?,
    navController: NavController,
) {
    viewModel.events.collect { event ->
        if (event == "AddClass") {
            if (finishAfterBackPress) {
                // A null activity makes this a no-op.
                activity?.finish()
            } else {
                navController.popBackStack()
            }
        }
    }
}
