/*
 * Renders the activity's function-guide content inside SafeContent, handing it the scaffold's
 * inner padding and a white color.
 */
package com.jj.compose2.fun_guide

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.jj.compose.ui.SafeContent

@Composable
internal fun InnerPaddingContent(
    innerPadding: PaddingValues,
    activity: AppFunctionGuideActivity,
    viewModel: AppFunctionGuideViewModel
) {
    SafeContent(innerPadding, Color.White) {
        // The content is a member extension of the activity, so it needs the activity as its
        // receiver.
        activity.AppFunctionGuideContent(viewModel)
    }
}
