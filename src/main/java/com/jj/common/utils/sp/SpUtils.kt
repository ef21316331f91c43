/*
 * Gives the app one static entry point to key-value storage spread over several SharedPreferences
 * files. Each public call picks a file by spName, defaulting to sp_default_kt, then fetches or
 * lazily creates a cached nested SpHelper for it and forwards the call. The nested helper catches
 * exceptions the same way as the file-level one: setters report success as a Boolean and getters
 * fall back to the default. It also logs when contains fails and offers a loadAll that returns
 * every entry or null.
 */
package com.jj.common.utils.sp

import android.content.Context
import android.content.SharedPreferences
import com.jj.common.utils.Logger
import com.jj.o5wang.app.App

object SpUtils {
    private const val defaultSharedPreferencesName = "sp_default_kt"

    // One cached helper per SharedPreferences file name
    private val spMaps = mutableMapOf<String, SpHelper>()

    /**
     * Creates a helper on the first call for a name and returns the same instance afterwards, so
     * each file's SharedPreferences is opened only once from here. The final !! cannot fail,
     * because a missing entry was just set.
     */
    private fun loadSpHelper(spFileName: String): SpHelper {
        if (spMaps[spFileName] == null) {
            spMaps[spFileName] = SpHelper(spFileName)
        }
        return spMaps[spFileName]!!
    }

    /**
     * Every method takes spName last, with a default. Callers using the default file pass only key
     * and value; to use another file, they must name spName or supply all earlier arguments.
     */
    fun putString(key: String, value: String, spName: String = defaultSharedPreferencesName) =
        loadSpHelper(spName).putString(key, value)


    /**
     * Returns defaultValue, which is null unless given, both for a missing key and for any read
     * error, so callers cannot tell the two apart.
     */
    fun getString(
        key: String,
        defaultValue: String? = null,
        spName: String = defaultSharedPreferencesName
    ) = loadSpHelper(spName).getString(key, defaultValue)

    fun putStringSet(key: String, values: Set<String>, spName: String = defaultSharedPreferencesName) =
        loadSpHelper(spName).putStringSet(key, values)


    fun getStringSet(key: String, defaultValues: Set<String>? = null, spName: String = defaultSharedPreferencesName) =
        loadSpHelper(spName).getStringSet(key, defaultValues)


    fun putLong(key: String, value: Long, spName: String = defaultSharedPreferencesName) =
        loadSpHelper(spName).putLong(key, value)


    fun getLong(key: String, defaultValue: Long = 0L, spName: String = defaultSharedPreferencesName) =
        loadSpHelper(spName).getLong(key, defaultValue)


    fun putInt(key: String, value: Int, spName: String = defaultSharedPreferencesName) =
        loadSpHelper(spName).putInt(key, value)


    fun getInt(key: String, defaultValue: Int = 0, spName: String = defaultSharedPreferencesName) =
        loadSpHelper(spName).getInt(key, defaultValue)

    fun putFloat(key: String, value: Float, spName: String = defaultSharedPreferencesName) =
        loadSpHelper(spName).putFloat(key, value)

    fun getFloat(key: String, defaultValue: Float = 0F, spName: String = defaultSharedPreferencesName) =
        loadSpHelper(spName).getFloat(key, defaultValue)

    fun putBoolean(key: String, value: Boolean, spName: String = defaultSharedPreferencesName) =
        loadSpHelper(spName).putBoolean(key, value)


    fun getBoolean(key: String, defaultValue: Boolean = false, spName: String = defaultSharedPreferencesName) =
        loadSpHelper(spName).getBoolean(key, defaultValue)


    fun remove(key: String, spName: String = defaultSharedPreferencesName) = loadSpHelper(spName).remove(key)


    fun clear(spName: String = defaultSharedPreferencesName) = loadSpHelper(spName).clear()


    fun contains(key: String, spName: String = defaultSharedPreferencesName) = loadSpHelper(spName).contains(key)


    /**
     * Returns a map of every entry in the named file, or null if reading it throws.
     */
    fun loadAll(spName: String = defaultSharedPreferencesName) = loadSpHelper(spName).loadAll()

    private class SpHelper(spFileName: String) {
        // The first call for a name needs App.context to be set. Otherwise this !! throws out of
        // loadSpHelper, and no entry is stored for that name.
        private var sp: SharedPreferences = App.context!!.getSharedPreferences(spFileName, Context.MODE_PRIVATE)

        // true is returned right after apply() queues the disk write, so a later failed write is
        // not reflected here.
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

        // A key stored as Long, for example by putLong(k, 3L), read with getInt(k) gets a
        // ClassCastException and returns 0.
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


        fun contains(key: String) = kotlin.runCatching {
            sp.contains(key)
        }.onFailure {
            // Only this method logs its failure. It still returns false, the same as for an absent
            // key.
            Logger.d("SpUtils contains error:" + it.message)
        }.getOrNull() ?: false


        fun clear() = kotlin.runCatching {
            sp.edit().clear().apply()
            true
        }.getOrNull() ?: false


        fun loadAll() = kotlin.runCatching {
            sp.all
        }.getOrNull()
    }
}
