/*
 * Scores an encoded image with the sharpness overload of OpenCV.process and reports an Int. It
 * gives -1 when the bytes are null or cannot be decoded; otherwise the Double is truncated, so
 * 12.9 becomes 12 and the -1.0 failure value becomes -1.
 */
package com.taltetia.opencv

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import net.braberia.compat.recycleSafely

/**
 * 检查方法
 */
fun checkImage(ctx: Activity, image: ByteArray?, result: (Int) -> Unit) {
    if (image == null) {
        result.invoke(-1)
        return
    }
    val decodeByteArray: Bitmap? = BitmapFactory.decodeByteArray(image, 0, image.size)
    if (decodeByteArray == null) {
        result.invoke(-1)
        return
    }
    OpenCV.process(ctx, decodeByteArray) {
        // The decoded bitmap is recycled only after the score has been computed.
        decodeByteArray.recycleSafely()
        result.invoke(it.toInt())
    }
}
