/*
 * Serializes objects and parses JSON with one shared Gson, and builds OkHttp JSON request bodies
 * from a JSONObject. Each helper here signals failure by returning an empty string or null instead
 * of throwing.
 */
package com.jj.common.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

val GSON = Gson()

fun Any?.json(): String {
    // A null receiver and a serialization error both yield an empty string.
    var result = ""
    if (this != null) {
        try {
            result = GSON.toJson(this)
        } catch (_: Throwable) {
        }
    }
    return result
}

inline fun <reified T> String.parse(): T? {
    return try {
        // The anonymous TypeToken subclass captures the reified T, so generic targets such as
        // lists keep their element type.
        val type = object : TypeToken<T>() {}.type
        GSON.fromJson<T>(this, type)
    } catch (e: Throwable) {
        Logger.d("parse() error:" + e.message)
        null
    }
}

/**
 * For callers without a reified type; T is not checked against type.
 */
fun <T> String.parse(type: Type): T? {
    return try {
        GSON.fromJson<T>(this, type)
    } catch (e: Throwable) {
        Logger.d("parse() error:" + e.message)
        null
    }
}

inline fun <reified T> ByteArray.parse(): T? {
    // Decodes the bytes as UTF-8 before parsing.
    val str = String(this)
    return try {
        val type = object : TypeToken<T>() {}.type
        GSON.fromJson<T>(str, type)
    } catch (e: Throwable) {
        Logger.d("parse() error:" + e.message)
        null
    }
}

val MEDIATYPE_JSON = "application/json;charset=utf-8".toMediaTypeOrNull()

val MEDIATYPE_TEXT = "text/plain;charset=utf-8".toMediaTypeOrNull()

fun <T> JSONObject.safelyAdd(name: String, value: T) {
    try {
        // T is unbounded, so this call resolves to put(String, Object); a JSONException, for
        // example from a NaN double, is swallowed.
        put(name, value)
    } catch (_: Throwable) {
    }
}

fun JSONObject.requestBody(): RequestBody {
    return this.toString().toRequestBody(MEDIATYPE_JSON)
}

// Function-form calls of the extensions above: name(receiver, ...).
@JvmName("jsonOf")
fun json(receiver: Any?): String = receiver.json()
