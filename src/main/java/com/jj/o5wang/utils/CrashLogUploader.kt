/*
 * Uploads crash log files one at a time and deletes the ones it is done with.
 * pendingUploadCrashLog checks the remote config, the app version and a busy flag. uploadCrashLog
 * then lists files starting with crash_ or native_crash_ and walks them by index. Each savelog
 * reply reaches UploadCrashLogSubscriber on the main thread, which calls uploadCrashLog with the
 * next index. The final step deletes the recorded files and clears the flag.
 */
package com.jj.o5wang.utils

import android.os.Build

import com.fenledex.jj.app.MyApp
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew
import com.fenledex.jj.provider.ConfigProvider
import com.fenledex.jj.util.Logger

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

object CrashLogUploader {
    /**
     * This is true from the start of a run until its chain ends or fails, and while it is set
     * pendingUploadCrashLog starts nothing.
     */
    internal var currentIsUploadingCrashLog = false
    private var pendingUploadCrashLogFileCount = 0
    /**
     * Files to delete at the end of a run: those the server accepted and those found empty.
     */
    internal val uploadedCrashLogFiles = mutableListOf<File>()

    // 设备信息，用于原生崩溃日志
    private var deviceInfo = ""

    fun pendingUploadCrashLog() {
        Logger.d("准备上传日志:")
        val configInternal = ConfigProvider.getInstance().configInternal ?: return

        val appCode = MyApp.appContext.appVersion
        if (appCode <= 0) {
            return
        }

        // Uploads only when the app version reaches savelog_code; e.g. with savelog_code 120,
        // version 119 is skipped and version 120 proceeds.
        if (appCode < configInternal.savelog_code) {
            return
        }

        if (currentIsUploadingCrashLog) {
            return
        }

        currentIsUploadingCrashLog = true

        Logger.d("配置文件中已配置需要上传错误日志")
        runCatching {
            uploadCrashLog()
        }
    }

    private fun uploadCrashLog() {
        val cx = MyApp.appContext ?: run {
            currentIsUploadingCrashLog = false
            return
        }
        // Falls back to an internal crash_logs folder when external storage gives no directory; a
        // missing folder lists as null and counts as empty.
        val crashLogDir = cx.getExternalFilesDir("crash_logs") ?: File(cx.filesDir, "crash_logs")
        val crashLogs = crashLogDir.listFiles { _, name ->
            name.startsWith("native_crash_") || name.startsWith("crash_")
        }?.toList()

        val crashLogsNotNull = crashLogs ?: emptyList()
        Logger.d("本地错误日志目录中存在错误日志数量:${crashLogsNotNull.size}")
        if (crashLogsNotNull.isEmpty()) {
            Logger.d("无错误日志，忽略")
            pendingUploadCrashLogFileCount = 0
            currentIsUploadingCrashLog = false
            return
        }

        Logger.d("存在错误日志，开始上传!")
        // This count caps how far the chain may go, and deleteUploadedCrashFile resets it to 0.
        pendingUploadCrashLogFileCount = crashLogsNotNull.size
        runCatching {
            uploadCrashLog(crashLogsNotNull, 0)
        }.onFailure {
            currentIsUploadingCrashLog = false
        }
    }

    private fun deleteUploadedCrashFile() {
        uploadedCrashLogFiles.forEach {
            runCatching {
                Logger.d("删除错误日志:${it.name}")
                it.delete()
            }
        }
        uploadedCrashLogFiles.clear()
        pendingUploadCrashLogFileCount = 0
    }

    internal fun uploadCrashLog(crashLogs: List<File>, currentPosition: Int) {
        Logger.d("uploadCrashLog:fileSize=${crashLogs.size},index=${currentPosition}")
        // End of the chain: e.g. with 3 files, index 3 stops here, clears the busy flag and
        // deletes only the recorded files, so a file whose request failed is kept for the next
        // run.
        if (currentPosition >= crashLogs.size || currentPosition >= pendingUploadCrashLogFileCount) {
            currentIsUploadingCrashLog = false

            deleteUploadedCrashFile()
            return
        }

        val crashLogFile = crashLogs[currentPosition]

        val bodyText = crashLogFile.readText()
        if (bodyText.isEmpty()) {
            // empty logs are treated as uploaded so they get deleted
            uploadedCrashLogFiles.add(crashLogFile)

            runCatching {
                uploadCrashLog(crashLogs, currentPosition + 1)
            }.onFailure {
                currentIsUploadingCrashLog = false
            }
            return
        }

        // The body is a fixed header, then the file name, then device info for native logs, then
        // the file text.
        val body = buildString {
            append("crash_log[v20260717_2]:")
            append(crashLogFile.name)

            // 如果是原生崩溃日志，添加设备信息
            if (crashLogFile.name.startsWith("native_crash_")) {
                if (deviceInfo.isEmpty()) {
                    deviceInfo = collectDeviceInfo()
                }
                append(" \n\n ")
                append(deviceInfo)
                append(" \n\n")
            } else {
                append(" \n\n ")
            }
            append(bodyText)
        }

        // The request runs on the io scheduler and its result comes back on the main thread, where
        // the subscriber moves on to the next index.
        val saveLog =
            HttpManagerNew.getInstance().httpService.savelog(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        saveLog.subscribe(UploadCrashLogSubscriber(currentPosition, crashLogs, crashLogFile))
    }

    /**
     * 收集设备信息
     */
    private fun collectDeviceInfo(): String {
        // If reading the Build fields throws, an error text is returned instead, so the upload
        // still goes ahead.
        return try {
            buildString {
                append("Manufacturer: ").append(Build.MANUFACTURER).append("\n")
                append("Model: ").append(Build.MODEL).append("\n")
                append("Brand: ").append(Build.BRAND).append("\n")
                append("Device: ").append(Build.DEVICE).append("\n")
                append("Product: ").append(Build.PRODUCT).append("\n")
                append("Android Version: ").append(Build.VERSION.RELEASE).append("\n")
                append("SDK Version: ").append(Build.VERSION.SDK_INT).append("\n")
                append("Fingerprint: ").append(Build.FINGERPRINT).append("\n")
                append("Hardware: ").append(Build.HARDWARE).append("\n")
                append("CPU ABI: ").append(Build.CPU_ABI)
                append(", ").append(Build.CPU_ABI2)
            }
        } catch (e: Exception) {
            "Error collecting device info: ${e.message}"
        }
    }
}
