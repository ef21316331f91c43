/*
 * Base64 helpers without line wrapping; each returns null instead of throwing, for example on
 * invalid input.
 */
package com.taltetia.kt.utils

import android.util.Base64

fun ByteArray.encode2String() = runCatching {
    String(Base64.encode(this, Base64.NO_WRAP))
}.getOrNull()

fun String.decode2ByteArray() = runCatching {
    Base64.decode(this, Base64.NO_WRAP)
}.getOrNull()
