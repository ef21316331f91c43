/*
 * Wraps one private SharedPreferences file in typed getters and setters that turn any exception
 * into a false, null or default result instead of throwing.
 */
package net.pellazo.base.utils

import android.content.Context
import android.content.SharedPreferences
import com.jj.o5wang.app.App

object Settings {
    /**
     * This is read on the first use of Settings, so App.context must be set by then or the !!
     * throws.
     */
    private var preferences: SharedPreferences =
        App.context!!.getSharedPreferences("sp_settings", Context.MODE_PRIVATE)

    fun putString(key: String, value: String): Boolean = kotlin.runCatching {
        // apply writes to disk in the background, so true means only that no exception was thrown
        // while queuing the edit.
        preferences.edit().putString(key, value).apply()
    }.isSuccess

    fun getString(key: String, defaultValue: String?): String? = kotlin.runCatching {
        preferences.getString(key, defaultValue)
    }.getOrNull()

    fun getString(key: String): String {
        return getString(key, "") ?: ""
    }

    fun putLong(key: String, value: Long): Boolean = kotlin.runCatching {
        preferences.edit().putLong(key, value).apply()
    }.isSuccess

    fun putInt(key: String, value: Int): Boolean = kotlin.runCatching {
        preferences.edit().putInt(key, value).apply()
    }.isSuccess

    fun getInt(key: String, defaultValue: Int) = kotlin.runCatching {
        // Null when the read throws, such as when the key holds another type.
        preferences.getInt(key, defaultValue)
    }.getOrNull()

    fun getInt(key: String): Int {
        return getInt(key, 0) ?: 0
    }

    fun getLong(key: String): Long {
        return getLong(key, 0) ?: 0
    }

    fun getLong(key: String, defaultValue: Long) = kotlin.runCatching {
        preferences.getLong(key, defaultValue)
    }.getOrNull()

    fun remove(key: String) {
        kotlin.runCatching {
            preferences.edit().remove(key).apply()
        }
    }
}
