/*
 * Reads the screen width and height in pixels from the default display's metrics. The Context
 * versions return 0 when the context or window manager is missing, because the new DisplayMetrics
 * is then read without being filled. The Fragment versions return -1 when the fragment has no
 * activity or the activity is destroyed, and otherwise call the Context versions.
 */
@file:JvmName("ScreenUtilsKt")

package com.jj.kt.utils

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.jj.common.utils.destroyed

/**
 *  获取屏幕宽度
 */
fun screenWidth(ctx: Context?): Int {
    val windowManager = ctx?.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
    val outMetrics = DisplayMetrics()
    windowManager?.defaultDisplay?.getMetrics(outMetrics)
    return outMetrics.widthPixels
}

/**
 *  获取屏幕高度
 */
fun screenHeight(ctx: Context?): Int {
    val windowManager = ctx?.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
    val outMetrics = DisplayMetrics()
    windowManager?.defaultDisplay?.getMetrics(outMetrics)
    return outMetrics.heightPixels
}
fun screenWidth(ctx: Fragment?): Int {
    val activity = ctx?.activity
    return if (activity == null || activity.destroyed()){ -1 }else screenWidth(activity)
}


/**
 *  获取屏幕高度
 */
fun screenHeight(ctx: Fragment?): Int {
    val activity = ctx?.activity
    return if (activity == null || activity.destroyed()){ -1 }else screenHeight(activity)
}

fun Activity?.windowWidth(): Int = screenWidth(this)
fun Fragment?.windowWidth(): Int = this?.activity?.windowWidth() ?: -1
/**
 * Only an Activity yields a width here. Any other context returns -1, even when it is not null.
 */
fun Context?.windowWidth(): Int = if (this == null) -1 else (if (this is Activity) windowWidth() else -1)

/**
 * 判断当前是否处于多窗口模式
 */
fun Activity.inMultiWindowMode(): Boolean  {
    return isInMultiWindowMode
}
