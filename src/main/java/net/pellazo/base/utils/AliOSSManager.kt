/*
 * Uploads JPEG bytes and manages short-lived OSS credentials through one shared instance. The
 * public upload path sends the bytes as a multipart form part through HttpManagerNew and reports
 * the returned string or an error message through callbacks. Credential handling is separate:
 * prefetchOssCredential checks expiry, fetchOssCredential requests a new credential, and
 * initOssClient stores it, records the clock offset and rebuilds the OSS client. uploadSync and
 * uploadInner put objects directly through that client, so a credential must be fetched first;
 * until then the client is null and both report an error.
 */
package net.pellazo.base.utils

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.jj.common.utils.Coroutines
import com.jj.common.utils.Logger
import com.jj.o5wang.app.App
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.OssCredential
import com.jj.o5wang.http.parse
import com.fenledex.jj.base.CommonSubscriber
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.pellazo.camera.inner.ExceptionUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class AliOSSManager {

    /**
     * Null until the first successful credential fetch, and replaced on every refresh.
     */
    private var ossClient:OSS?=null

    /**
     * The last credential received; its Expiration drives expired(), and its bucket and prepath
     * build object keys.
     */
    private var ossCredential: OssCredential? = null

    /**
     * 本地时间 - 服务器时间（秒）
     */
    private var deltaTime:Long = 0

    private fun initOssClient(ossCredential: OssCredential) {
        this.ossCredential=ossCredential
        // Example: a local clock of 1000 s and a ServerTime of 990 s give deltaTime 10, so later
        // local readings minus 10 estimate the server's clock.
        deltaTime = System.currentTimeMillis() / 1000 - ossCredential.ServerTime
        val endPoint=ossCredential.EndPoint
        val credentialProvider = OSSStsTokenCredentialProvider(ossCredential.AccessKeyId,
            ossCredential.AccessKeySecret,
            ossCredential.SecurityToken)
        val conf = ClientConfiguration()
        conf.connectionTimeout = 15 * 1000 // 连接超时15秒
        conf.socketTimeout = 15 * 1000 // socket超时15秒
        conf.maxConcurrentRequest = 5 // 最大并发请求数5个
        conf.maxErrorRetry = 2 // 失败后最大重试2次

         ossClient = OSSClient(App.appContext, endPoint, credentialProvider,
            conf)
        Logger.d("initOssClient success!")
    }

    /**
     * 当前 token 是否过期
     */
    private fun expired(): Boolean {
        Logger.d("---------------expired start-----------------")
        var result = true
        if (ossCredential == null) {
            result = true
            Logger.d("OSS未初始化,需要请求token")
        } else {
            // Estimated server time is compared with Expiration: local 2000, delta 10 and
            // Expiration 1980 give 1990 > 1980, so the credential counts as expired.
            result = System.currentTimeMillis() / 1000 - deltaTime > ossCredential!!.Expiration
            Logger.d("---------------expired end-----------------")
        }
        return result
    }

    private fun uploadV2(data: ByteArray, success: (String)->Unit, error: (String)->Unit){
        val imgBody = data.toRequestBody(
            "image/jpeg".toMediaType(), 0, data.size)

        val imgUploadFile = MultipartBody.Part.createFormData("fileList",
            "img.jpg", imgBody)

        // The request runs on the io scheduler, and its result is observed on the main thread.
        HttpManagerNew.getInstance().httpService.upload2(imgUploadFile,"tgjl")
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonSubscriber<String>() {
                override fun error(e: Throwable?) {
                    // A throwable without a message yields the text "null", because toString on a
                    // null String gives "null".
                    error.invoke(e?.message.toString())
                }

                override fun success(result: String?) {
                    // A null or empty response counts as a failure, so success only receives a
                    // non-empty string.
                    if(result.isNullOrEmpty()){
                        error.invoke("OSS返回为空")
                    }else {
                        success.invoke(result)
                    }
                }

            })
    }

    /**
     * The public entry point goes through the multipart upload, not the OSS client, so it needs no
     * fetched credential.
     */
    fun upload(data: ByteArray, success: (String)->Unit, error: (String)->Unit) {
        uploadV2(data,success,error)
    }

    private fun uploadInner(data: ByteArray, success: (String)->Unit, error: (String)->Unit) {
        Logger.d("uploadInner start")

        // putObject blocks, so the digest and the upload run off the main thread, and every
        // outcome is posted back to the UI thread.
        AndroidUtils.runOnBackgroundThread {
            val md5 = MD5.getMessageDigest(data)
            if (md5 == null) {
                Logger.d("uploadInner filename = NULL")
                AndroidUtils.runOnUiThread {
                    error.invoke("图片处理失败!")
                }
                return@runOnBackgroundThread
            }
            // Without a credential, the bucket is empty and the key starts with a bare slash, e.g.
            // "/<digest>.jpg".
            val bucket= ossCredential?.bucket?:""
            val objectKey="${ossCredential?.prepath?:""}/${md5}.jpg"

            val put = PutObjectRequest(bucket, objectKey, data)

            var errorMsg = ""

            try {
                // The !! throws if no credential has been fetched; the Throwable catch below turns
                // that into an error message.
                val putResult = ossClient!!.putObject(put)
                if (putResult != null) {
                    Logger.d("uploadInner success")
                    AndroidUtils.runOnUiThread {
                        success.invoke(objectKey)
                    }
                    // Returning here keeps the failure callback below from also firing.
                    return@runOnBackgroundThread
                }else{
                    errorMsg = "OSS返回为空"
                }

            } catch (e: ClientException) {
                // 本地异常如网络异常等
                Logger.d("ClientException")
                e.printStackTrace()
                errorMsg = ExceptionUtil.getMessageFromExceptionSafely(e)
            } catch (e: ServiceException) {
                // 服务异常
                Logger.d("ServiceException")
                errorMsg = ExceptionUtil.getMessageFromExceptionSafely(e)
            } catch (e: Throwable) {
                // 其他异常
                Logger.d("Throwable")
                errorMsg = ExceptionUtil.getMessageFromExceptionSafely(e)
            }

            Logger.d("uploadInner failed:$errorMsg")
            AndroidUtils.runOnUiThread {
                error.invoke(errorMsg)
            }
        }

    }

    /**
     * Calls success at once while the stored credential is valid; otherwise it calls success only
     * after a new credential has rebuilt the client.
     */
    fun prefetchOssCredential(success:()->Unit, error: (String)->Unit){
        if(expired()){
            fetchOssCredential(success, error)
        }else{
            success.invoke()
        }
    }

    /**
     * putObject runs on the calling coroutine's thread, and failures come back as a string
     * prefixed "ERROR:", so callers must check that prefix to tell a key from an error.
     */
    suspend fun uploadSync(data: ByteArray): String {
        val md5 = MD5.getMessageDigest(data)
        if (md5 == null) {
            return "ERROR:图片处理失败"
        }
        val bucket= ossCredential?.bucket?:""
        // Example: prepath "img" gives the key "img/<digest>.jpg", which is what a successful put
        // returns.
        val objectKey="${ossCredential?.prepath ?:""}/${md5}.jpg"
        val put = PutObjectRequest(bucket, objectKey, data)
        var errorMsg = ""
        try {
            val putResult = ossClient!!.putObject(put)
            if (putResult != null) {
                return objectKey
            } else{
                errorMsg = "OSS返回为空"
            }
        } catch (e: Throwable) {
            errorMsg = ExceptionUtil.getMessageFromExceptionSafely(e)
        }
        return "ERROR:$errorMsg"
    }

    private fun fetchOssCredential(success:()->Unit, error: (String)->Unit){

        Coroutines.async {
            parse(HttpManager.getInstance().apiService().ossCredential())
        }.onSuccess { it ->
            if(it==null) {
                Logger.d("fetchOssCredential error:Credential is NULL")
                error.invoke("请求失败:Credential is NULL")
            }else {
                Logger.d("fetchOssCredential success")
                // The client is rebuilt before success fires, so a caller can upload from inside
                // its callback.
                initOssClient(it)
                success.invoke()
            }
        }.onError {

            Logger.d("fetchOssCredential error:${it.msg()}")
            error.invoke("请求失败:${it.msg()}")
        }.start()
    }

    companion object{
        @JvmName("instanceOf")
        fun getInstance(): AliOSSManager = instance

        /**
         * Synchronized lazy initialization makes concurrent first calls share one instance, which
         * Java reaches as instanceOf.
         */
        val instance : AliOSSManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            AliOSSManager()
        }
    }
}
