/*
 * Helpers for picked photos: compressing a Uri with Kirino by callback or by blocking, saving
 * bytes as JPEG files in a cache folder, uploading a file through AliOSSManager, reading image
 * dimensions and center-cropping bitmaps to an aspect ratio. The callback compressor passes its
 * byte result to save2File, while compressSync returns the file Kirino builds. Both turn failures
 * into null. The last two functions expose the extensions in plain call form.
 */
package net.pellazo.compat

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.draravik.kirino.Kirino
import com.draravik.kirino.OnCompressListener
import com.jj.common.utils.FileManager
import com.jj.o5wang.app.App
import net.pellazo.base.utils.AliOSSManager
import java.io.File

/** 把 byte[] 存储到文件 */
fun ByteArray.save2File(): File? {
    return try {
        val file = FileManager.innerCacheDir("book_cover_cip_content_dir")
        // The name is the current time in milliseconds plus .jpg inside the
        // book_cover_cip_content_dir cache folder; any failure creating the folder or writing
        // yields null.
        val toFile = File(file, System.currentTimeMillis().toString() + ".jpg")
        toFile.writeBytes(this)
        toFile
    } catch (e: Throwable) {
        null
    }
}

/** 图片压缩，结果通过回调返回 */
fun Uri.compress(callback: (file: File?, error: String?) -> Unit) {
    Kirino.with(App.context)
        .quality(90)
        .load(this)
        .compressListener(object : OnCompressListener<ByteArray> {
            override fun onError(e: Throwable) {
                callback.invoke(null, e.message)
            }

            override fun onStart() {}

            override fun onSuccess(result: ByteArray?) {
                // A null result reaches the caller as a null file with a null error, and a failed
                // save also gives a null file.
                callback.invoke(result?.save2File(), null)
            }
        })
        .start()
}

/** 图片压缩，阻塞式 */
fun Uri.compressSync(): File? {
    // Any failure, including the cast to File, returns null instead of throwing.
    return try {
        Kirino.with(App.context)
            .load(this)
            .asFile()
            .quality(80)
            .build()
            .startSync() as File
    } catch (e: Throwable) {
        null
    }
}

/** 上传文件到OSS */
fun File.upload2OSS(callback: (url: String?, error: String?) -> Unit) {
    val bytes = try {
        this.readBytes()
    } catch (e: Throwable) {
        null
    }
    if (bytes == null) {
        // A read failure is reported with a fixed message and never reaches AliOSSManager.
        callback.invoke(null, "read photo error")
    } else {
        AliOSSManager.getInstance().upload(bytes, {
            callback.invoke(it, null)
        }, {
            callback.invoke(null, it)
        })
    }
}

fun Bitmap?.recycleSafely() {
    this?.recycle()
}

fun File.photoSize(): Pair<Int, Int> {
    return BitmapFactory.Options().let { options ->
        options.inJustDecodeBounds = true
        // With inJustDecodeBounds only the header is read and no pixels are allocated, so the
        // returned bitmap is null and ignored; for an undecodable file Android reports -1 for both
        // sizes.
        BitmapFactory.decodeFile(this.absolutePath, options)
        Pair(options.outWidth, options.outHeight)
    }
}

/**
 * 将位图按照5:4比例中心裁剪
 *
 * @return 裁剪后的新位图，如果发生异常或原图无效，则返回空
 */
