package com.jj.o5wang.manage

import com.jj.o5wang.http.CookieProvider
import com.jj.o5wang.http.HttpManager

object UserManager {

    const val ROLE_PRINCIPAL = "principal"

    const val ROLE_TEACHER = "teacher"

    /**
     * Logged in while the HTTP client holds the server's session cookie, which a login sets and
     * logout() drops; the server answers CODE_UNLOGIN once the session is gone.
     */
    fun isLogin(): Boolean {
        return HttpManager.instance.hasSessionCookie()
    }

    fun logout() {
        HttpManager.instance.clearCookie()
        CookieProvider.instance.clearCookies()
    }

}
