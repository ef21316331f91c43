/*
 * Installs itself as the process-wide default uncaught-exception handler. On a crash it writes a
 * text report (time, app version, device fields, memory and storage figures, stack trace) to a
 * timestamped .log file, then passes the throwable to the handler that was installed before it.
 * init must run first: it sets the lateinit context, which the report writers and getCrashLogDir
 * read. The logs go to "crash_logs" under external files, or under internal files when external
 * storage is unavailable, and getCrashLogFiles lists the .log files there.
 */
package com.taltetia.kt

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.Process
import android.os.StatFs
import android.text.format.Formatter

import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.system.exitProcess

/**
 * The constructor is private, so the only instance comes from getInstance.
 */
class CrashHandler private constructor() : Thread.UncaughtExceptionHandler {

    /**
     * The handler that was active before init. It is kept so that crashes still reach it after the
     * report is written.
     */
    private var defaultHandler: Thread.UncaughtExceptionHandler? = null
    private lateinit var context: Context
    private var appCode = 0
    private var appVersion = ""

    companion object {
        /**
         * This is double-checked locking. The outer null check skips the lock once the instance
         * exists, and the inner check stops two threads from both creating one.
         */
        @Volatile
        private var instance: CrashHandler? = null
        
        fun getInstance(): CrashHandler {
            return instance ?: synchronized(this) {
                instance ?: CrashHandler().also { instance = it }
            }
        }
    }
    
