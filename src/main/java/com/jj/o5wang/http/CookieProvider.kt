/*
 * Keeps one shared in-memory list of OkHttp cookies: the first non-empty list passed to
 * saveCookies is stored, later saves are ignored until clearCookies resets the flag, and
 * getCookies returns it read-only.
 */
package com.jj.o5wang.http

import com.jj.common.utils.Logger
import okhttp3.Cookie
import okhttp3.internal.toImmutableList

class CookieProvider private constructor() {

    private val TAG = "CookieProvider"
    private val mCookies = mutableListOf<Cookie>()
    /**
     * Guards against overwriting, so a null, empty or repeated save logs and leaves the stored
     * cookies unchanged.
     */
    private var mHasSaved = false
    fun saveCookies(cookies: List<Cookie>?) {
        if (cookies == null || cookies.isEmpty() || mHasSaved) {
            Logger.d(TAG, "saveCookies() failure，已保存!")
            return
        }
        mCookies.clear()
        mCookies.addAll(cookies)
        mHasSaved = true
        Logger.d(TAG, "saveCookies() success")
    }

    fun getCookies(): List<Cookie> {
        Logger.d(TAG, "getCookies")
        return mCookies.toImmutableList()
    }

    fun clearCookies() {
        mCookies.let {
            Logger.d(TAG, "clearCookies() success")
            mCookies.clear()
        }
        mHasSaved = false
    }

    companion object {
        val instance: CookieProvider
            get() = cookieProvider

        private val cookieProvider: CookieProvider = CookieProvider()
    }
}
