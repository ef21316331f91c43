/*
 * Helpers for thread hopping and device checks: runOnUiThread runs inline on the main thread or
 * posts through HandlerUtils, and runOnBackgroundThread queues work on TaskManager.
 */
package com.taltetia.kt.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import com.fenledex.jj.util.HandlerUtils
import com.fenledex.jj.util.TaskManager

object  AndroidUtils{
    /**
     * 检查Activity是否已经被销毁
     */
    fun  activityDestroyed(ctx: Activity?): Boolean {
        // A null activity counts as not destroyed.
        return ctx != null && ctx.isDestroyed
    }

    fun runOnUiThread(block: () -> Unit) {
        // On the main thread the block runs synchronously before this call returns.
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            block()
        } else {
            HandlerUtils.getInstance().post { block() }
        }
    }


    fun  runOnBackgroundThread(block: () -> Unit) {
        TaskManager.getInstance().addTask { block() }
    }
    fun  Context.hasGps():Boolean{
        return  packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS)
    }
}
