/*
 * Downloads a file with OkHttp into the app's external forshare folder and reports the saved file
 * or an error text through callbacks. The file name comes from title after sanitizeFilenameOrNull
 * cleans it. If that rejects the name, a DateUtil timestamp plus the original extension is used
 * instead.
 */
package com.jj.o5wang.utils

import com.jj.o5wang.http.HttpManager
import com.fenledex.jj.app.MyApp

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import net.pellazo.base.utils.msg
import com.fenledex.jj.util.DateUtil

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

/**
 * 安全处理文件名，移除特殊字符，保留扩展名
 * 返回 null 表示文件名完全无效
 */
private fun sanitizeFilenameOrNull(filename: String, replacement: String = "_"): String? {
    // 提取纯文件名（去除路径）
    val nameOnly = File(filename).name

    // 替换所有危险字符: \ / : * ? " < > | 以及空字符
    val sanitized = nameOnly.replace(Regex("[\\\\/:*?\"<>|\\x00]"), replacement)

    // 去除首尾空格和点
    val trimmed = sanitized.trim { it == ' ' || it == '.' }.ifEmpty { return null }

    // 检查是否全是替换字符（无效文件名）
    if (trimmed.all { it == replacement[0] }) {
        // E.g. "??" becomes "__", which is all replacement characters, so it is rejected;
        // "a/b:c.pdf" keeps only "b:c.pdf" and returns "b_c.pdf".
        return null
    }

    return trimmed
}

/**
 * 提取文件扩展名
 */
private fun extractExtension(filename: String): String {
    val nameOnly = File(filename).name
    val lastDotIndex = nameOnly.lastIndexOf('.')
    // A dot at index 0 or at the end gives no extension: "report.pdf" yields ".pdf", while
    // ".bashrc" and "file." yield an empty string.
    return if (lastDotIndex > 0 && lastDotIndex < nameOnly.length - 1) {
        nameOnly.substring(lastDotIndex) // 返回 .jpg, .png 等
    } else {
        "" // 无扩展名
    }
}

/**
 * 生成安全文件名：保留原扩展名，清理非法字符
 */
private fun generateSafeFileName(originalFilename: String): String {
    // 尝试清理原文件名
    sanitizeFilenameOrNull(originalFilename)?.let { return it }

    // 清理失败，生成带时间戳的默认名称
    val extension = extractExtension(originalFilename)
    // E.g. "..." trims to empty, and its last dot is the final character, so the name is the
    // timestamp alone.
    return "${DateUtil.getSimpleDate3()}${extension}"
}

fun downloadFileForShare(
    pdfUrl: String,
    title: String,
    success: (File) -> Unit,
    error: (errorInfo: String) -> Unit
) {
    val okHttpClient = HttpManager.getInstance().okhttpClient()

    val request = Request.Builder()
        .url(pdfUrl)
        .build()

    // 发起异步请求
    okHttpClient.newCall(request).enqueue(object : Callback {
        // OkHttp runs both callbacks on its own background thread, so success and error are not
        // called on the main thread.
        override fun onFailure(call: Call, e: IOException) {
            error(e.msg())
        }

        override fun onResponse(call: Call, response: Response) {
            if (response.isSuccessful) {
                // 获取响应体的字节数据
                val responseBody = response.body
                // The whole body is read into memory before it is written.
                val responseBytes = responseBody?.bytes()

                val fileDir = MyApp.appContext.getExternalFilesDir("forshare")
                fileDir?.mkdirs()

                if (responseBytes != null && responseBytes.isNotEmpty()) {
                    val file = File(fileDir, generateSafeFileName(title))
                    // An existing file with the same name is overwritten, because FileOutputStream
                    // truncates it.
                    file.createNewFile()

                    FileOutputStream(file).use { fos -> // 文件输出流
                        fos.write(responseBytes) // 写入文件
                    }

                    success(file)
                } else {
                    error("处理失败")
                }
            } else {
                error("请求失败")
            }
        }
    })
}
