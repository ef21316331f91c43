/*
 * Uploads JPEG image bytes and reports either a result string or an error message through
 * callbacks that run on the main thread. The public upload sends the bytes as a multipart part to
 * a backend upload endpoint through RxJava, subscribing on IO and observing on the main thread. A
 * second path uploads straight to an OSS bucket with a client built from short-lived STS
 * credentials. fetchOssCredential fills ossClient, ossCredential and deltaTime through
 * initOssClient. It must succeed before uploadInner, and expired judges the token against the
 * server clock. That state lives in one lazily created shared instance.
 */
package com.taltetia.kt.utils

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.fenledex.jj.app.MyApp
import com.fenledex.jj.base.CommonSubscriber
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew
import com.fenledex.jj.newutils.ExceptionUtil
import com.fenledex.jj.util.DateUtil
import com.fenledex.jj.util.Logger
import com.fenledex.jj.util.MD5
import com.taltetia.common.homework.bean.OssCredential
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 阿里 OSS 相关处理类
 *
 */
class AliOSSManager {
    /**
     * Default bucket, used when the fetched credential supplies no bucket.
     */
    private val bucketName = "zyjlpic"  //阿里云OSS图片

    /**
     * Default key prefix, used when the credential's prepath is null; keys take the form
     * prefix/digest.jpg.
     */
    val objectKeyBasic: String = "sts/pigai"

    /**
     * Null until initOssClient runs; each new credential replaces the client.
     */
    private var ossClient: OSS? = null

    /**
     * Last credential received; expired treats null as needing a new token.
     */
    private var ossCredential: OssCredential? = null

    /**
     * Seconds of local time minus server time, taken when the credential arrives: local 1000 and
     * server 990 give 10, so a later local 2000 reads as server 1990.
     */
    private var deltaTime: Long = 0 // sts token过期检测 时间误差

    private fun initOssClient(ossCredential: OssCredential) {
        Logger.d("initOssClient ")
        this.ossCredential = ossCredential
        deltaTime = System.currentTimeMillis() / 1000 - ossCredential.ServerTime
        val endpoint = ossCredential.EndPoint
        // The client signs requests with these fixed STS values, so a new token needs another
        // initOssClient call.
        val stsProvider: OSSCredentialProvider = OSSStsTokenCredentialProvider(ossCredential.AccessKeyId, ossCredential.AccessKeySecret, ossCredential.SecurityToken)
        val conf = ClientConfiguration() // 创建ClientConfiguration实例
        conf.connectionTimeout = 15 * 1000 // 连接超时
        conf.socketTimeout = 15 * 1000 // socket超时
        conf.maxConcurrentRequest = 5 // 最大并发请求数
        conf.maxErrorRetry = 2 // 失败后最大重试次数
        ossClient = OSSClient(MyApp.getAppContext(), endpoint, stsProvider, conf)
        Logger.d("initOssClient success!")
    }

    /**
     * Returns true with no credential, or when the server-adjusted current second is strictly past
     * Expiration; with deltaTime 10 and local 2000, Expiration 1990 is still valid and 1989 has
     * expired.
     */
    private fun expired(): Boolean {
        Logger.d("---------------expired start-----------------")
        val ossCredential = ossCredential
        if (ossCredential == null) {
            Logger.d("OSS未初始化,需要请求token")
            return true
        }
        Logger.d("expired,服务器间隔时间:$deltaTime")
        val expireTime = System.currentTimeMillis() / 1000 - deltaTime
        Logger.d("本地时间转化为服务器时间:" + DateUtil.simpleParseToString(expireTime * 1000))
        val expired: Boolean = expireTime > ossCredential.Expiration
        Logger.d("Token过期时间:" + DateUtil.simpleParseToString(ossCredential.Expiration * 1000) + ",是否已过期?" + expired)
        Logger.d("---------------expired end-----------------")
        return expired
    }

