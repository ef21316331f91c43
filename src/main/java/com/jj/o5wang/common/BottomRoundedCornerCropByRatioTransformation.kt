/*
 * Glide transformation that center-crops an image to a width/height ratio, then paints it into a
 * new bitmap whose bottom two corners are rounded and whose top corners stay square. transform
 * runs cropByRatio and then applyBottomRoundedCorners, and returns the intermediate crop to
 * Glide's pool once it has been drawn. equals, hashCode and updateDiskCacheKey all use targetRatio
 * and cornerRadius, so instances with equal values share cached results.
 */
package com.jj.o5wang.common

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class BottomRoundedCornerCropByRatioTransformation(
    // 目标宽高比（宽/高）
    private val targetRatio: Float,
    // 底部圆角半径（像素）
    private val cornerRadius: Float
) : BitmapTransformation() {
    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // outWidth and outHeight are ignored, so the result has the cropped size and not the size
        // Glide requested.
        val cropped = cropByRatio(toTransform, pool)
        val result = applyBottomRoundedCorners(cropped, pool, cornerRadius)

        // 将裁剪得到的中间 Bitmap 放回池中
        if (cropped !== toTransform && cropped !== result) {
            // The cropped bitmap goes to the pool only when it is neither Glide's input nor the
            // bitmap being returned.
            pool.put(cropped)
        }

        return result
    }

    /** 中心裁剪 */
    private fun cropByRatio(source: Bitmap, pool: BitmapPool): Bitmap {
        val srcWidth = source.width
        val srcHeight = source.height
        val srcRatio = srcWidth.toFloat() / srcHeight

        // Example: 1000x500 with targetRatio 1.0 gives srcRatio 2.0, and the first branch keeps a
        // 500-wide strip at left 250. 400x800 gives srcRatio 0.5, and the second branch keeps a
        // 400-tall strip at top 200. toInt() truncates the computed side.
        val newRect = when {
            srcRatio > targetRatio -> {
                val newWidth = (srcHeight * targetRatio).toInt()
                val left = (srcWidth - newWidth) / 2
                Rect(left, 0, left + newWidth, srcHeight)
            }
            srcRatio < targetRatio -> {
                val newHeight = (srcWidth / targetRatio).toInt()
                val top = (srcHeight - newHeight) / 2
                Rect(0, top, srcWidth, top + newHeight)
            }
            else -> Rect(0, 0, srcWidth, srcHeight)
        }

        // If createBitmap rejects the rectangle, the uncropped source is rounded instead. A
        // full-size rectangle can make createBitmap hand back the source itself, which is why
        // transform compares by identity before pooling.
        return try {
            Bitmap.createBitmap(
                source,
                newRect.left,
                newRect.top,
                newRect.width(),
                newRect.height()
            )
        } catch (e: IllegalArgumentException) {
            source
        }
    }

    /**
     * 给图片底部两角添加圆角，顶部两角保持直角
     */
    private fun applyBottomRoundedCorners(
        source: Bitmap,
        pool: BitmapPool,
        radius: Float
    ): Bitmap {
        if (radius <= 0) return source

        val width = source.width
        val height = source.height
        // The output matches the cropped size. It comes from the pool when one is available and is
        // the bitmap that transform returns.
        val output = pool.get(width, height, Bitmap.Config.ARGB_8888) ?: run {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        }

        val canvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }

        val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        val path = Path().apply {
            // 整体矩形
            addRect(rect, Path.Direction.CW)
        }

        // 创建底部圆角矩形区域
        val roundedPath = Path()
        val bottomRect = RectF(0f, height - 2 * radius, 2 * radius, height.toFloat())
        val bottomLeftRect = RectF(width - 2 * radius, height - 2 * radius, width.toFloat(), height.toFloat())

        // 添加底部左右两个圆角区域
        roundedPath.addRoundRect(bottomRect, radius, radius, Path.Direction.CW)
        roundedPath.addRoundRect(bottomLeftRect, radius, radius, Path.Direction.CW)

        // 绘制底部圆角路径，实现底角圆角效果
        canvas.drawPath(createBottomRoundedPath(width, height, radius), paint)

        return output
    }

    private fun createBottomRoundedPath(
        width: Int,
        height: Int,
        radius: Float
    ): Path {
        // The outline runs clockwise along the top and right edges and turns each bottom corner
        // with a quadratic curve whose control point is the sharp corner. For 200x100 with radius
        // 20, (200,80) curves to (180,100), a line runs to (20,100), and that curves to (0,80).
        val path = Path()
        val w = width.toFloat()
        val h = height.toFloat()

        path.moveTo(0f, 0f)
        path.lineTo(w, 0f)
        path.lineTo(w, h - radius)
        path.quadTo(w, h, w - radius, h) // 右下角圆弧
        path.lineTo(radius, h)
        path.quadTo(0f, h, 0f, h - radius) // 左下角圆弧
        path.lineTo(0f, 0f)
        path.close()

        return path
    }

    /** 缓存校验 */
    override fun equals(other: Any?): Boolean {
        return other is BottomRoundedCornerCropByRatioTransformation &&
                targetRatio == other.targetRatio &&
                cornerRadius == other.cornerRadius
    }

    override fun hashCode(): Int {
        var result = 1457733177 + targetRatio.hashCode()
        result = 31 * result + cornerRadius.hashCode()
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key is the ID-VERSION bytes followed by both values as text; for example, 1.5 and
        // 24.0 append "1.5" and then "24.0". Raising VERSION changes every key.
        messageDigest.update(ID_BYTES)
        messageDigest.update(targetRatio.toString().toByteArray())
        messageDigest.update(cornerRadius.toString().toByteArray())
    }

    companion object {
        private const val VERSION = 1
        private const val ID = "com.example.BottomRoundedCornerCropByRatioTransformation"
        private val ID_BYTES = "$ID-$VERSION".toByteArray()
    }
}
