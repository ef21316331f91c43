/*
 * Writes byte arrays and bitmaps as JPEG files into a cache directory, and creates or empties
 * folders. Saving a bitmap compresses it into memory first, then hands the bytes to the byte-array
 * save, so both paths share its naming and null-on-failure result.
 */
package com.taltetia.kt.utils

import android.graphics.Bitmap
import net.braberia.compat.FileManager
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * 临时文件目录
 */
val TEMP_DIR = FileManager.innerCacheDir("cache_dir")

/**
 * 文件保存
 */
fun save(data: ByteArray): File? {
    // 如果保存失败, 返回 null
    val file = runCatching {
        // The name is the current time in milliseconds, e.g. 123456.jpg.
        val file = File(TEMP_DIR, System.currentTimeMillis().toString() + ".jpg")
        FileOutputStream(file).use { it.write(data) }
        println()
        file
    }.getOrNull()
    return file
}

fun newFolder(subDir: String): File {
    // mkdir creates only the last path segment, and the File is returned whether or not creation
    // succeeded.
    val file = File(TEMP_DIR, subDir)
    if (!file.exists()) {
        file.mkdir()
    }
    return file
}

/**
 * A null bitmap leaves the stream empty, so the size check returns null instead of writing an
 * empty file; 85 is the JPEG quality on a 0–100 scale.
 */
fun save(data: Bitmap?) = ByteArrayOutputStream().apply {
    data?.compress(Bitmap.CompressFormat.JPEG, 85, this)
}.let { bytes ->
    if (bytes.size() > 0)
        bytes.toByteArray().let {
            save(it)
        } else null
}


fun clearTempDir() {
    // listFiles gives null when the directory is missing or unreadable, and then nothing is done;
    // subdirectories are kept.
    val files = TEMP_DIR.listFiles() ?: return
    files.filter {
        it.isFile
    }.forEach {
        it.delete()
    }
}

/**
 * 检查文件夹是否存在, 不存在则创建
 */
fun File.checkDir() {
    if (!this.exists()) {
        this.mkdirs()
    }
}

fun File.clear() {
    if (this.exists().not()) {
        return
    }
    runCatching {
        this.deleteRecursively()
    }
}

/**
 * Unlike clear, this keeps every directory and deletes only the regular files at each depth.
 */
fun File.clearFile() {
    if (exists().not()) {
        return
    }
    if (isDirectory) {
        listFiles()?.forEach {
            it.clearFile()
        }
    } else {
        delete()
    }
}

fun File.newFolder(folder: String): File? {
    // Returns null when the receiver is not an existing directory.
    if (!isDirectory) {
        return null
    }
    val file = File(this, folder)
    if (!file.exists()) {
        file.mkdir()
    }
    return file
}

fun File.subDir(folder: String): File? {
    return newFolder(folder)
}

fun max(a: Int, b: Int): Int {
    return if (a <= b) b else a
}
