/*
 * Decodes the image file at url, runs corner detection on the bitmap, and applies the resulting
 * points to the given page and crop view on the main thread. A missing or undecodable file, a
 * detection error, or a result that isn't exactly four points all fall back to the default inset
 * corners. Decoding and detection run on whatever dispatcher the caller uses.
 */
package com.jj.o5wang.classroom.ui

import android.graphics.BitmapFactory
import com.jj.common.utils.Logger
import com.jj.common.utils.json
import com.jj.common.utils.recycleSafely
import com.jj.kt.utils.imagecache.closeSafely
import com.jj.o5wang.add_question.widget.CropImageView2
import com.taltetia.image_processor.ImageProcessProxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream

suspend fun MarkWrongQuestionActivity.loadHomeworkPreviewCorners(
    url: String,
    position: Int,
    civ: CropImageView2
) {
    val bitmap = kotlin.runCatching {
        val inputStream = FileInputStream(File(url))
        val opts = BitmapFactory.Options()
        // With inScaled off, the bitmap keeps the pixel size stored in the file, with no density
        // scaling.
        opts.inScaled = false
        val decoded = BitmapFactory.decodeStream(inputStream, null, opts)
        inputStream.closeSafely()
        decoded
    }.getOrNull()
    val points = if (bitmap != null) {
        Logger.d("[markWrongQuestionActivity] bitmap info ................... start")
        Logger.d("width=${bitmap.width}")
        Logger.d("height=${bitmap.height}")
        Logger.d("byteCount=${bitmap.getByteCount()}")
        Logger.d("allocationByteCount=${bitmap.allocationByteCount}")
        Logger.d("[markWrongQuestionActivity] bitmap info ................... end")
        kotlin.runCatching { ImageProcessProxy.detectCorner(bitmap) }.getOrNull() ?: defaultCorners()
    } else {
        defaultCorners()
    }
    // The bitmap is recycled only after detectCorner has returned, because detection reads its
    // pixels.
    bitmap.recycleSafely()
    Logger.d("points=${points.json()}")

    if (points.size == 4) {
        withContext(Dispatchers.Main) {
            applyCorners(position, points, civ)
        }
    } else {
        withContext(Dispatchers.Main) {
            applyDefaultCorners(position, civ)
        }
    }
}
