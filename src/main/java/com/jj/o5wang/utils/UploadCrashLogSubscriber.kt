/*
 * Handles one savelog result in the crash-log chain. Success records the file for deletion, and
 * both outcomes move on to index + 1, so a failed file is skipped and stays on disk. If moving on
 * throws, the busy flag is cleared so a later run can start.
 */
package com.jj.o5wang.utils

import com.fenledex.jj.base.CommonSubscriber
import com.fenledex.jj.util.Logger

import java.io.File

class UploadCrashLogSubscriber(
    private val index: Int,
    private val crashLogs: List<File>,
    private val currentCrashLogFile: File
) : CommonSubscriber<Any>() {
    override fun error(e: Throwable) {
        Logger.d("提交log[${index}]失败!")
        runCatching {
            CrashLogUploader.uploadCrashLog(crashLogs, index + 1)
        }.onFailure {
            CrashLogUploader.currentIsUploadingCrashLog = false
        }

    }

    override fun success(result: Any?) {
        Logger.d("提交log[" + index + "]成功!")
        val currentCrashLogFile = currentCrashLogFile
        CrashLogUploader.uploadedCrashLogFiles.add(currentCrashLogFile)
        runCatching {
            CrashLogUploader.uploadCrashLog(crashLogs, index + 1)
        }.onFailure {
            CrashLogUploader.currentIsUploadingCrashLog = false
        }
    }
}
