package com.jj.compose.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The light theme of the app's compose screens, in the blue that their selected chips and buttons use.
 */
@Composable
fun TutoringComposeDemoTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = lightColorScheme(primary = Color(0xFF0396FF), onPrimary = Color.White),
        content = content
    )
}
