/*
 * Downloads an APK with the shared OkHttp client, writes it to a "web_download" folder in the
 * external cache, and then opens the system installer for it. download enqueues an asynchronous
 * call. On a successful response, saveApkFile streams the body to disk, and installApk posts a
 * task through HandlerUtils that starts an ACTION_VIEW intent from the current activity, using a
 * FileProvider URI. A failed request, a non-success status or a missing body is reported with a
 * toast.
 */
package com.taltetia.extra

import android.content.Intent

import androidx.core.content.FileProvider

import com.fenledex.jj.app.MyApp
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew
import com.fenledex.jj.newutils.ExceptionUtil
import com.fenledex.jj.util.Checker
import com.fenledex.jj.util.HandlerUtils
import com.fenledex.jj.util.ToastUtil

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object WebApkDownloadManager {

    private val client: OkHttpClient = HttpManagerNew.getInstance().getmOkHttpClient()

    // 下载Apk文件
    fun download(url: String) {
        val request = Request.Builder().get().url(url).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                ToastUtil.safelyToastCS("下载失败:${ExceptionUtil.getMessageFromExceptionSafely(e)}!请重试", false)
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    val obj = call.request().url.toString()
                    // The name is the last segment of the request URL. A name that doesn't end in
                    // ".apk" is replaced by the current time in milliseconds plus ".apk". For
                    // example, ".../download?id=5" becomes a name like "1700000000000.apk".
                    var fileName = getFileNameFromUrl(obj)
                    if (!fileName.endsWith(".apk")) {
                        fileName = "${System.currentTimeMillis()}.apk"
                    }
                    val file = saveApkFile(response.body?.byteStream(), fileName)
                    if (file!=null){
                        installApk(file)
                    }else{
                        ToastUtil.safelyToastCS("下载失败:保存失败!请重试", false)
                    }
                } else {
                    response.close()
                    ToastUtil.safelyToastCS("下载失败:${response.message}!请重试", false)
                }
            }

        })
    }

    private fun getFileNameFromUrl(url: String): String {
        // The query string is kept, and a URL with no '/' is returned whole, because lastIndexOf
        // gives -1 and substring then starts at 0.
        return url.substring(url.lastIndexOf('/') + 1)
    }

    private fun saveApkFile(inputStream: InputStream?, fileName: String): File? {
        if (inputStream == null) {
            return null
        }
        val dir = MyApp.getAppContext().externalCacheDir!!.path
        val destFile = File(dir, "web_download")
        if (!destFile.exists()) {
            destFile.mkdirs()
        }
        val apkFile = File(destFile, fileName)
        // The use blocks close both the body stream and the file stream even if copying throws.
        // FileOutputStream truncates, so an existing file with the same name is overwritten.
        inputStream.use {
            FileOutputStream(apkFile).use { fos ->
                val buffer = ByteArray(4096)
                var bytesRead: Int
                // Each pass reads up to 4096 bytes and writes only bytesRead of them, so the last
                // partial chunk isn't padded. A read of -1 marks the end of the stream.
                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    fos.write(buffer, 0, bytesRead)
                }
            }
        }
        return apkFile
    }

    private fun installApk(apkFile: File) {
        // The install is posted through HandlerUtils instead of being started directly on OkHttp's
        // callback thread.
        HandlerUtils.getInstance().post {
            val currentActivity = MyApp.getAppContext().currentActivity
            // If there is no live activity, the install is skipped without any message.
            if (Checker.assertActivityDestroyed(currentActivity)){
                return@post
            }
            // The authority has to match a FileProvider declared with this name.
            // FileProvider.getUriForFile throws if the authority or the file's path isn't covered
            // by that provider.
            val authority = MyApp.getAppContext().packageName + ".fileProvider"
            val install = Intent(Intent.ACTION_VIEW)
            val uri = FileProvider.getUriForFile(currentActivity, authority, apkFile)
            install.setDataAndType(uri, "application/vnd.android.package-archive")
            // The read grant lets the installer open the content URI.
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            currentActivity.startActivity(install)
        }
    }

}
