/*
 * Wraps image checks and corner detection. checkImage decodes the bytes and passes the bitmap to
 * OpenCV.process, which reports an integer. The callback form of detectCorner runs on a
 * TaskManager task and posts its result through HandlerUtils. The suspend forms call the image
 * processor directly on the caller's coroutine context and turn any throwable into null.
 */
package com.jj.o5wang.bookinfo.helper

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PointF
import com.jj.common.utils.Logger
import com.jj.o5wang.utils.OpenCV
import com.taltetia.image_processor.ImageProcessProxy
import net.pellazo.base.utils.HandlerUtils
import com.fenledex.jj.util.TaskManager
import net.pellazo.base.utils.msg
import net.pellazo.compat.recycleSafely

/**
 * A null image reports -1 without calling OpenCV.
 */
fun checkImage(ctx: Activity, image: ByteArray?, result:(Int)->Unit) {
    if (image == null) {
        result(-1)
    } else {
        // Bytes that don't decode report -1 too.
        val bitmap = BitmapFactory.decodeByteArray(image, 0, image.size) ?: return result(-1)
        OpenCV.process(ctx, bitmap) {
            // The bitmap is recycled before result runs, so result must not use it.
            bitmap.recycleSafely()
            result(it.toInt())
        }
    }
}

fun detectCorner(ctx: Activity, image: Bitmap, callback: (List<PointF>) -> Unit) {
    // Enables OpenCV before the background detection starts.
    OpenCV.enable()
    TaskManager.getInstance().addTask {
        val corners = ImageProcessProxy.detectCorner(image)
        HandlerUtils.getInstance().post {
            // A null corner list reaches the callback as an empty list.
            callback(corners ?: emptyList())
        }
    }
}

/**
 * Does not switch dispatcher itself, so the caller chooses the thread.
 */
suspend fun detectCorner(image: Bitmap): List<PointF>? {
    return try {
        ImageProcessProxy.detectCorner(image)
    } catch (e: Throwable) {
        null
    }
}

suspend fun applyPerspectiveTransform(image: Bitmap, corners: List<PointF>): Bitmap? {
    return try {
        ImageProcessProxy.applyPerspectiveTransform(image, corners)
    } catch (e:Throwable) {
        Logger.d("applyPerspectiveTransform error:${e.msg()}")
        null
    }
}
