/*
 * Hashes the string's UTF-8 bytes with MD5 and returns lowercase hex, or null if hashing throws; a
 * plain function form forwards to the extension.
 */
package com.jj.common.utils

import java.security.MessageDigest

fun String.md5(): String? {
    val bs =
        try {
            MessageDigest.getInstance("MD5")
                .digest(toByteArray())
        } catch (e: Throwable) {
            return null
        }

    return StringBuilder(bs.size * 2).apply {
        bs.forEach {
            val i: Int = it.toInt() and 0xFF
            // Pads single-digit bytes, e.g. 0x0A becomes "0a", so each byte gives two characters.
            if (i < 0x10) append("0")
            append(Integer.toHexString(i))
        }
    }.toString()
}

// Function-form calls of the extensions above: name(receiver, ...).
@JvmName("md5Of")
fun md5(receiver: String): String? = receiver.md5()
