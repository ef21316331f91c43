/*
 * Keeps one MMKV instance and adds null-tolerant load and save helpers. Each helper catches
 * exceptions, so storage errors are logged instead of thrown.
 */
package com.taltetia.kt.utils

import com.fenledex.jj.app.MyApp
import com.tencent.mmkv.MMKV

class MMKVWrapper private constructor() {
    companion object {
        private var mmkv: MMKV? = null

        /**
         * Runs on first use of the companion, so MMKV is initialised with the application context
         * before mmkvWithID is called.
         */
        init {
            MMKV.initialize(MyApp.getAppContext())
        }

        /** 首次调用时按 id 创建实例，之后始终返回同一实例 */
        fun with(id: String): MMKV? {
            // The id only matters on the first call; a later with("other") still returns the
            // instance created for the first id.
            if (mmkv == null) {
                synchronized(MMKVWrapper::class) {
                    if (mmkv == null) {
                        mmkv = MMKV.mmkvWithID(id)
                    }
                }
            }
            return mmkv
        }

    }
}


/**
 * Returns null when the receiver is null or decoding throws; the default only covers a missing
 * key.
 */
fun MMKV?.loadString(key: String, defaultValue: String = ""): String? {
    return try {
        this?.decodeString(key, defaultValue)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * A null receiver makes this a no-op, and a failed write is only logged.
 */
fun MMKV?.saveString(key: String, value: String?) {
    try {
        this?.encode(key, value)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Like loadString: null on a null receiver or an exception, defaultValue for a missing key.
 */
fun MMKV?.loadInt(key: String, defaultValue: Int = 0): Int? {
    return try {
        this?.decodeInt(key, defaultValue)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun MMKV?.saveInt(key: String, value: Int) {
    try {
        this?.encode(key, value)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Same null and default rules as the other loaders.
 */
fun MMKV?.loadLong(key: String, defaultValue: Long = 0L): Long? {
    return try {
        this?.decodeLong(key, defaultValue)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun MMKV?.saveLong(key: String, value: Long) {
    try {
        this?.encode(key, value)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Same null and default rules as the other loaders.
 */
fun MMKV?.loadBoolean(key: String, defaultValue: Boolean = false): Boolean? {
    return try {
        this?.decodeBool(key, defaultValue)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun MMKV?.saveBoolean(key: String, value: Boolean) {
    try {
        this?.encode(key, value)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Same null and default rules as the other loaders.
 */
fun MMKV?.loadFloat(key: String, defaultValue: Float = 0.0f): Float? {
    return try {
        this?.decodeFloat(key, defaultValue)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun MMKV?.saveFloat(key: String, value: Float) {
    try {
        this?.encode(key, value)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}


/**
 * Removes every key in the instance. It catches Throwable rather than only Exception, unlike the
 * other helpers.
 */
fun MMKV?.deleteAll() {
    try {
        this?.clearAll()
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}
