package com.jj.compose.global

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect

/** Runs end once, when the calling composable leaves the composition. */
@Composable
fun OnDestroy(end: () -> Unit) {
    DisposableEffect(Unit) {
        onDispose { end() }
    }
}
