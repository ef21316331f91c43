/*
 * Reports screen size in pixels as a width-to-height pair, using -1 values when no usable host is
 * available. The Activity and Fragment versions read the host's resource display metrics and first
 * check destroyed(). The Context version asks the WindowManager for the full display or window
 * bounds. The @JvmName wrappers give plain-function access.
 */
package com.jj.common.utils

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.fragment.app.Fragment

// Activity尺寸
fun Activity?.screenInfo(): Pair<Int, Int> {
    this ?: return -1 to -1
    // A destroyed activity gets the same -1 result as a null one, so callers must check for -1
    // before using the size.
    if (destroyed()) return -1 to -1
    val displayMetrics = resources.displayMetrics
    return displayMetrics.widthPixels to displayMetrics.heightPixels
}

fun Activity?.screenWidth(): Int {
    this ?: return -1
    if (destroyed()) return -1
    val displayMetrics = resources.displayMetrics
    return displayMetrics.widthPixels
}

fun Activity?.screenHeight(): Int {
    this ?: return -1
    if (destroyed()) return -1
    val displayMetrics = resources.displayMetrics
    return displayMetrics.heightPixels
}

fun Fragment?.screenInfo(): Pair<Int, Int> {
    this ?: return -1 to -1
    // A fragment not attached to an activity has no activity, so it also gets -1 to -1.
    val activity = activity ?: return -1 to -1
    if (activity.destroyed()) return -1 to -1
    val displayMetrics = activity.resources.displayMetrics
    return displayMetrics.widthPixels to displayMetrics.heightPixels
}

// 整个手机的尺寸
fun Context?.screenInfo(): Pair<Int, Int> {
    this ?: return -1 to -1
    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val w: Int
    val h: Int
    // On API 30 and above this uses the current window bounds; below that it uses the default
    // display's real metrics, which include system bars.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        wm.currentWindowMetrics.run {
            w = bounds.width()
            h = bounds.height()
        }
    } else {
        DisplayMetrics().let {
            // If defaultDisplay is null the metrics keep their zero defaults, so the result is 0
            // to 0 instead of -1 to -1.
            wm.defaultDisplay?.getRealMetrics(it)
            w = it.widthPixels
            h = it.heightPixels
        }
    }
    return w to h
}

// Function-form calls of the extensions above: name(receiver, ...).
@JvmName("screenInfoOf")
fun screenInfo(receiver: Activity?): Pair<Int, Int> = receiver.screenInfo()

@JvmName("screenInfoOf")
fun screenInfo(receiver: Fragment?): Pair<Int, Int> = receiver.screenInfo()

@JvmName("screenInfoContextOf")
fun screenInfo(receiver: Context?): Pair<Int, Int> = receiver.screenInfo()

@JvmName("screenWidthOf")
fun screenWidth(receiver: Activity?): Int = receiver.screenWidth()

@JvmName("screenHeightOf")
fun screenHeight(receiver: Activity?): Int = receiver.screenHeight()
