/*
 * Sets the colors of the system bars and whether their icons use the light or dark appearance.
 * Each Activity extension returns early when the activity is destroyed or has no window, then
 * hands the work to the matching Window extension. The Window extensions make no such checks, so
 * callers that hold a Window directly must make sure it is still usable.
 */
package com.taltetia.zyjl.kotlin.utils

import android.app.Activity
import android.view.Window
import androidx.core.view.WindowCompat

fun Activity.statusBarColor(color: Int) {
    if (isDestroyed || window == null) {
        return
    }
    window.statusBarColor = color
}

fun Activity.navigationBarColor(color: Int) {
    if (isDestroyed || window == null) {
        return
    }
    window.navigationBarColor = color
}

fun Activity.barColor(_statusBarColor: Int?, _navigationBarColor: Int?) {
    if (isDestroyed || window == null) {
        return
    }
    window.barColor(_statusBarColor, _navigationBarColor)
}


/**
 * A null argument leaves that bar's current color unchanged, so either bar can be recolored alone.
 */
fun Window.barColor(_statusBarColor: Int?, _navigationBarColor: Int?) {
    _statusBarColor?.let { statusBarColor = it }
    _navigationBarColor?.let { navigationBarColor = it }
}

fun Activity.barColorMode(lightStatusBar: Boolean, lightNavigationBar: Boolean) {
    if (isDestroyed || window == null) {
        return
    }
    window.barColorMode(lightStatusBar, lightNavigationBar)
}

fun Window.barColorMode(lightStatusBar: Boolean, lightNavigationBar: Boolean) {
    // A light appearance gives dark icons for use on a light bar background, and both flags are
    // set on the same insets controller.
    WindowCompat.getInsetsController(this, decorView).apply {
        isAppearanceLightStatusBars = lightStatusBar
        isAppearanceLightNavigationBars = lightNavigationBar
    }
}

fun Activity.statusBarMode(light: Boolean) {
    if (isDestroyed || window == null) {
        return
    }
    window.statusBarMode(light)
}

fun Window.statusBarMode(light: Boolean) {
    // Only the status bar flag changes here, and the navigation bar keeps its current appearance.
    WindowCompat.getInsetsController(this, decorView).apply {
        isAppearanceLightStatusBars = light
    }
}

fun Activity.navigationBarMode(light: Boolean) {
    if (isDestroyed || window == null) {
        return
    }
    window.navigationBarMode(light)
}

fun Window.navigationBarMode(light: Boolean) {
    WindowCompat.getInsetsController(this, decorView).apply {
        isAppearanceLightNavigationBars = light
    }
}
