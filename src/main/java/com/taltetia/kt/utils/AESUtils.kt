package com.taltetia.kt.utils

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

private val encryptCipher = mutableMapOf<String, Cipher>()
private val decryptCipher = mutableMapOf<String, Cipher>()

/** 字符串 加密成 byte array
 * @param key 密钥
 */
fun String.encrypt2ByteArray(key: String): ByteArray? = runCatching {
    initCipher(key, true)?.doFinal(encodeToByteArray())
}.getOrNull()

/** 字符串 加密成 base64 字符串
 * @param key 密钥
 */
fun String.encrypt2Base64String(key: String): String? = runCatching {
    initCipher(key, true)?.doFinal(encodeToByteArray())?.encode2String()
}.getOrNull()

/** 字符串 加密成 字符串
 * @param key 密钥
 */
fun String.encrypt2String(key: String): String? = runCatching {
    initCipher(key, true)?.doFinal(encodeToByteArray())?.encode2String()
}.getOrNull()

/** 字节码 加密成 字节码
 * @param key 密钥
 */
fun ByteArray.encrypt2ByteArray(key: String): ByteArray? = runCatching {
    initCipher(key, true)?.doFinal(this)
}.getOrNull()

/** 字节码 加密成 字符串
 * @param key 密钥
 */
fun ByteArray.encrypt2String(key: String): String? = runCatching {
    initCipher(key, true)?.doFinal(this)?.encode2String()
}.getOrNull()

/** 字节码 加密成 base64 字符串
 * @param key 密钥
 */
fun ByteArray.encrypt2Base64String(key: String): String? = runCatching {
    initCipher(key, true)?.doFinal(this)?.encode2String()
}.getOrNull()

private fun initCipher(key: String, encrypt: Boolean): Cipher? = if (encrypt) {
    if (encryptCipher.containsKey(key)) encryptCipher[key]
    else runCatching {
        SecretKeySpec(key.encodeToByteArray(), "AES").let {
            Cipher.getInstance("AES/ECB/PKCS5Padding").let { c ->
                c.init(Cipher.ENCRYPT_MODE, it)
                encryptCipher[key] = c
                c
            }
        }
    }.getOrNull()
} else {
    if (decryptCipher.containsKey(key)) decryptCipher[key]
    else runCatching {
        SecretKeySpec(key.encodeToByteArray(), "AES").let {
            Cipher.getInstance("AES/ECB/PKCS5Padding").let { c ->
                c.init(Cipher.DECRYPT_MODE, it)
                decryptCipher[key] = c
                c
            }
        }
    }.getOrNull()
}

/** 字节码 解密成 字节码
 * @param key 密钥
 */
fun ByteArray.decrypt2ByteArray(key: String): ByteArray? = runCatching {
    initCipher(key, false)?.doFinal(this)
}.getOrNull()

/** 字节码 解密成 字符串
 * @param key 密钥
 */
fun ByteArray.decrypt2String(key: String): String? = runCatching {
    initCipher(key, false)?.doFinal(this)?.decodeToString()
}.getOrNull()

/** 字符串 解密
 * @param key 密钥
 */
fun String.decrypt2String(key: String): String? = runCatching {
    initCipher(key, false)?.doFinal(encodeToByteArray())?.decodeToString()
}.getOrNull()

/** base64 字符串解密
 * @param key 密钥
 */
fun String.decryptBase642String(key: String): String? = runCatching {
    initCipher(key, false)?.doFinal(this.decode2ByteArray())?.decodeToString()
}.getOrNull()

/** 字符串 解密
 * @param key 密钥
 */
fun String.decrypt2ByteArray(key: String): ByteArray? = runCatching {
    initCipher(key, false)?.doFinal(encodeToByteArray())
}.getOrNull()