    fun init(context: Context,appVersion:String,appCode:Int) {
        this.appCode = appCode
        this.appVersion = appVersion
        // The application context is stored, not the context that was passed in, so the handler
        // doesn't hold on to a shorter-lived component.
        this.context = context.applicationContext
        // 获取默认的异常处理器
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        // 设置当前类为异常处理器
        Thread.setDefaultUncaughtExceptionHandler(this)
    }
    
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            // 保存崩溃信息到文件
            saveCrashInfo(throwable)
        } catch (e: Exception) {
            // A failure while saving is only printed, so the finally step still hands the crash
            // on.
            e.printStackTrace()
        } finally {
            // 调用默认的异常处理器让应用正常退出
            defaultHandler?.uncaughtException(thread, throwable)
                ?: run {
                    // If there was no previous handler, the process kills itself and exits with
                    // status 10.
                    Process.killProcess(Process.myPid())
                    exitProcess(10)
                }
        }
    }

    private fun saveCrashInfo(throwable: Throwable) {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val currentTime = dateFormat.format(Date())

        // 获取堆栈信息
        val stringWriter = StringWriter()
        val printWriter = PrintWriter(stringWriter)
        // Printing into a StringWriter turns the full trace, including causes, into a string for
        // the report.
        throwable.printStackTrace(printWriter)
        val stackTrace = stringWriter.toString()
        printWriter.close()

        // 获取设备信息
        val deviceInfo = collectDeviceInfo()

        // 获取内存信息
        val memoryInfo = collectMemoryInfo()

        // 构建完整的崩溃信息
        val crashInfo = buildString {
            append("=== Crash Time: $currentTime ===\n\n")
            append("=== VersionName: $appVersion ===")
            // There is no line break between the version name and the version code, so both
            // headers end up on the same line.
            append("=== VersionCode: $appCode")
            append("\n\n=== Device Info ===\n")
            append(deviceInfo).append("\n\n=== Memory Info ===\n")
            append(memoryInfo).append("\n\n=== Stack Trace ===\n")
            append(stackTrace).append("\n\n")
        }
        
        // 保存到文件
        writeToFile(crashInfo)
    }

    private fun collectDeviceInfo(): String {
        // Each collector catches its own exceptions and returns an error line instead, so one
        // failing section doesn't lose the rest of the report.
        return try {
            buildString {
                append("Manufacturer: ${Build.MANUFACTURER}\n")
                append("Model: ${Build.MODEL}\n")
                append("Brand: ${Build.BRAND}\n")
                append("Device: ${Build.DEVICE}\n")
                append("Product: ${Build.PRODUCT}\n")
                append("Android Version: ${Build.VERSION.RELEASE}\n")
                append("SDK Version: ${Build.VERSION.SDK_INT}\n")
                append("Fingerprint: ${Build.FINGERPRINT}\n")
                append("Hardware: ${Build.HARDWARE}\n")
                append("CPU ABI: ${Build.CPU_ABI}")
                append(", ${Build.CPU_ABI2}")
            }
        } catch (e: Exception) {
            "Error collecting device info: ${e.message}"
        }
    }

    private fun collectMemoryInfo(): String {
        return try {
            buildString {
                // 获取系统内存信息
                val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                // The four system-memory lines appear only when the ActivityManager service is
                // available.
                activityManager?.let { am ->
                    val memoryInfo = ActivityManager.MemoryInfo()
                    am.getMemoryInfo(memoryInfo)

                    append("Available Memory: ${Formatter.formatFileSize(context, memoryInfo.availMem)}\n")
                    append("Total Memory: ${Formatter.formatFileSize(context, memoryInfo.totalMem)}\n")
                    append("Low Memory: ${memoryInfo.lowMemory}\n")
                    append("Threshold: ${Formatter.formatFileSize(context, memoryInfo.threshold)}\n")
                }

                // 获取存储空间信息
                val storage = Environment.getDataDirectory()
                val stat = StatFs(storage.path)
                val blockSize = stat.blockSizeLong
                val totalBlocks = stat.blockCountLong
                val availableBlocks = stat.availableBlocksLong

                // Sizes are block counts times block size. For example, 1,000,000 blocks of 4096
                // bytes gives 4,096,000,000 bytes before formatting.
                append("Internal Storage Total: ${Formatter.formatFileSize(context, totalBlocks * blockSize)}\n")
                append("Internal Storage Available: ${Formatter.formatFileSize(context, availableBlocks * blockSize)}\n")

                // 获取进程内存使用情况
                val runtime = Runtime.getRuntime()
                append("Runtime Max Memory: ${Formatter.formatFileSize(context, runtime.maxMemory())}\n")
                append("Runtime Total Memory: ${Formatter.formatFileSize(context, runtime.totalMemory())}\n")
                append("Runtime Free Memory: ${Formatter.formatFileSize(context, runtime.freeMemory())}\n")
                // Used heap is the allocated total minus the free part of it.
                append("Runtime Used Memory: ${Formatter.formatFileSize(context, runtime.totalMemory() - runtime.freeMemory())}")
            }
        } catch (e: Exception) {
            "Error collecting memory info: ${e.message}"
        }
    }

    private fun writeToFile(content: String) {
        // 创建日志目录
        val logDir = context.getExternalFilesDir("crash_logs") ?: run {
            // 如果外部存储不可用，降级到内部存储
            File(context.filesDir, "crash_logs")
        }

        if (!logDir.exists()) {
            logDir.mkdirs()
        }

        val dateFormat = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.getDefault())
        val currentTime = dateFormat.format(Date())
        // The name has only one-second resolution. Two crashes in the same second share one file,
        // and opening in append mode keeps both reports.
        val logFile = File(logDir, "crash_$currentTime.log")

        // 写入文件
        BufferedWriter(FileWriter(logFile, true)).use { writer ->
            writer.write(content)
            writer.flush()
        }
    }

    /**
     * 获取崩溃日志目录
     */
    fun getCrashLogDir(): File {
        // This picks the directory the same way writeToFile does, so the listing reads from where
        // the reports were written.
        return context.getExternalFilesDir("crash_logs") ?: File(context.filesDir, "crash_logs")
    }

    /**
     * 获取所有崩溃日志文件
     */
    fun getCrashLogFiles(): Array<File> {
        val logDir = getCrashLogDir()
        return if (logDir.exists() && logDir.isDirectory) {
            // listFiles returns null on an I/O error; that becomes an empty array. Only names
            // ending in ".log" are returned.
            logDir.listFiles { _, name -> name.endsWith(".log") } ?: arrayOf()
        } else {
            arrayOf()
        }
    }
}
