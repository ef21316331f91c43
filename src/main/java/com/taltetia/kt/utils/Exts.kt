/*
 * Small helpers: zero-padding of one-digit numbers, truncation to two decimals, a key-down check,
 * and wrappers that run a block, log any failure through Logger and discard it.
 */
package com.taltetia.kt.utils

import android.view.KeyEvent
import com.fenledex.jj.util.Logger

fun Int.toStringWithZero(): String = if (this <= 9) "0$this" else toString()

fun Long.toStringWithZero(): String = if (this <= 9L) "0$this" else toString()

/**
 * Truncates rather than rounds: 0.12345 becomes 12.345, then 12, then "0.12".
 */
fun Double.percentage(): String = ((this * 100).toInt() / 100.0).toString()

fun Float.percentage(): String = ((this * 100).toInt() / 100f).toString()



fun KeyEvent?.isActionDown(): Boolean {
    return this != null && this.action == KeyEvent.ACTION_DOWN
}


inline fun runSafely(crossinline block: () -> Unit) {
    runCatching { block() }.onFailure { Logger.d("runSafely[error]:${it.message}") }
}

inline fun <R> runSafelyV2(crossinline block: () -> R): R? {
    return runCatching { block() }.onFailure { Logger.d("runSafelyV2[error]:${it.message}") }.getOrNull()
}
