/*
 * Appends timestamped lines to a log file under the external "debug_logs" directory, using one
 * lazily created instance whose stream is opened once.
 */
package com.taltetia.kt.utils

import com.fenledex.jj.newutils.AppInfoProvider
import com.fenledex.jj.util.DateUtil

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.Charset

import kotlin.LazyThreadSafetyMode

import net.braberia.compat.FileManager

class DebugHelper private constructor() {
    /**
     * If the directory or file cannot be made, the stream stays null and every write does nothing;
     * the name carries the version code and creation time in ms, so each process gets a fresh
     * file.
     */
    private val logFileStream: FileOutputStream? = runCatching {
        val dir = FileManager.externalFileDir("debug_logs")
        val logpath = File(
            dir,
            "zyjl_v${AppInfoProvider.getInstance().versionCode()}_debug_${System.currentTimeMillis()}.log"
        )
        if (!logpath.exists()) {
            logpath.createNewFile()
        }
        FileOutputStream(logpath)
    }.getOrNull()

    @Throws(IOException::class)
    fun write(log: String?) {
        if (log == null) return
        // Each line is date, message and CRLF, flushed at once so nothing waits in a buffer.
        logFileStream?.write(("${DateUtil.getSimpleDate4()} $log \r\n").toByteArray(Charset.defaultCharset()))
        logFileStream?.flush()
    }

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DebugHelper()
        }
    }

}
