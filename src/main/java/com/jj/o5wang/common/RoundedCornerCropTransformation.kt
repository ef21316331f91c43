/*
 * Glide bitmap transformation that rounds the corners of the whole bitmap without cropping or
 * resizing it. Any radius of zero or less returns the input unchanged. equals, hashCode and the
 * disk cache key depend only on cornerRadius, so instances with the same radius share cached
 * results.
 */
package com.jj.o5wang.common

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest
import kotlin.text.Charsets

class RoundedCornerCropTransformation(private val cornerRadius: Float) : BitmapTransformation() {
    companion object {
        private const val VERSION = 1
        private const val ID =
            "com.jj.o5wang.common.RoundedCornerCropTransformation"
        private val ID_BYTES = "$ID-$VERSION".toByteArray(Charsets.UTF_8)
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // 对收到的图片进行圆角处理
        return applyRoundedCorners(toTransform, pool, cornerRadius)
    }

    private fun applyRoundedCorners(source: Bitmap, pool: BitmapPool, radius: Float): Bitmap {
        // In this case the input bitmap itself is returned, not a copy.
        if (radius <= 0f) return source

        // The output always has the source's size and uses ARGB_8888, so rounding does not change
        // the dimensions. outWidth and outHeight are ignored.
        val output = pool.get(source.width, source.height, Bitmap.Config.ARGB_8888)
            ?: Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(output)
        val paint = Paint().apply {
            isAntiAlias = true
            shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        val rect = RectF(0f, 0f, source.width.toFloat(), source.height.toFloat())
        // CLAMP shader mode plus a rectangle the size of the source map the pixels one to one.
        // Only the corner areas outside the radius are left undrawn.
        canvas.drawRoundRect(rect, radius, radius, paint)

        return output
    }

    override fun equals(other: Any?): Boolean {
        return other is RoundedCornerCropTransformation && cornerRadius == other.cornerRadius
    }

    override fun hashCode(): Int {
        return -796594844 + cornerRadius.hashCode()
    }

    /**
     * The versioned ID separates this transformation's disk entries from other transformations,
     * and the radius text separates entries with different radii.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        messageDigest.update(cornerRadius.toString().toByteArray(Charsets.UTF_8))
    }
}
