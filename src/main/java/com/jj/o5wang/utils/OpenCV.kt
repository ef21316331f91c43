/*
 * Scores the sharpness of a captured bitmap off the calling thread. process queues the work on the
 * TaskManager, the image processor computes the score, and the result is posted back through
 * HandlerUtils to the callback.
 */
package com.jj.o5wang.utils

import android.app.Activity
import android.graphics.Bitmap
import com.jj.common.utils.Logger
import com.jj.common.utils.destroyed
import com.taltetia.image_processor.ImageProcessProxy
import net.pellazo.base.utils.HandlerUtils
import com.fenledex.jj.util.TaskManager

object OpenCV {
    const val FLAG_PROCESS_ERROR = 3

    const val FLAG_LOAD_CAMERA_DATA_ERROR = 4

    const val FLAG_LOAD_SOURCE_IMAGE_ERROR = 5


    const val CODE_OPENCV_DISABLE = 10

    private var openCVEnable = true

    fun enable(): Boolean {
        return openCVEnable
    }

    fun process(ctx: Activity?, capture: Bitmap, callback: (result: Double) -> Unit) {
        // When the activity is already destroyed nothing is queued, so the callback is never
        // invoked.
        if (ctx.destroyed()) return

        runOnBackgroundThread {
            processInner(capture, callback)
        }
    }

    private fun processInner(capture: Bitmap, callback: (result: Double) -> Unit) {
        Logger.d("process inner")
        // Sharpness score, or -1.0 when processing fails
        val b = kotlin.runCatching {
                    ImageProcessProxy.sharpness(capture)
                }.getOrNull()?:-1.0
        // The callback always runs, including after a failure, and is posted through HandlerUtils
        // rather than run on the worker thread.
        runOnUiThread {  callback(b)
        }
    }

    private fun runOnUiThread(block : () -> Unit) {
        HandlerUtils.getInstance().post {
            block()
        }
    }

    private fun runOnBackgroundThread(block : () -> Unit) {
        TaskManager.getInstance().addTask {
            block()
        }
    }

}
