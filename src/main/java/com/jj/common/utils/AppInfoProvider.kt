/*
 * Reads this app's package name, version name and code, and a channel string from manifest
 * metadata. The reads happen once, in the constructor of a lazily created singleton, and plain
 * getters serve the results. The values reflect the state at the first access to instance and
 * never refresh. If App.context is still null then, every field keeps its default.
 */
package com.jj.common.utils

import android.content.pm.PackageManager
import android.text.TextUtils
import com.jj.o5wang.app.App

class AppInfoProvider private constructor() {

    private var versionName: String = "" //app版本名
    private var packageName: String = "" //包名
    private var appChannel: String = "" //app渠道

    private var versionCode: Int = 0 //app版本号

    /**
     * All reads share one try, so a failure partway keeps the values already assigned. For
     * example, a null metadata bundle throws at the channel read after packageName is set, leaving
     * the channel and both versions at their defaults. A missing key instead yields the text
     * "null" through toString.
     */
    init {
        try {
            packageName = App.context!!.packageName
            val packageManager = App.context!!.packageManager!!
            val appInfo = packageManager.getApplicationInfo(
                packageName,
                PackageManager.GET_META_DATA
            )
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            appChannel = appInfo.metaData.getString("BaiduMobAd_CHANNEL").toString()
            versionName = packageInfo.versionName ?: ""
            versionCode = packageInfo.versionCode
        } catch (ignore: Throwable) {
        }
    }

    companion object {
        /**
         * lazy runs in its default synchronized mode, so concurrent first accesses still build
         * only one instance.
         */
        private val lazyInstance = lazy { AppInfoProvider() }
        val instance: AppInfoProvider
            get() = lazyInstance.value

        /**
         * The JVM name avoids a clash with the getter generated for instance; Java callers use
         * instanceOf().
         */
        @JvmName("instanceOf")
        fun getInstance(): AppInfoProvider = instance
    }

    /**
     * True only when versionName is exactly "dev".
     */
    fun devVersion(): Boolean {
       return TextUtils.equals("dev", versionName())
    }

    fun versionCode(): Int = versionCode

    fun versionName(): String = versionName

    fun appChannel(): String = appChannel

    fun packageName(): String = packageName

}
