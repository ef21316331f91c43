/*
 * Turns the key and value of a Verification into a string through SecurityHelper.verify and
 * uploads it as a JSON body of the form {"k": string} on the IO scheduler. If the upload fails,
 * the main-thread Handler posts another attempt after a fixed delay and passes a retry counter
 * along, so the number of attempts is capped.
 */
package com.taltetia.kt.utils

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.fenledex.jj.base.CommonSubscriber
import com.fenledex.jj.helper.httphelper.entity.Verification
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew
import com.taltetia.security.SecurityHelper
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

object VerificationManager {

    /**
     * Used only to delay retries; each delayed retry builds a new request, which again subscribes
     * on Schedulers.io().
     */
    private val mHandler: Handler? = Handler(Looper.getMainLooper())

    private const val RETRY_TIME_INTERVAL:Long = 60000

    fun verify(v: Verification?) {
        if (v == null || TextUtils.isEmpty(v.k) || TextUtils.isEmpty(v.v)) {
            return
        }
        // The non-null assertion throws if SecurityHelper returns null, so no upload happens in
        // that case.
        val info = SecurityHelper.getInstance().verify(v.k, v.v)!!
        postVerificationInfo(info, 1)
    }

    private fun postVerificationInfo(verification: String, retry: Int) {
        // The first call passes 1. A failure posts 2, and a second failure posts 3, which returns
        // here, so at most two uploads are made.
        if (retry > 2) {
            return
        }
        val obj = JSONObject()
        obj.put("k", verification)
        val body = obj.toString().toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
        HttpManagerNew.getInstance().httpService.uploadVerificationInfo(body)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(object : CommonSubscriber<Any?>() {
                override fun success(o: Any?) {
                    // do nothing
                }

                override fun error(e: Throwable?) {
                    // Waits RETRY_TIME_INTERVAL (60000 ms, one minute) and resends the same
                    // string.
                    mHandler?.postDelayed(
                        Runnable { postVerificationInfo(verification, retry + 1) },
                        RETRY_TIME_INTERVAL
                    )
                }
            })
    }
}
