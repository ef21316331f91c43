/*
 * Writes error and debug messages to the Android Log, but only when printable() allows it and the
 * message is not null. Each level has one form that takes a tag and one that uses a fixed tag.
 */
package com.jj.common.utils

import android.util.Log

@Suppress("unused")
object Logger {
    private const val TAG = "Logger"

    /**
     * A call with only one argument resolves to the single-argument overload below, which logs
     * under the same TAG.
     */
    fun e(tag: String = TAG, msg: String?) {
        if (printable() && msg != null) {
            Log.e(tag, msg)
        }
    }

    fun e(msg: String?) {
        if (printable() && msg != null) {
            Log.e(TAG, msg)
        }
    }

    fun d(tag: String = TAG, msg: String?) {
        if (printable() && msg != null) {
            Log.d(tag, msg)
        }
    }

    fun d(msg: String?) {
        if (printable() && msg != null) {
            Log.d(TAG, msg)
        }
    }

    // Logging is switched off.
    private fun printable(): Boolean {
        return false
    }

    private fun splitMsg(msg: String) : List<String> {
        val length = msg.length
        val result = arrayListOf<String>()
        var start = 0
        while (start < length) {
            val end = start + 1024
            if (end < length) {
                result.add(msg.substring(start, end))
            } else {
                result.add(msg.substring(start))
            }
            start = end
        }
        return result
    }
}
