@file:JvmName("FileUtilsKt")

package com.jj.kt.utils

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import com.jj.common.utils.FileManager

/*
使用说明
保存图片
save(bitmap)?.let { file -> }
直接保存二进制
save(byteArray)?.let { file -> }
文件夹管理
newFolder("icons")     // 在 cache_dir 下创建子目录
dir.checkDir()         // 确保目录存在
clearTempDir()         // 只删文件，保留目录结构
dir.clear()            // 递归删除文件或目录
*/
val TEMP_DIR: File = FileManager.innerCacheDir("cache_dir")

/**
 * 保存 Bitmap 为 JPEG 到 cache_dir 目录,自动生成时间戳文件名
 * @return 生成的 File 对象，失败返回 null
 */
fun save(data: Bitmap?): File? {
    val baos = ByteArrayOutputStream()
    // A null bitmap or a failed compression leaves the stream empty, so null is returned and no
    // file is written.
    data?.compress(Bitmap.CompressFormat.JPEG, 85, baos)
    return if (baos.size() > 0) {
        save(baos.toByteArray())
    } else null
}

/**
 * 将二进制数据保存为 .jpg 文件到 cache_dir 目录
 * @param data 二进制图片数据
 * @return 生成的 File 对象，失败返回 null
 */
fun save(data: ByteArray): File? {
    // Two saves in the same millisecond produce the same name, and the later one replaces the
    // earlier file.
    val fileName = "${System.currentTimeMillis()}.jpg"
    val file = File(TEMP_DIR, fileName)
    runCatching {
        FileOutputStream(file).use { it.write(data) }
        println()
    }.getOrElse { return null }
    return file
}

/**
 * 检查目录是否存在，不存在则创建
 */
fun File.checkDir() {
    if (!exists()) mkdirs()
}

/**
 * 删除 cache_dir 下的所有文件（不删除子目录及目录本身）
 */
fun clearTempDir() {
    // Only direct children are deleted. Files inside subdirectories stay.
    TEMP_DIR.listFiles()?.filter { it.isFile }?.forEach { it.delete() }
}

/**
 * 递归删除文件或文件夹
 */
fun File.clear() {
    if (!exists()) return
    runCatching { deleteRecursively() }
}

/**
 * 递归删除当前文件夹下的所有文件，保留目录结构
 * 如果当前对象是文件，则删除该文件
 */
fun File.clearFile() {
    if (!exists()) return
    if (isDirectory) {
        // 递归删除所有子文件
        listFiles()?.forEach { it.clearFile() }
    } else {
        // 当前是文件则直接删除
        delete()
    }
}

/**
 * 在指定目录下创建新文件夹，并返回新文件夹对象，当前对象不是目录时返回 null
 */
fun File.newFolder(folder: String): File? {
    if (!isDirectory) return null
    val newFolder = File(this, folder)
    if (!newFolder.exists()) {
        // mkdir creates one level only and its result is ignored, so the returned folder may not
        // exist.
        newFolder.mkdir()
    }
    return newFolder
}
/**
 * 在指定目录下创建新文件夹，并返回新文件夹对象，当前对象不是目录时返回 null
 */
fun File.subDir(folder: String): File? = newFolder(folder)

/**
 * 在 cache_dir 下创建子目录，如果已存在则直接返回
 * @return File 对应的子目录
 */
fun newFolder(subDir: String): File = File(TEMP_DIR, subDir).apply {
    if (!exists()) mkdir()
}
fun max(a: Int, b: Int): Int {
    return if (a > b) {
        a;
    } else {
        b;
    }
}
