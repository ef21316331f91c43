/*
 * Glide bitmap transformation that first center-crops the image to a width/height ratio and then
 * rounds its corners. transform feeds the crop into applyRoundedCorners and returns the crop to
 * the pool when it is only a temporary. The result size comes from the source and targetRatio;
 * outWidth and outHeight are not used. equals, hashCode and updateDiskCacheKey all depend on both
 * constructor values, so each distinct ratio and radius pair gets its own cache entries.
 */
package com.jj.o5wang.common

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest
import kotlin.text.Charsets

class RoundedCornerCropByRatioTransformation(
    private val targetRatio: Float,
    private val cornerRadius: Float
) : BitmapTransformation() {
    companion object {
        private const val VERSION = 1
        private const val ID = "com.jj.o5wang.common.RoundedCornerCropByRatioTransformation"
        /**
         * The ID and VERSION are written into the disk cache key, so changing VERSION keeps new
         * results apart from old cached ones.
         */
        private val ID_BYTES = "$ID-$VERSION".toByteArray(Charsets.UTF_8)
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val cropped = cropByRatio(toTransform, pool)
        val output = applyRoundedCorners(cropped, pool, cornerRadius)
        // 确保回收中间临时Bitmap
        if (cropped !== toTransform && cropped !== output) {
            // This runs only when the crop is a new bitmap that is not also the output. When
            // radius <= 0 the crop is returned as is, so it must not go to the pool.
            pool.put(cropped)
        }
        return output
    }

    private fun cropByRatio(source: Bitmap, pool: BitmapPool): Bitmap {
        val width = source.width
        val height = source.height
        // For example, a 1000x500 source gives 2.0. With targetRatio 1.0 the width is cut to 500
        // starting at left 250 (250..750). A 500x1000 source instead keeps rows 250..750.
        val aspectRatio = width.toFloat() / height

        val srcRect = if (aspectRatio > targetRatio) {
            //裁剪左右
            val croppedWidth = (height * targetRatio).toInt()
            val left = (width - croppedWidth) / 2
            Rect(left, 0, left + croppedWidth, height)
        } else if (aspectRatio < targetRatio) {
            //裁剪上下
            val croppedHeight = (width / targetRatio).toInt()
            val top = (height - croppedHeight) / 2
            Rect(0, top, width, top + croppedHeight)
        } else {
            //原图不需要处理
            Rect(0, 0, width, height)
        }
        return try {
            Bitmap.createBitmap(source, srcRect.left, srcRect.top, srcRect.width(), srcRect.height())
        } catch (e: IllegalArgumentException) {
            // If the rectangle cannot be cut, the uncropped source is used, so the image keeps its
            // own ratio.
            source
        }
    }


    private fun applyRoundedCorners(source: Bitmap, pool: BitmapPool, radius: Float): Bitmap {
        if (radius <= 0f) return source

        // Reuses a pooled bitmap of the same size when one is available, and allocates a new one
        // otherwise.
        val output = pool.get(source.width, source.height, Bitmap.Config.ARGB_8888) ?: Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(output)
        val paint = Paint().apply {
            isAntiAlias = true
            shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }

        val rectF = RectF(0f, 0f, source.width.toFloat(), source.height.toFloat())
        // The shader paints source pixels only inside the rounded rectangle, so the corners
        // outside the arcs get no source pixels.
        canvas.drawRoundRect(rectF, radius, radius, paint)

        return output
    }

    override fun equals(other: Any?): Boolean {
        return other is RoundedCornerCropByRatioTransformation &&
                targetRatio == other.targetRatio &&
                cornerRadius == other.cornerRadius
    }

    override fun hashCode(): Int {
        return (-383062634 + targetRatio.hashCode()) * 31 + cornerRadius.hashCode()
    }

    /**
     * Both values go in as their toString text, so any two instances with equal values write the
     * same bytes.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        messageDigest.update(targetRatio.toString().toByteArray(Charsets.UTF_8))
        messageDigest.update(cornerRadius.toString().toByteArray(Charsets.UTF_8))
    }
}