    /**
     *  V2 后端接口处理
     */
    private fun uploadV2(bytes: ByteArray, onSuccess: (url: String) -> Unit, onError: (errorMsg: String) -> Unit) {
        // Body spans the whole array, offset 0 through bytes.size.
        val body = bytes.toRequestBody(
            "image/jpeg".toMediaType(),
            0,
            bytes.size
        )
        // The server receives a single part under this field with a fixed file name, whatever the
        // content.
        val file = MultipartBody.Part.createFormData("fileList", "img.jpg", body)
        HttpManagerNew.getInstance().httpService
            .upload2(file, "zyjl").subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonSubscriber<String>() {
                override fun error(e: Throwable?) {
                    // A null throwable or a null message reaches onError as the text "null".
                    onError.invoke(e?.message.toString())
                }

                override fun success(result: String?) {
                    // A null or empty server reply is reported as a failure, not as success.
                    if (result.isNullOrEmpty()) {
                        onError.invoke("OSS返回为空")
                    } else {
                        onSuccess.invoke(result)
                    }
                }
            })

    }

    /**
     * Public entry; it uses only the backend path, and the string passed to onSuccess is the
     * server's reply as is.
     */
    fun upload(bytes: ByteArray, onSuccess: (url: String) -> Unit, onError: (errorMsg: String) -> Unit) {
        uploadV2(bytes, onSuccess, onError)
    }

    /**
     * Runs on a background task and hands results back on the UI thread; onSuccess gets the object
     * key, not a full URL.
     */
    private fun uploadInner(bytes: ByteArray, onSuccess: (url: String) -> Unit, onError: (errorMsg: String) -> Unit) {
        Logger.d("uploadInner start")
        AndroidUtils.runOnBackgroundThread {
            val filename = MD5.getMessageDigest(bytes)
            if (filename == null) {
                Logger.d("uploadInner filename = NULL")
                AndroidUtils.runOnUiThread { onError.invoke("图片处理失败!") }
                return@runOnBackgroundThread
            }
            // Naming by the MD5 digest maps identical images to the same key; with a null prepath
            // and digest abc this gives sts/pigai/abc.jpg.
            val objectKey = (ossCredential?.prepath ?: objectKeyBasic) + "/" + filename + ".jpg"
            val request = PutObjectRequest(ossCredential?.bucket ?: bucketName, objectKey, bytes)
            var errorMsg = ""
            try {
                // Without a prior fetchOssCredential the client is null, and the
                // NullPointerException goes through the Throwable branch to onError.
                val putObjectResult = ossClient!!.putObject(request)
                if (putObjectResult != null) {
                    Logger.d("uploadInner success")
                    AndroidUtils.runOnUiThread { onSuccess.invoke(objectKey) }
                    // Returning here skips the shared failure reporting below.
                    return@runOnBackgroundThread
                } else {
                    errorMsg = "OSS返回为空"
                }
            } catch (e: ClientException) {
                e.printStackTrace()
                errorMsg = ExceptionUtil.getMessageFromExceptionSafely(e)
            } catch (e: ServiceException) {
                errorMsg = ExceptionUtil.getMessageFromExceptionSafely(e)
            } catch (t: Throwable) {
                errorMsg = ExceptionUtil.getMessageFromExceptionSafely(t)
            }
            Logger.d("uploadInner failed:$errorMsg")
            // Every failure message is posted remotely before the caller is told.
            RemoteLog.postLog(errorMsg)
            AndroidUtils.runOnUiThread { onError.invoke(errorMsg) }
        }
    }

    /**
     * On a non-null credential it rebuilds the client and then calls onSuccess; both callbacks
     * arrive on the main thread.
     */
    private fun fetchOssCredential(onSuccess: () -> Unit, onError: (String) -> Unit) {
        HttpManagerNew.getInstance().httpService
            .ossCredential().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonSubscriber<OssCredential>() {
                override fun error(e: Throwable?) {
                    Logger.d("fetchOssCredential error:" + e?.message)
                    onError.invoke("请求失败:" + e?.message)
                }

                override fun success(result: OssCredential?) {
                    if (result == null) {
                        Logger.d("fetchOssCredential error:Credential is NULL")
                        onError.invoke("请求失败:Credential is NULL")
                    } else {
                        Logger.d("fetchOssCredential success")
                        initOssClient(result)
                        onSuccess.invoke()
                    }
                }
            })

    }

    companion object {
        /**
         * Synchronized lazy init creates one manager, so every caller shares its client and
         * credential state.
         */
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { AliOSSManager() }

        /**
         * Java sees the function as instanceOf(), which avoids clashing with the getInstance()
         * getter generated for instance.
         */
        @JvmName("instanceOf")
        fun getInstance(): AliOSSManager = instance
    }

}
