/*
 * Sends a log string to the server through HttpManagerNew's savelog call. It can prefix the string
 * with the ROM name, the SDK level and the network transport type. The ConnectivityManager is
 * looked up once and cached in the object for later calls. The request runs on the io scheduler,
 * and its result is only written to the local Logger.
 */
package com.taltetia.kt.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.fenledex.jj.app.MyApp
import com.fenledex.jj.base.CommonSubscriber
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew
import com.fenledex.jj.util.Logger
import com.fenledex.jj.util.Rom
import io.reactivex.schedulers.Schedulers

object RemoteLog {
    /**
     * If the first lookup fails, this stays null, so each later call tries the lookup again.
     */
    private var mConnectivityManager: ConnectivityManager? = null
    fun postLog(logs: String?, containDeviceInfo: Boolean = false) {
        // A null log is dropped and sends no request.
        if (logs == null) {
            return
        }
        var content = logs
        if (containDeviceInfo) {
            val hi = Rom.getName()
            val lo = Build.VERSION.SDK_INT
            val ii = try {
                // runCatching absorbs a failed lookup, such as a null app context, and leaves the
                // cache null so that the branch below yields "null".
                runCatching {
                    if (mConnectivityManager == null) {
                        mConnectivityManager = MyApp.getAppContext()!!
                                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    }
                }
                val connectivityManager = mConnectivityManager
                if (null != connectivityManager) {
                    val nw =
                            connectivityManager.activeNetwork
                    val actNw =
                            connectivityManager.getNetworkCapabilities(nw)
                    // Cellular is checked before wifi, so a network with both transports reports
                    // "cellular".
                    if (actNw == null) {
                        "unknown"
                    } else if (actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        "cellular"
                    } else if (actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        "wifi"
                    } else {
                        "unknown"
                    }
                } else {
                    "null"
                }
            } catch (e: Throwable) {
                // Any throw from the capability lookup becomes null here, and the elvis below
                // turns it into "exception".
                null
            } ?: "exception"
            // For example, ROM name R, SDK 30 and wifi give "R_30_wifi_" followed by the log text.
            content = "${hi}_${lo}_${ii}_$logs"
        }
        HttpManagerNew.getInstance().httpService.savelog(content)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(object : CommonSubscriber<Any?>() {
                    override fun error(e: Throwable) {
                        Logger.d("提交log失败!")
                    }

                    override fun success(result: Any?) {
                        Logger.d("提交log成功!")
                    }
                })
    }
}
