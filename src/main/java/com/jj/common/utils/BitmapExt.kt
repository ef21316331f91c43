/*
 * Bitmap resizing and cropping helpers that return null, or skip work, rather than throw on
 * invalid sizes or regions. Percentage crops turn fractions into a pixel Rect and hand it to the
 * pixel crop, which checks bounds before copying. specialCrop turns each HomeworkQuestionRect's
 * relative x, y, w and h into a pixel region. It reports each successful crop through a callback.
 */
package com.jj.common.utils

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import com.jj.o5wang.add_question.HomeworkQuestionRect
import net.pellazo.base.utils.msg

/**
 * A null receiver is ignored, so callers can recycle an optional bitmap without checking it first.
 */
fun Bitmap?.recycleSafely() {
    if (this == null) {
        return
    }
    this.recycle()
}

/**
 * 按给定的宽缩放bitmap
 */
fun Bitmap.scaleBitmapToWidth(newWidth: Int): Bitmap? {
    if (newWidth <= 0) {
        return null
    }
    // 按比例计算缩放后的高度
    val originalWidth = width
    val originalHeight = height
    // The height keeps the aspect ratio and is truncated: a 400x300 bitmap scaled to width 200
    // gets 200*300/400 = 150.
    val newHeight = newWidth * 1f * originalHeight / originalWidth

    // 缩放Bitmap
    return Bitmap.createScaledBitmap(this, newWidth, newHeight.toInt(), true)
}

/**
 * 精确裁剪:入参是精确的像素坐标
 */
fun Bitmap.crop(rect: Rect): Bitmap? {
    // isEmpty is true when the width or height is zero or negative.
    if (rect.isEmpty) {
        return null
    }
    // 确保矩形区域位于图片范围内
    if (rect.left < 0 || rect.top < 0 || rect.right > width || rect.bottom > height) {
        return null
    }
    // 调整矩形区域以适应图片范围（可选，取决于你的需求）
    val adjustedRect = Rect().apply {
        left = rect.left.coerceIn(0, width)
        top = rect.top.coerceIn(0, height)
        right = rect.right.coerceIn(0, width)
        bottom = rect.bottom.coerceIn(0, height)
    }
    // 如果调整后的矩形为空，则直接返回null
    if (adjustedRect.isEmpty) {
        return null
    }
    // 裁剪图片
    return try {
        Bitmap.createBitmap(
            this, adjustedRect.left, adjustedRect.top,
            adjustedRect.width(), adjustedRect.height()
        )
    } catch (e: Exception) {
        // 如果出现异常（例如，到内存不足），则返回null
        e.printStackTrace()
        null
    }
}

fun Bitmap.crop(left: Int, top: Int, right: Int, bottom: Int): Bitmap? {
    return crop(Rect(left, top, right, bottom))
}

/**
 * 方便裁剪:左上右下边界通过图片的百分比来确定，范围是[0-1]意味着0%-100%
 */
fun Bitmap.cropPercentage(leftPercent: Float, topPercent: Float, rightPercent: Float, bottomPercent: Float): Bitmap? {
    // Fractions are clamped to [0,1] and truncated to pixels. On a 200-wide bitmap, leftPercent
    // 0.25 gives left 50, and rightPercent 1.5 is clamped to 1, giving right 200.
    val left = (width * leftPercent.coerceIn(0f, 1f)).toInt()
    val top = (height * topPercent.coerceIn(0f, 1f)).toInt()
    val right = (width * rightPercent.coerceIn(0f, 1f)).toInt()
    val bottom = (height * bottomPercent.coerceIn(0f, 1f)).toInt()
    val rect = Rect(left, top, right, bottom)
    return this.crop(rect)
}

fun Bitmap.cropPercentage(rect: RectF): Bitmap? {
    return this.cropPercentage(rect.left, rect.top, rect.right, rect.bottom)
}
fun Bitmap.specialCrop(rects: List<HomeworkQuestionRect>, callback: (HomeworkQuestionRect, bmp: Bitmap?) -> Unit) {
    if (rects.isEmpty()) {
        return
    }
    if (this.isRecycled) {
        return
    }
    val originalWidth = this.width
    val originalHeight = this.height
    rects.forEach { rect ->
        // 确保x, y, w, h值在[0,1]范围内，代表相对坐标
        val x = rect.x.coerceIn(0f, 1f)
        val y = rect.y.coerceIn(0f, 1f)
        // The width is capped to what remains right of x: x 0.8 and w 0.5 give w 0.2. On a
        // 1000-pixel-wide bitmap, that crops from 800 with width 200.
        val w = rect.w.coerceIn(0f, 1f - x)  // 确保裁剪宽度不超过右边界
        val h = rect.h.coerceIn(0f, 1f - y)  // 确保裁剪高度不超过下边界

        // 计算实际裁剪区域的坐标和大小
        val cropX = (x * originalWidth).toInt()
        val cropY = (y * originalHeight).toInt()
        val cropWidth = (w * originalWidth).toInt()
        val cropHeight = (h * originalHeight).toInt()

        // Regions that truncate to zero pixels are skipped without calling callback.
        if (cropWidth > 0 && cropHeight > 0) {
            try {
                val croppedBitmap = Bitmap.createBitmap(
                    this, cropX, cropY, cropWidth, cropHeight
                )
                callback(rect, croppedBitmap)
            } catch (e: Exception) {
                Logger.e("BitmapSpecialCrop,Callback failed for rect id=${rect.id},${e.msg()}")
            }
        }
    }
}

// Function-form calls of the extensions above: name(receiver, ...).
@JvmName("recycleSafelyOf")
fun recycleSafely(receiver: Bitmap?): Unit = receiver.recycleSafely()
