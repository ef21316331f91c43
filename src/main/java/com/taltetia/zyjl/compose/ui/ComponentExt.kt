/*
 * Composable helpers that insert empty Spacer gaps of a given size, and emit nothing when the size
 * is zero (the default) or negative.
 */
package com.taltetia.zyjl.compose.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * 屏幕竖向间距
 */
@Composable
fun VerticalSpace(spaceHeight: Dp = 0.dp) {
    if (spaceHeight > 0.dp) {
        Spacer(modifier = Modifier.height(spaceHeight))
    }
}

/**
 * 屏幕横向间距
 */
@Composable
fun HorizontalSpace(spaceWidth: Dp = 0.dp) {
    if (spaceWidth > 0.dp) {
        Spacer(modifier = Modifier.width(spaceWidth))
    }
}

/**
 * 矩形间距
 */
@Composable
fun RectSpace(width: Dp = 0.dp, height: Dp = 0.dp) {
    // One positive side is enough, so width 8.dp with height 0.dp still emits a spacer 8.dp wide
    // and zero high.
    if ((width > 0.dp) || (height > 0.dp)) {
        Spacer(modifier = Modifier.size(width = width, height = height))
    }
}
