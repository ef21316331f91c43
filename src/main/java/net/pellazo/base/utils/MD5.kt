package net.pellazo.base.utils

import java.security.MessageDigest

/**
 * Hex digests (lower case) for file names and the WeChat signature.
 */
object MD5 {

    @JvmStatic
    fun md5(text: String): String = hex("MD5", text.toByteArray(Charsets.UTF_8))

    @JvmStatic
    fun sha1(text: String): String = hex("SHA-1", text.toByteArray(Charsets.UTF_8))

    /** Null when the digest can't be made. */
    @JvmStatic
    fun getMessageDigest(bytes: ByteArray?): String? =
        if (bytes == null) null else runCatching { hex("MD5", bytes) }.getOrNull()

    private fun hex(algorithm: String, bytes: ByteArray): String =
        MessageDigest.getInstance(algorithm).digest(bytes).joinToString("") { "%02x".format(it) }
}
