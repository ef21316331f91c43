/*
 * Top-level helpers that read the display size in pixels from a Context, a Fragment or an
 * Activity. The Fragment variants go through the host activity and return -1 when Checker reports
 * it destroyed. The windowWidth extensions return -1 whenever no Activity can be reached.
 */
package com.taltetia.kt.utils

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import com.fenledex.jj.util.Checker

fun screenWidth(ctx: Context?): Int {
    val wm = ctx?.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
    val dm = DisplayMetrics()
    // With a null context or no WindowManager, dm is never filled, so the unfilled values of a
    // fresh DisplayMetrics are returned.
    wm?.defaultDisplay?.getMetrics(dm)
    return dm.widthPixels
}

fun screenHeight(ctx: Context?): Int {
    val wm = ctx?.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
    val dm = DisplayMetrics()
    wm?.defaultDisplay?.getMetrics(dm)
    return dm.heightPixels
}

fun screenWidth(ctx: Fragment?): Int {
    // Callers must treat -1 as an unusable host, separate from any real width.
    return if (Checker.assertActivityDestroyed(ctx?.activity)) -1 else screenWidth(ctx?.activity)
}

fun screenHeight(ctx: Fragment?): Int {
    return if (Checker.assertActivityDestroyed(ctx?.activity)) -1 else screenHeight(ctx?.activity)
}


@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
fun Activity?.windowWidth(): Int {
    return screenWidth(this)
}


@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
fun Fragment?.windowWidth(): Int {
    if (this == null) {
        return -1
    }
    // A fragment that has no activity gives -1.
    return this.activity?.windowWidth() ?: -1
}

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
fun Context?.windowWidth(): Int {
    if (this == null){
        return -1
    }
    // Only an Activity context is measured. Any other kind of context, such as the application
    // context, gives -1.
    return (this as? Activity)?.windowWidth() ?: -1
}

@RequiresApi(Build.VERSION_CODES.N)
fun Activity.inMultiWindowMode():Boolean{
   return this.isInMultiWindowMode()
}
