/*
 * Feeds each item from the view model's events stream into a navigation collector built from the
 * caller's back-press flag, activity and navigation controller.
 */
package com.jj.compose.ui.screens.student

import android.app.Activity
import androidx.navigation.NavController

suspend fun collectEditStudentEvents(
    viewModel: StudentViewModel,
    finishAfterBackPress: Boolean,
    activity: Activity?,
    navController: NavController
) {
    // Suspends the caller while the stream is collected, and returns only if that stream
    // completes.
    viewModel.events.collect(
        EditStudentNavigationCollector(
            finishAfterBackPress = finishAfterBackPress,
            activity = activity,
            navController = navController
        )
    )
}
