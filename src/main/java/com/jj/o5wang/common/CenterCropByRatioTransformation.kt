/*
 * Glide transformation that center-crops a bitmap to a width/height ratio without scaling it.
 * transform rejects empty bitmaps and non-positive ratios, gets the crop rectangle from
 * calculateCropParams and copies that region with Bitmap.createBitmap. Any case that needs no
 * crop, or cannot be cropped, returns the input bitmap itself. Cache identity depends only on
 * targetRatio.
 */
package com.jj.o5wang.common

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * 自定义 Glide Transformation，用于将图片中心裁剪到 targetRatio (width/height)。
 */
class CenterCropByRatioTransformation(
    private val targetRatio: Float // 目标宽高比 (width / height)
) : BitmapTransformation() {

    /**
     * outWidth and outHeight are ignored, so the result keeps the source pixels at their original
     * scale.
     */
    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val srcWidth = toTransform.width
        val srcHeight = toTransform.height

        // This check comes before the ratio division below, so a zero height never reaches it.
        if (srcWidth <= 0 || srcHeight <= 0) {
            return toTransform // 图片尺寸无效，直接返回
        }

        if (targetRatio <= 0) {
            return toTransform // 目标比例无效
        }

        val srcRatio = srcWidth.toFloat() / srcHeight.toFloat()

        // 计算需要从原图中截取的区域
        val (cropWidth, cropHeight, xOffset, yOffset) =
            calculateCropParams(srcWidth, srcHeight, srcRatio, targetRatio)

        // 如果裁剪尺寸与原图一致，则无需处理
        if (cropWidth == srcWidth && cropHeight == srcHeight) {
            return toTransform
        }

        // 创建裁剪后的新 Bitmap
        return try {
            // Glide releases the input itself once a new bitmap is returned.
            Bitmap.createBitmap(toTransform, xOffset, yOffset, cropWidth, cropHeight)
        } catch (e: IllegalArgumentException) {
            // 裁剪尺寸无效时返回原图
            toTransform
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is CenterCropByRatioTransformation && this.targetRatio == other.targetRatio
    }

    override fun hashCode(): Int {
        // Equal ratios give equal hashes, which matches equals; the disk cache key also uses only
        // targetRatio.
        return -132356103 + targetRatio.hashCode() * 1
    }

    // 用于缓存键的生成
    override fun updateDiskCacheKey(messageDigest: java.security.MessageDigest) {
        messageDigest.update(ID_BYTES)
        // 使用 targetRatio 的字符串表示来确保不同比例有不同的缓存键
        messageDigest.update(targetRatio.toString().toByteArray())
    }

    companion object {
        private const val VERSION = 1
        private const val ID = "com.jj.o5wang.common.CenterCropByRatioTransformation"
        private val ID_BYTES = "$ID-$VERSION".toByteArray()
    }

    // 裁剪参数的内部数据类
    private data class CropParams(val width: Int, val height: Int, val x: Int, val y: Int)

    /**
     * 计算图片中心裁剪的参数。
     * @param srcWidth 源图宽度
     * @param srcHeight 源图高度
     * @param srcRatio 源图宽高比
     * @param targetRatio 目标宽高比
     * @return CropParams 对象包含裁剪的 x, y, width, height
     */
    private fun calculateCropParams(
        srcWidth: Int,
        srcHeight: Int,
        srcRatio: Float,
        targetRatio: Float
    ): CropParams {
        var cropX: Int
        var cropY: Int
        var cropWidth: Int
        var cropHeight: Int

        /**
         * Example: 1200x600 with targetRatio 1.5 gives srcRatio 2.0 and a 900x600 crop at x 150.
         * 600x1200 with the same target gives srcRatio 0.5 and a 600x400 crop at y 400. toInt()
         * truncates the computed side.
         */
        if (srcRatio > targetRatio) { // 源图更宽
            // 根据目标比例，新宽度 = 源高度 * 目标比例
            cropWidth = (srcHeight * targetRatio).toInt()
            cropHeight = srcHeight
            // 水平居中
            cropX = (srcWidth - cropWidth) / 2
            cropY = 0
        } else if (srcRatio < targetRatio) { // 源图更高
            cropWidth = srcWidth
            // 根据目标比例，新高度 = 源宽度 / 目标比例
            cropHeight = (srcWidth / targetRatio).toInt()
            cropX = 0
            // 垂直居中
            cropY = (srcHeight - cropHeight) / 2
        } else { // 比例相同
            return CropParams(srcWidth, srcHeight, 0, 0)
        }
        return CropParams(cropWidth, cropHeight, cropX, cropY)
    }
}
