/*
 * Copies cookies from CookieProvider into the WebView CookieManager, or wipes that store. sync
 * writes each persistent cookie under the HttpConfig host root, then flushes; clear removes every
 * WebView cookie. Both first create the legacy CookieSyncManager and turn on cookie acceptance.
 */
package com.jj.o5wang.classroom.webext

import android.webkit.CookieManager
import android.webkit.CookieSyncManager

import com.jj.common.utils.Logger
import com.fenledex.jj.app.MyApp
import com.jj.o5wang.http.CookieProvider
import com.taltetia.common.config.HttpConfig

object CookieSync {

    fun sync() {
        CookieSyncManager.createInstance(MyApp.appContext)
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        if (CookieProvider.instance.getCookies() != null) {
            for (i in 0 until CookieProvider.instance.getCookies().size) {
                val cookie = CookieProvider.instance.getCookies()[i]
                // Non-persistent cookies are skipped, and only name=value is written, so
                // attributes such as path or expiry are not copied.
                if (cookie.persistent) {
                    // Copy persistent HTTP cookies into the WebView cookie store for the app host
                    cookieManager.setCookie(HttpConfig.host() + "/", cookie.name + "=" + cookie.value)
                    Logger.d("CookieSync.sync:name: " + cookie.name)
                }
            }
        } else {
            Logger.d("CookieSync.sync:Cookies为空!")
        }
        // Flush persists the newly set cookies to storage.
        cookieManager.flush()
    }

    fun clear() {
        CookieSyncManager.createInstance(MyApp.appContext)
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.removeAllCookie()
    }
}
