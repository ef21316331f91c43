/*
 * Holds Int, Long, Float and Double extensions for display strings and for unit conversion against
 * the current display density from GlobalContext. Int dp-to-px results are cached per value in a
 * shared SparseIntArray. Id-to-name lookups return fixed labels. The @JvmName functions at the end
 * expose some extensions as plain calls.
 */
package com.jj.common.utils

import android.util.SparseIntArray

/**
 * Any value up to 9 gets a leading "0", e.g. 7 becomes "07" and 12 stays "12".
 */
fun Int.toStringWithZero(): String {
    return if (this <= 9) {
        "0$this"
    } else this.toString()
}

fun Long.toStringWithZero(): String {
    return if (this <= 9L) {
        "0$this"
    } else this.toString()
}

fun Double.percentage(): String {
    // Truncates toward zero to two decimals without scaling to a percent, e.g. 3.14159 gives 314,
    // then 3.14.
    val v = (this * 100).toInt() / 100.0
    return v.toString()
}

fun Float.percentage(): String {
    val v = (this * 100).toInt() / 100f
    return v.toString()
}

/**
 * Keyed by the input value and shared by every Int.px() call; it is filled lazily and never
 * cleared, so results keep the density seen first.
 */
val sp2pxMapper = SparseIntArray()

fun Int.px(): Int {
    var px = sp2pxMapper[this, 0]
    // A stored 0 looks the same as a missing entry, so inputs that round to 0 are recomputed on
    // each call.
    if (px <= 0) {
        // Adds 0.5 before truncating, which rounds positive results to the nearest pixel, e.g. 10
        // at density 2.75 gives 27.5 + 0.5 = 28.
        px = (this * GlobalContext.context().resources.displayMetrics.density + 0.5).toInt()
        sp2pxMapper.put(this, px)
    }
    return px
}

fun Float.px(): Float {
    return this * GlobalContext.context().resources.displayMetrics.density
}

fun Float.px2dp(): Float {
    return this / GlobalContext.context().resources.displayMetrics.density
}

fun Int.pxFloat(): Float {
    return this * GlobalContext.context().resources.displayMetrics.density
}

/**
 * Uses scaledDensity, so the result follows the user's font scale as well as screen density.
 */
fun Int.sp2px(): Int {
    return (this * GlobalContext.context().resources.displayMetrics.scaledDensity + 0.5f).toInt()
}

fun Int.sp2pxFloat(): Float {
    return this * GlobalContext.context().resources.displayMetrics.scaledDensity
}

fun Float.sp2pxFloat(): Float {
    return this * GlobalContext.context().resources.displayMetrics.scaledDensity
}

fun Int.toStringWithSign(): String {
    return if (this > 0) "+$this" else this.toString()
}

/**
 * Ids 1 to 9 map to numbered grades and 10 to 12 to the three senior years; any other id gives the
 * fallback label.
 */
fun Int.gradeNameByGradeId(): String {
    return when (this) {
        1 -> "一年级"
        2 -> "二年级"
        3 -> "三年级"
        4 -> "四年级"
        5 -> "五年级"
        6 -> "六年级"
        7 -> "七年级"
        8 -> "八年级"
        9 -> "九年级"
        10 -> "高一"
        11 -> "高二"
        12 -> "高三"
        else -> "其他"
    }
}

/**
 * Ids 1 to 10 map to subject names; any other id, including 0 or negatives, gives the fallback
 * label.
 */
fun Int.subjectNameBySubjectId(): String {
    return when (this) {
        1 -> "语文"
        2 -> "数学"
        3 -> "英语"
        4 -> "物理"
        5 -> "化学"
        6 -> "地理"
        7 -> "历史"
        8 -> "道德与法制"
        9 -> "生物"
        10 -> "科学"
        else -> "其他"
    }
}

/** Property form of px(): 14.px */
val Int.px: Int
    get() = px()

// Function-form calls of the extensions above: name(receiver, ...).
@JvmName("pxFloatOf")
fun pxFloat(receiver: Int): Float = receiver.pxFloat()

@JvmName("subjectNameBySubjectIdOf")
fun subjectNameBySubjectId(receiver: Int): String = receiver.subjectNameBySubjectId()

@JvmName("px2dpOf")
fun px2dp(receiver: Float): Float = receiver.px2dp()

@JvmName("pxOf")
fun px(receiver: Int): Int = receiver.px()

@JvmName("pxFloatOf")
fun px(receiver: Float): Float = receiver.px()

@JvmName("sp2pxOf")
fun sp2px(receiver: Int): Int = receiver.sp2px()
