/*
 * Writes an InputStream, a byte array or a Bitmap to a named file under a directory given either
 * as a path string or as a File. Each saver first resets the target with newFile (delete, then
 * create) and then writes. All of this runs inside runCatching, so failures are discarded; only
 * saveToFileV2 signals failure, by returning null. Bitmaps are always encoded as JPEG. The input
 * stream is never closed here, so the caller keeps ownership of it.
 */
package com.taltetia.kt.utils.imagecache

import android.graphics.Bitmap
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

/**
 * Copies in 1024-byte chunks until read returns -1. For example, a 2500-byte stream is written as
 * 1024, 1024 and 452 bytes. use closes the file, but the source stream stays open.
 */
fun InputStream.saveToFile(dir: String, name: String) {
    runCatching {
        val file = File(dir, name).apply { newFile() }
        FileOutputStream(file).use { fos ->
            val buffer = ByteArray(1024)
            while (true) {
                val read = read(buffer)
                if (read <= 0) break
                fos.write(buffer, 0, read)
            }
        }
    }
}

/**
 * Same copy as the String overload, with the directory given as a File.
 */
fun InputStream.saveToFile(dir: File, name: String) {
    runCatching {
        val file = File(dir, name).apply { newFile() }
        FileOutputStream(file).use { fos ->
            val buffer = ByteArray(1024)
            while (true) {
                val read = read(buffer)
                if (read <= 0) break
                fos.write(buffer, 0, read)
            }
        }
    }
}

/**
 * writeBytes replaces the whole file content with this array. Any IOException, such as a missing
 * parent directory, is swallowed.
 */
fun ByteArray.saveToFile(dir: String, name: String) {
    runCatching {
        val file = File(dir, name).apply { newFile() }
        file.writeBytes(this)
    }
}

fun ByteArray.saveToFile(dir: File, name: String) {
    runCatching {
        val file = File(dir, name).apply { newFile() }
        file.writeBytes(this)
    }
}

/**
 * compress is the JPEG quality passed to Bitmap.compress, 0 to 100, with a default of 90.
 */
fun Bitmap.saveToFile(dir: String, name: String, compress: Int = 90) {
    runCatching {
        val file = File(dir, name).apply { newFile() }
        val fos = file.outputStream()
        compress(Bitmap.CompressFormat.JPEG, compress, fos)
        fos.closeSafely()
    }
}

fun Bitmap.saveToFile(dir: File, name: String, compress: Int = 90) {
    runCatching {
        val file = File(dir, name).apply { newFile() }
        val fos = file.outputStream()
        compress(Bitmap.CompressFormat.JPEG, compress, fos)
        fos.closeSafely()
    }
}

/**
 * Same as saveToFile, but returns the written file, or null if any step throws, so callers can
 * tell whether it succeeded.
 */
fun Bitmap.saveToFileV2(dir: File, name: String, compress: Int = 90): File? {
    return runCatching {
        val file = File(dir, name).apply { newFile() }
        val fos = file.outputStream()
        compress(Bitmap.CompressFormat.JPEG, compress, fos)
        fos.closeSafely()
        file
    }.getOrNull()
}

/**
 * Leaves an empty file at this path by deleting an existing one first. createNewFile throws
 * IOException when the parent directory does not exist, and the savers catch that.
 */
fun File.newFile() {
    if (exists()) {
        delete()
    }
    createNewFile()
}

/**
 * Any exception from close is dropped.
 */
fun Closeable.closeSafely() {
    runCatching { close() }
}

/**
 * Same chunked copy, but into this stream. Neither stream is closed here, and without runCatching,
 * IO errors reach the caller.
 */
fun OutputStream.writeFromInputStream(ins: InputStream) {
    val buf = ByteArray(1024)
    while (true) {
        val read = ins.read(buf)
        if (read <= 0) {
            break
        }
        write(buf, 0, read)
    }
}
