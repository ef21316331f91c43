package com.jj.compose.global

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect

/** Runs action once, when the calling composable leaves the composition. */
@Composable
fun OnDestroy(action: () -> Unit) {
    DisposableEffect(Unit) {
        onDispose { action() }
    }
}
