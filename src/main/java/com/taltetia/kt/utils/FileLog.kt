/*
 * Singleton that, on first access, creates the directory FileManager returns for "log" and keeps a
 * month-day-time formatter.
 */
package com.taltetia.kt.utils

import java.text.SimpleDateFormat
import net.braberia.compat.FileManager

object FileLog {

    private val dir = FileManager.externalFileDir("log").apply { mkdirs() }
    private val sdf = SimpleDateFormat("MM-dd HH:mm:ss")

    fun appendLog(fileName: String, content: String) {
    }
}
