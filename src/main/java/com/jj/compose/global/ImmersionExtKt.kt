/*
 * Sets status and navigation bar background colors and their light or dark icon appearance. Each
 * Activity extension first checks that the activity is not destroyed and has a window, then sets
 * the color itself or hands off to the matching Window extension. Appearance changes go through
 * WindowCompat's insets controller for the window's decor view.
 */
@file:JvmName("ImmersionExtKt")

package com.jj.compose.global

import android.app.Activity
import android.view.Window
import androidx.annotation.ColorInt
import androidx.core.view.WindowCompat

/**
 * 设置状态栏背景色
 */
fun Activity.statusBarColor(@ColorInt color: Int) {
    // Calls on a destroyed activity or on one without a window are ignored.
    if (!isDestroyed && window != null)
        window.statusBarColor = color
}

/**
 * 设置导航栏背景色
 */
fun Activity.navigationBarColor(@ColorInt color: Int) {
    if (!isDestroyed && window != null)
        window.navigationBarColor = color
}

/**
 * 状态栏和导航栏背景色
 * 为空则不变更
 */
fun Activity.barColor(@ColorInt _statusBarColor: Int?, @ColorInt _navigationBarColor: Int?) {
    if (!isDestroyed && window != null)
        window.barColor(_statusBarColor, _navigationBarColor)
}

/**
 * A null argument leaves that bar unchanged, so barColor(Color.BLACK, null) recolors only the
 * status bar.
 */
fun Window.barColor(@ColorInt _statusBarColor: Int?, @ColorInt _navigationBarColor: Int?) {
    if (_statusBarColor != null) this.statusBarColor = _statusBarColor
    if (_navigationBarColor != null) this.navigationBarColor = _navigationBarColor
}

/**
 * 状态栏和导航栏的文字颜色
 * light: true - 黑色文字，
 * light: false - 白色文字
 */
fun Activity.barColorMode(lightStatusBar: Boolean, lightNavigationBar: Boolean) {
    if (!isDestroyed && window != null)
        window.barColorMode(lightStatusBar, lightNavigationBar)
}

fun Window.barColorMode(lightStatusBar: Boolean, lightNavigationBar: Boolean) {
    WindowCompat.getInsetsController(this, decorView).apply {
        // Both flags are written on each call, so passing false clears an earlier light setting.
        isAppearanceLightStatusBars = lightStatusBar
        isAppearanceLightNavigationBars = lightNavigationBar
    }
}

/**
 * 状态栏的文字颜色
 * light: true - 黑色文字，
 * light: false - 白色文字
 */
fun Activity.statusBarMode(light: Boolean) {
    if (!isDestroyed && window != null)
        window.statusBarMode( light)
}

fun Window.statusBarMode(light: Boolean) {
    WindowCompat.getInsetsController(this, decorView).apply {
        isAppearanceLightStatusBars = light
    }
}

/**
 * 导航栏的文字颜色
 * light: true - 黑色文字，
 * light: false - 白色文字
 */
fun Activity.navigationBarMode(light: Boolean) {
    if (!isDestroyed && window != null)
        window.navigationBarMode(light)
}

fun Window.navigationBarMode(light: Boolean) {
    // Only the navigation bar flag is written; the status bar appearance stays as it was.
    WindowCompat.getInsetsController(this, decorView).apply {
        isAppearanceLightNavigationBars = light
    }
}
