/*
 * Converts bytes to and from single-line Base64 text, returning null instead of throwing when
 * conversion fails, such as on malformed input.
 */
package com.jj.common.utils

import android.util.Base64

fun ByteArray.encode2String(): String? {
    val bytes = this
    return try {
        String(Base64.encode(bytes, Base64.NO_WRAP))
    } catch (e: Throwable) {
        null
    }
}

fun String.decode2ByteArray(): ByteArray? {
    val base64String = this
    return try {
        Base64.decode(base64String, Base64.NO_WRAP)
    } catch (e: Throwable) {
        null
    }
}
