/*
 * Adds boolean and string read and write extensions on MMKV, where reads fall back to the given
 * default. It also adds a plain-function form of loadBoolean, which Java code calls as
 * ConfigHelperKt.loadBooleanOf.
 */
@file:JvmName("ConfigHelperKt")

package com.jj.kt.utils

import com.tencent.mmkv.MMKV

/**
 * MMKV 布尔存取扩展
 */
fun MMKV.saveBoolean(key: String, value: Boolean) {
    encode(key, value)
}

fun MMKV.loadBoolean(key: String, defaultValue: Boolean = false): Boolean {
    return decodeBool(key, defaultValue)
}

/**
 * MMKV 字符串存取扩展
 */
fun MMKV.saveString(key: String, value: String) {
    encode(key, value)
}

fun MMKV.loadString(key: String, defaultValue: String = ""): String {
    return decodeString(key, defaultValue) ?: defaultValue
}

// Function-form calls of the extensions above: name(receiver, ...).
@JvmName("loadBooleanOf")
fun loadBoolean(receiver: MMKV, key: String, defaultValue: Boolean = false): Boolean = receiver.loadBoolean(key, defaultValue)
