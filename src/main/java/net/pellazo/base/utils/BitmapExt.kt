/*
 * Bitmap helpers: recycle only if not yet recycled, swallowing exceptions, and encode as JPEG at
 * quality 85 into bytes.
 */
package net.pellazo.base.utils

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

fun Bitmap.recycleSafely() {
    runCatching {
        if (!isRecycled) {
            recycle()
        }
    }
}

fun Bitmap.bytes() :ByteArray{
    val compressed  = ByteArrayOutputStream()
    this.compress(Bitmap.CompressFormat.JPEG, 85, compressed)
    return compressed.toByteArray()
}
