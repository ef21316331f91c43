/*
 * Formats epoch milliseconds and Date values as strings, and turns compact year-month-day strings
 * into display labels. Most day-level helpers share one yyyyMMdd formatter. A day key from
 * defaultFormatYMD, today or defaultYMD can therefore be passed straight to ymdFriendly,
 * ymdFriendlyV2, friendlyData, isToday and isYesterday. The parsing helpers return their input
 * unchanged when it does not parse.
 */
package com.jj.common.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

val SIMPLE_FORMAT_TYPE_FILENAME_FRIENDLY = "yyyy_MM_dd_HH_mm_ss"
val SIMPLE_FORMAT_TYPE_READ_FRIENDLY = "yyyy-MM-dd HH:mm:ss"

fun Long.format(format: String): String {
    return Date(this).format(format)
}

/**
 * Builds a new formatter on each call, in the default locale and time zone, so any
 * SimpleDateFormat pattern can be passed in.
 */
fun Date.format(format: String): String {
    val formatter = SimpleDateFormat(format)
    return formatter.format(this)
}

private val defaultFormat = SimpleDateFormat("yyyyMMdd")

private val defaultFormat2 = SimpleDateFormat("yyyy.MM.dd")
fun Date.defaultFormatYMD(): String {
    return defaultFormat.format(this)
}

fun defaultYMD(): String {
    return Date().defaultFormatYMD()
}

fun Long.defaultFormatYMD(): String {
    return Date(this).defaultFormatYMD()
}

fun String.ymdFriendly(): String {
    try {
        val date = defaultFormat.parse(this)
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Calendar.MONTH counts from zero, which is why one is added; the day of month is used as
        // it is.
        return "${calendar[Calendar.YEAR]}年${calendar[Calendar.MONTH] + 1}月${calendar[Calendar.DAY_OF_MONTH]}日"
    } catch (_: Throwable) {
    }
    return this
}

fun String.ymdFriendlyV2(): String {
    // Today and yesterday are matched by exact string equality against the yyyyMMdd key, so input
    // in any other pattern goes straight to parsing.
    if (isToday()) {
        return "今天"
    }
    if (isYesterday()) {
        return "昨天"
    }
    try {
        val date = defaultFormat.parse(this)
        val calendarOfToday = Calendar.getInstance()
        val calendarOfTime = Calendar.getInstance()
        val yearOfToday = calendarOfToday[Calendar.YEAR]
        calendarOfTime.time = date
        val yearOfTime = calendarOfTime[Calendar.YEAR]
        val month = calendarOfTime[Calendar.MONTH] + 1
        val day = calendarOfTime[Calendar.DAY_OF_MONTH]
        // The year is left out only when it equals the current year.
        return if (yearOfToday == yearOfTime) {
            "${month}月${day}日"
        } else {
            "${yearOfTime}年${month}月${day}日"
        }
    } catch (_: Throwable) {
    }
    return this
}

fun String.friendlyData(): String {
    try {
        val date = defaultFormat.parse(this)
        return defaultFormat2.format(date)
    } catch (_: Throwable) {
    }
    return this
}

private val hmsFormatter = SimpleDateFormat("HH:mm:ss")

fun Date.hms(): String {
    return hmsFormatter.format(this)
}

fun Long.hms(): String {
    return Date(this).hms()
}

fun today(): String {
    return defaultFormat.format(Date())
}

fun Long.isToday(): Boolean {
    return defaultFormat.format(Date()) == defaultFormat.format(Date(this))
}

fun String.isToday(): Boolean {
    val today = today()
    return this == today
}

fun String.isYesterday(): Boolean {
    // Steps back 86,400,000 ms from now and formats the result as the same day key, then compares
    // strings.
    val time = System.currentTimeMillis() - 24 * 60 * 60 * 1000
    val date = Date(time)
    val yesterday = date.defaultFormatYMD()
    return this == yesterday
}
