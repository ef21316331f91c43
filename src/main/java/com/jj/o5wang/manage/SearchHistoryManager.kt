/*
 * Keeps recent search keywords, newest first, saved as JSON under one shared-preferences key. Two
 * lists move together: histories holds key and timestamp and is what gets saved, while historyKeys
 * holds the plain strings handed to callers. Every change updates both in the same order. The init
 * block restores them on first access, and any failure while loading is swallowed, leaving the
 * history empty.
 */
package com.jj.o5wang.manage

import com.google.gson.reflect.TypeToken
import com.jj.common.utils.GSON
import com.jj.common.utils.sp.SpUtils
import okhttp3.internal.toImmutableList

object SearchHistoryManager {

    private const val SEARCH_HISTORY_KEY = "search_history"

    private val histories = mutableListOf<History>()
    private val historyKeys = mutableListOf<String>()

    /**
     * Equality and hash use only the key, so remove() finds an entry with the same key whatever
     * its timestamp.
     */
    private data class History(
        var searckKey: String = "",
        var timestamp: Long = 0
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as History

            if (searckKey != other.searckKey) return false

            return true
        }

        override fun hashCode(): Int {
            return searckKey.hashCode()
        }
    }

    /**
     * One reused probe object, so removing by key needs no new History each time.
     */
    private val tempHistory = History()

    init {
        runCatching {
            val str = SpUtils.getString(SEARCH_HISTORY_KEY)
            // The TypeToken keeps the generic List<History> type so Gson can build History objects
            // from the stored JSON.
            val type = object : TypeToken<List<History>>() {

            }.type

            if (!str.isNullOrEmpty()) {
                var temps = GSON.fromJson<List<History>>(str, type)
                if (!temps.isNullOrEmpty()) {
                    histories.addAll(temps)
                    if (histories.size > 1) {
                        // 按照时间顺序，从大到小 排序
                        histories.sortByDescending { it.timestamp }
                    }

                    histories.forEach { h ->
                        historyKeys.add(h.searckKey)
                    }
                }
            }
        }
    }

    fun loadHistory(): List<String> {
        return historyKeys.toImmutableList()
    }

    fun addHistory(searchKey: String) {
        tempHistory.searckKey = searchKey
        // Drops the old entry for this key so a repeated search moves to the front instead of
        // appearing twice.
        histories.remove(tempHistory)

        historyKeys.remove(searchKey)
        // For keys [b, a], addHistory("a") gives [a, b].
        historyKeys.add(0, searchKey)

        val history = History()
        history.timestamp = System.currentTimeMillis()
        history.searckKey = searchKey
        histories.add(0,history)

        // The whole list is rewritten on each add.
        saveHistory()
    }

    private fun saveHistory() {
        val str = GSON.toJson(histories)
        SpUtils.putString(SEARCH_HISTORY_KEY, str)
    }

    fun clearHistory() {
        histories.clear()
        historyKeys.clear()
        // Removing the stored key means the next launch also starts with no history.
        SpUtils.remove(SEARCH_HISTORY_KEY)
    }
}
