/*
 * Runs Runnables on the main thread through one process-wide Handler. globalClear removes every
 * pending callback and message on that Handler, whoever posted it.
 */
package com.jj.common.utils

import android.os.Handler
import android.os.Looper

private val globalHandler = Handler(Looper.getMainLooper())

fun globalPost(run: Runnable) {
    globalHandler.post(run)
}

fun globalPostDelayed(delay: Long, run: Runnable) {
    globalHandler.postDelayed(run, delay)
}

fun globalCancel(run: Runnable) {
    globalHandler.removeCallbacks(run)
}

fun globalClear() {
    globalHandler.removeCallbacksAndMessages(null)
}
