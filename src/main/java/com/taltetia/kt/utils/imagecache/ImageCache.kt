/*
 * Keeps a flat file cache keyed by image URL: each URL maps to one file in cacheDir named by
 * MD5.md5(url). exist and loadImage look that file up, saveImage writes a stream into it, and
 * deleteImage and deleteAllImage remove entries. A null or empty hash makes lookups report absence
 * and makes saves and deletes do nothing. The same URL always maps to the same file, so saving
 * again overwrites the earlier image.
 */
package com.taltetia.kt.utils.imagecache

import com.fenledex.jj.util.MD5
import com.taltetia.kt.utils.clearFile
import net.braberia.compat.FileManager
import java.io.File
import java.io.InputStream

/**
 * 图片缓存工具。算法：对图片网络URL使用MD5加密的字符串为文件名
 */
object ImageCache {
    /**
     * Resolved once, when ImageCache is first used, and shared by every method.
     */
    private val cacheDir = FileManager.innerCacheDir("glide_image_cache")

    fun exist(url: String): Boolean {
        val md5 = MD5.md5(url)
        if (md5.isNullOrEmpty()) {
            return false
        }
        return File(cacheDir, md5).exists()
    }

    /**
     * 读取本地是否有匹配的图片文件
     */
    fun loadImage(url: String, success: ((File?) -> Unit)? = null, error: ((String) -> Unit)? = null) {
        // The return below leaves loadImage directly, because runCatching is inline. An exception
        // thrown inside the success callback is also caught and sent to error. success(null) means
        // the image is not cached and is not treated as a failure.
        runCatching {
            val md5 = MD5.md5(url)
            if (md5.isNullOrEmpty()) {
                error?.invoke("无本地文件")
                return
            }
            val imageFile = File(cacheDir, md5)
            success?.invoke(if (imageFile.exists()) imageFile else null)
        }.exceptionOrNull()?.let {
            // A Throwable without a message is reported as an empty string.
            error?.invoke(it.message ?: "")
        }
    }

    /**
     * 图片存储到文件夹，m缓存地址加密后的字符串为文件名
     */
    fun saveImage(url: String, image: InputStream) {
        runCatching {
            val md5 = MD5.md5(url)
            if (md5.isNullOrEmpty()) {
                return
            }
            File(cacheDir, md5).newFile()
            // saveToFile swallows its own write errors, so a failed save leaves an empty or
            // partial file. The stream is not closed here.
            image.saveToFile(cacheDir, md5)
        }
    }

    fun deleteImage(url: String) {
        runCatching {
            val md5 = MD5.md5(url)
            if (md5.isNullOrEmpty()) {
                return
            }
            File(cacheDir, md5).delete()
        }
    }

    fun deleteAllImage() {
        runCatching {
            // listFiles returns null when the directory is missing, in which case nothing happens.
            // Otherwise each entry is passed to clearFile.
            cacheDir.listFiles()?.forEach { it.clearFile() }
        }
    }
}