fun Bitmap.cropBitmapTo5x4(): Bitmap? {
    // 标准的封面宽高比 (5 / 4)
    val targetRatio = 5f / 4f

    // A recycled bitmap can't be read, so it yields null rather than an exception.
    if (this.isRecycled) {
        return null
    }

    val bmp = this
    val bitmapWidth = bmp.width
    val bitmapHeight = bmp.height

    // 1. 计算裁剪后的适应尺寸
    // 如果原图比例大于目标比例（原图比较胖），则以原图高度为基准，裁剪掉左右两边
    // 如果原图比例小于目标比例（原图比较瘦），则以原图宽度为基准，裁剪掉上下两边
    val (newWidth, newHeight) = if (bitmapWidth.toFloat() / bitmapHeight > targetRatio) {
        // 以高度为准
        (bitmapHeight * targetRatio).toInt() to bitmapHeight
    } else {
        // 以宽度为准
        bitmapWidth to (bitmapWidth / targetRatio).toInt()
    }

    // 【核心计算】确保起点不为负，且尺寸不能超过原图尺寸
    // coerceAtLeast(0) 防止在极端异常比例下 bitmapWidth - newWidth 变成负数
    val startX = (bitmapWidth - newWidth).coerceAtLeast(0) / 2
    // Example: 1000x600 has ratio 1.67 > 1.25, giving a 750x600 crop from x=125, y=0; 400x600
    // gives 400x320 from x=0, y=140.
    val startY = (bitmapHeight - newHeight).coerceAtLeast(0) / 2

    return try {
        Bitmap.createBitmap(
            bmp,
            startX,
            startY,
            newWidth.coerceAtMost(bitmapWidth), // 双重保险，防止极端情况越界
            newHeight.coerceAtMost(bitmapHeight)
        )
    } catch (e: Exception) {
        // 创建位图失败时返回空
        e.printStackTrace()
        null
    }
}

/**
 * 按指定宽高比中心裁剪位图
 * @param source 原始位图
 * @param targetRatio 目标宽高比
 * @return 裁剪后的位图（或原图）
 */
fun cropBitmapByRatio(source: Bitmap, targetRatio: Float): Bitmap {
    val srcWidth = source.width
    val srcHeight = source.height

    // 极端情况保护：如果原图宽或高为0，直接返回原图防止崩溃
    if (srcWidth <= 0 || srcHeight <= 0) return source

    val srcRatio = srcWidth.toFloat() / srcHeight.toFloat()

    val newWidth: Int
    val newHeight: Int
    val startX: Int
    val startY: Int

    // Ratios are compared exactly as floats, and only an exact match takes the no-crop path, which
    // returns the same Bitmap instance rather than a copy.
    if (srcRatio > targetRatio) {
        // 情况 1: 原图比目标图更扁（左右太宽），以原图高度为基准，裁剪左右
        newHeight = srcHeight
        // Example with targetRatio 1: 1200x800 has ratio 1.5, so the crop is 800x800 starting at
        // x=200, y=0.
        newWidth = (srcHeight * targetRatio).toInt()
        startX = (srcWidth - newWidth) / 2
        startY = 0
    } else if (srcRatio < targetRatio) {
        // 情况 2: 原图比目标图更窄长（上下太长），以原图宽度为基准，裁剪上下
        newWidth = srcWidth
        newHeight = (srcWidth / targetRatio).toInt()
        startX = 0
        startY = (srcHeight - newHeight) / 2
    } else {
        // 情况 3: 宽高比一模一样，无需裁剪，直接返回原图
        return source
    }

    // 利用 coerceIn 确保算出来的偏移量不会超出原图的边界
    val safeX = startX.coerceIn(0, srcWidth - newWidth)
    val safeY = startY.coerceIn(0, srcHeight - newHeight)

    return Bitmap.createBitmap(source, safeX, safeY, newWidth, newHeight)
}

// Function-form calls of the extensions above: name(receiver, ...).
@JvmName("recycleSafelyOf")
fun recycleSafely(receiver: Bitmap?): Unit = receiver.recycleSafely()

/**
 * JvmName gives these wrappers JVM names distinct from the extensions, which would otherwise
 * compile to static methods with identical signatures and clash.
 */
@JvmName("upload2OSSOf")
fun upload2OSS(receiver: File, callback: (url: String?, error: String?) -> Unit): Unit = receiver.upload2OSS(callback)
