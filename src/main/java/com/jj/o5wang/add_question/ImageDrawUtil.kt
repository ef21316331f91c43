/*
 * Loads an image through Glide on the IO dispatcher and copies it into a mutable ARGB_8888 bitmap.
 * The caller then draws on that copy through a Canvas. Any exception, including a failed load,
 * returns null instead of propagating.
 */
package com.jj.o5wang.add_question

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 图片异步加载与绘制工具类
 */
object ImageDrawUtil {
    /**
     * 异步加载图片并执行绘制操作
     * @param context 上下文
     * @param imageUrl 图片地址
     * @param drawAction 画布和图片的绘制逻辑回调
     * @return 绘制后的 Bitmap，失败时返回 null
     */
    suspend fun loadAndDraw(
        context: Context,
        imageUrl: String,
        drawAction: (Canvas, Bitmap) -> Unit
    ): Bitmap? = withContext(Dispatchers.IO) {
        // submit().get() blocks the current thread, so the whole body runs on Dispatchers.IO.
        try {
            // 使用 Glide 同步获取原始图片
            val originalBitmap = Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .submit()
                .get()

            // 创建可编辑的副本
            val drawnBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true)
            val canvas = Canvas(drawnBitmap)

            // 执行传入的绘制逻辑
            drawAction(canvas, drawnBitmap)

            // 回收原始图片
            if (originalBitmap != drawnBitmap) {
                // Frees the source once the editable copy exists. The identity check stops the
                // method from freeing the bitmap it is about to return.
                originalBitmap.recycle()
            }

            drawnBitmap
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
