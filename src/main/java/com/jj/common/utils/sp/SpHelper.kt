/*
 * Wraps one SharedPreferences file opened in private mode, and each getter and setter catches its
 * own exceptions. A setter returns true when its edit was applied without an exception and false
 * otherwise. A getter returns the supplied default on any exception. Writes use apply(), so true
 * means the change was accepted in memory, not that it reached disk.
 */
package com.jj.common.utils.sp

import android.content.Context
import android.content.SharedPreferences
import com.jj.o5wang.app.App

private class SpHelper(spFileName: String) {
    /**
     * Construction needs App.context to be non-null. Otherwise the !! throws here, outside any
     * runCatching.
     */
    private var sp: SharedPreferences = App.context!!.getSharedPreferences(spFileName, Context.MODE_PRIVATE)

    /**
     * A thrown exception makes getOrNull() yield null, which the elvis operator turns into false.
     */
    fun putString(key: String, value: String) = kotlin.runCatching {
        sp.edit().putString(key, value).apply()
        true
    }.getOrNull() ?: false


    fun getString(key: String, defaultValue: String? = null) =
        kotlin.runCatching { sp.getString(key, defaultValue) }.getOrDefault(defaultValue)

    fun putStringSet(key: String, values: Set<String>) = kotlin.runCatching {
        sp.edit().putStringSet(key, values).apply()
        true
    }.getOrNull() ?: false

    fun getStringSet(key: String, defaultValues: Set<String>? = null) =
        kotlin.runCatching { sp.getStringSet(key, defaultValues) }.getOrDefault(defaultValues)

    fun putLong(key: String, value: Long) = kotlin.runCatching {
        sp.edit().putLong(key, value).apply()
        true
    }.getOrNull() ?: false

    fun getLong(key: String, defaultValue: Long = 0L) =
        kotlin.runCatching { sp.getLong(key, defaultValue) }.getOrDefault(defaultValue)

    fun putInt(key: String, defaultValue: Int) = kotlin.runCatching {
        sp.edit().putInt(key, defaultValue).apply()
        true
    }.getOrNull() ?: false

    /**
     * If the key holds a value of another type, such as the string "5", getInt(key, 7) gets a
     * ClassCastException, and runCatching returns 7.
     */
    fun getInt(key: String, defaultValue: Int = 0) =
        kotlin.runCatching { sp.getInt(key, defaultValue) }.getOrDefault(defaultValue)

    fun putFloat(key: String, value: Float) = kotlin.runCatching {
        sp.edit().putFloat(key, value).apply()
        true
    }.getOrNull() ?: false

    fun getFloat(key: String, defaultValue: Float = 0f) =
        kotlin.runCatching { sp.getFloat(key, defaultValue) }.getOrDefault(defaultValue)

    fun putBoolean(key: String, value: Boolean) = kotlin.runCatching {
        sp.edit().putBoolean(key, value).apply()
        true
    }.getOrNull() ?: false

    fun getBoolean(key: String, defaultValue: Boolean = false) =
        kotlin.runCatching { sp.getBoolean(key, defaultValue) }.getOrDefault(defaultValue)


    fun remove(key: String) = kotlin.runCatching {
        sp.edit().remove(key).apply()
        true
    }.getOrNull() ?: false


    /**
     * Returns false both when the key is absent and when the check itself throws.
     */
    fun contains(key: String) = kotlin.runCatching {
        sp.contains(key)
    }.getOrNull() ?: false


    fun clear() = kotlin.runCatching {
        sp.edit().clear().apply()
        true
    }.getOrNull() ?: false
}
