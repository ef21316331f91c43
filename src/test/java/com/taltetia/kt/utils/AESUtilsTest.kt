package com.taltetia.kt.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AESUtilsTest {

    /** A string encrypted to a string decrypts back to itself. */
    @Test
    fun aStringEncryptedToAStringDecryptsBack() {
        val key = "0123456789abcdef"
        assertEquals("第1页 page", "第1页 page".encrypt2String(key)?.decryptBase642String(key))
    }
}
