/*
 * Checks whether an Activity is destroyed and dispatches blocks to the main thread or a background
 * task queue.
 */
package net.pellazo.base.utils

import com.fenledex.jj.util.TaskManager
import android.app.Activity
import android.os.Looper

object AndroidUtils {
    fun activityDestroyed(ctx: Activity?): Boolean {
        if (ctx != null && ctx.isDestroyed) {
            return true
        }
        return false

    }

    fun runOnUiThread(block: () -> Unit) {
        // Runs inline when already on the main thread, otherwise posts through HandlerUtils.
        if (Looper.getMainLooper().getThread() === Thread.currentThread()) {
            block.invoke()
        } else {
            HandlerUtils.getInstance().post {
                block.invoke()
            }
        }
    }
    fun runOnBackgroundThread(block: () -> Unit) {
        TaskManager.getInstance().addTask {
            block.invoke()
        }
    }
}
