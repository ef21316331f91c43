/*
 * Finds the newest native-crash or excessive-resource-usage exit on Android 12+ and reads its
 * trace stream. It keeps only signal, backtrace, register and fault lines, masks non-printable
 * characters and writes the result to a timestamped text file. A timestamp saved in shared
 * preferences marks what has already been handled. It is advanced only after the file write
 * succeeds, so an unreadable trace or a failed save leaves the crash to be retried on the next
 * call.
 */
package com.taltetia.kt

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.Context
import android.os.Build
import android.util.Log
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class NativeCrashLogger(private val context: Context) {

    companion object {
        private const val TAG = "NativeCrashLogger"
        private const val LAST_REPORT_TIME_KEY = "last_native_crash_report_time"
    }

    fun checkAndReportNativeCrash() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            Log.w(TAG, "ApplicationExitInfo API requires Android 12+")
            return
        }

        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // A null package, pid 0 and maxNum 0 ask for every recorded exit of this app's own
        // package.
        val exitInfos = activityManager.getHistoricalProcessExitReasons(null, 0, 0) ?: return

        // Only the newest match is handled; once its timestamp is stored, older unreported exits
        // fall at or below the marker and are never reported.
        val nativeCrash = exitInfos.filter {
            it.reason == ApplicationExitInfo.REASON_CRASH_NATIVE ||
                    it.reason == ApplicationExitInfo.REASON_EXCESSIVE_RESOURCE_USAGE
        }.maxByOrNull { it.timestamp }

        if (nativeCrash == null) {
            Log.d(TAG, "No native crash found.")
            return
        }

        val prefs = context.getSharedPreferences("crash_reporter", Context.MODE_PRIVATE)
        val lastReportedTime = prefs.getLong(LAST_REPORT_TIME_KEY, 0)

        // With a stored 1000, a crash at 1000 is skipped and one at 1001 proceeds; the default 0
        // lets the first crash through.
        if (nativeCrash.timestamp <= lastReportedTime) {
            Log.d(TAG, "Native crash already reported.")
            return
        }

        val tombstoneText = readTombstone(nativeCrash)
        if (tombstoneText.isNullOrEmpty()) {
            Log.w(TAG, "Tombstone is empty or unreadable.")
            return
        }

        val cleanedLog = extractReadableLog(tombstoneText)

        if (saveCrashLog(cleanedLog, nativeCrash.timestamp)) {
            prefs.edit().putLong(LAST_REPORT_TIME_KEY, nativeCrash.timestamp).apply()
            Log.i(TAG, "Native crash reported and marked as processed.")
        }
    }

    /**
     * Returns null when the exit has no trace stream, and logs and returns null on any read error.
     */
    private fun readTombstone(exitInfo: ApplicationExitInfo): String? {
        return try {
            exitInfo.traceInputStream?.use { it ->
                BufferedReader(InputStreamReader(it)).use { reader -> reader.readText() }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to read tombstone", e)
            null
        }
    }

    private fun extractReadableLog(tombstone: String): String {
        val lines = tombstone.lines()
        // Because && binds tighter than ||, a "#" line needs "pc" too, and a trimmed line like "x0
        // ..." counts as a register line.
        val filteredLines = lines.filter { line ->
            line.contains("signal") ||
                    line.contains("backtrace") ||
                    line.contains("#") && line.contains("pc") ||
                    line.contains("fault addr") ||
                    line.contains("build fingerprint") ||
                    line.contains("pid:") ||
                    line.trim().startsWith("x") && line.trim().getOrNull(1)?.isDigit() == true
        }

        // If no line matches, this yields an empty string, which is still saved.
        return filteredLines.joinToString("\n") { it.cleanInvalidChars() }
    }

    private fun saveCrashLog(content: String, timestamp: Long): Boolean {
        return try {
            // Uses the default locale and time zone; two crashes within the same second get the
            // same name, and writeText overwrites the earlier file.
            val timeStr = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date(timestamp))
            val fileName = "native_crash_$timeStr.txt"

            // Falls back to internal storage when external files storage is unavailable and
            // returns null.
            val logDir = context.getExternalFilesDir("crash_logs") ?: File(context.filesDir, "crash_logs")
            if (!logDir.exists()) logDir.mkdirs()

            val file = File(logDir, fileName)
            file.parentFile?.mkdirs()

            file.writeText(content)
            val summary = extractCrashSummary(content)
            Log.i(TAG, "Native crash saved to ${file.absolutePath}\nSummary: $summary")
            true
        } catch (e: Exception) {
            Log.e(TAG, "Failed to save crash log", e)
            false
        }
    }

    /**
     * Missing parts become empty, e.g. "signal 11 |  | ".
     */
    private fun extractCrashSummary(tombstone: String): String {
        val lines = tombstone.lines()
        val signal = lines.firstOrNull { it.contains("signal") } ?: "Unknown signal"
        val fault = lines.firstOrNull { it.contains("fault addr") } ?: ""
        val backtrace = lines.firstOrNull { it.contains("#00") }
        return "$signal | $fault | ${backtrace ?: ""}"
    }

    /**
     * Keeps printable ASCII plus tab, newline and carriage return; each other UTF-16 char,
     * including each half of a surrogate pair, becomes a middle dot.
     */
    private fun String.cleanInvalidChars(): String {
        return this.map { c ->
            when (c) {
                in ' '..'~', '\t', '\n', '\r' -> c
                else -> '·'
            }
        }.joinToString("")
    }
}
