package com.jj.o5wang

import com.jj.common.utils.md5
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse
import kotlinx.coroutines.runBlocking

/** Logs a user of the server stand-in in (password 123456) through the app's own login call, as its login dialog does. */
object LoginAs {
    @JvmStatic
    fun login(user: String): Any? = runBlocking { HttpManager.instance.apiService().login(user, "123456".md5()!!).parse() }
}
