/*
 * Writes stream, byte-array and bitmap data to a file named within a directory, returning nothing
 * and silently dropping any failure except in the V2 and stream-copy helpers. Every save first
 * calls newFile to replace any existing file with an empty one, then writes to it. closeSafely
 * closes streams without letting close errors escape.
 */
package com.jj.kt.utils.imagecache

import android.graphics.Bitmap
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Copies in 1024-byte chunks until read returns 0 or less; only the output stream is closed, and
 * the caller still owns this input stream.
 */
fun InputStream.saveToFile(dir: String, name: String) {
    runCatching {
        File(dir, name).let {
            it.newFile()
            FileOutputStream(it).run {
                try {
                    val buffer = ByteArray(1024)
                    do {
                        val len = this@saveToFile.read(buffer)
                        if (len > 0) {
                            write(buffer, 0, len)
                        }
                    } while (len > 0)
                } finally {
                    closeSafely()
                }
            }
        }
    }
}

fun InputStream.saveToFile(dir: File, name: String) {
    runCatching {
        File(dir, name).let {
            it.newFile()
            FileOutputStream(it).run {
                try {
                    val buffer = ByteArray(1024)
                    do {
                        val len = this@saveToFile.read(buffer)
                        if (len > 0) {
                            write(buffer, 0, len)
                        }
                    } while (len > 0)
                } finally {
                    closeSafely()
                }
            }
        }
    }
}

/**
 * If dir does not exist, createNewFile throws inside runCatching, so nothing is written and the
 * caller is not told.
 */
fun ByteArray.saveToFile(dir: String, name: String) {
    runCatching {
        File(dir, name).let {
            it.newFile()
            it.writeBytes(this)
        }
    }
}

fun ByteArray.saveToFile(dir: File, name: String) {
    runCatching {
        File(dir, name).let {
            it.newFile()
            it.writeBytes(this)
        }
    }
}

/**
 * Always encodes as JPEG whatever the name's extension; compress is the JPEG quality passed
 * straight to Bitmap.compress, 90 by default.
 */
fun Bitmap.saveToFile(dir: String, name: String, compress: Int = 90) {
    runCatching {
        File(dir, name).let {
            it.newFile()
            FileOutputStream(it).run {
                this@saveToFile.compress(Bitmap.CompressFormat.JPEG, compress, this)
                closeSafely()
            }
        }
    }
}

fun Bitmap.saveToFile(dir: File, name: String, compress: Int = 90) {
    runCatching {
        File(dir, name).let {
            it.newFile()
            FileOutputStream(it).run {
                this@saveToFile.compress(Bitmap.CompressFormat.JPEG, compress, this)
                closeSafely()
            }
        }
    }
}
/**
 * Unlike saveToFile, reports the outcome: the written file on success, or null when creating,
 * opening or compressing throws.
 */
fun Bitmap.saveToFileV2(dir: File, name: String, compress: Int = 90): File?{
    return kotlin.runCatching {
        val file = File(dir, name)
        file.newFile()
        FileOutputStream(file).run {
            this@saveToFileV2.compress(Bitmap.CompressFormat.JPEG, compress, this)
            closeSafely()
        }
        file
    }.getOrNull()
}

/**
 * Deleting first means an existing file is replaced by a new empty one rather than appended to.
 */
fun File.newFile() {
    if (exists()) {
        delete()
    }
    createNewFile()
}

/**
 * Any exception from close is caught and discarded.
 */
fun Closeable.closeSafely() {
    runCatching { this.close() }
}

/**
 * Neither stream is closed here, and read or write failures propagate to the caller as
 * IOException.
 */
@Throws(IOException::class)
fun OutputStream.writeFromInputStream(ins: InputStream) = run {
    val buffer = ByteArray(1024)
    do {
        var len = ins.read(buffer)
        if (len > 0) {
            this.write(buffer, 0, len)
        }
    } while (len > 0)
}

// Function-form calls of the extensions above: name(receiver, ...).
@JvmName("closeSafelyOf")
fun closeSafely(receiver: Closeable): Unit = receiver.closeSafely()
