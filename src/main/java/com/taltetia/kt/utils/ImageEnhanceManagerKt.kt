/*
 * Writes decoded Base64 image data to a file and returns whether the write succeeded.
 */
package com.taltetia.kt.utils

import android.util.Base64
import java.io.File
import java.io.FileOutputStream

/**
 * 图片base64转本地，存储在指定路径
 */
fun base64ToImageFile(base64: String, outputFile: File): Boolean {
    if (base64.isBlank()) return false
    return try {
        // 去掉可能带上的 data URI 前缀：data:image/jpeg;base64,xxxxx
        val pureBase64 = base64.substringAfter("base64,", base64).trim()
        // Malformed Base64 throws here; the exception is caught below and the function returns
        // false.
        val bytes = Base64.decode(pureBase64, Base64.DEFAULT)

        // Missing parent directories are created first.
        outputFile.parentFile?.mkdirs()
        FileOutputStream(outputFile).use { fos ->
            fos.write(bytes)
        }
        true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}
