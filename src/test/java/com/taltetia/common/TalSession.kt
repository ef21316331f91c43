package com.taltetia.common

import com.fenledex.jj.app.MyApp
import com.jj.common.utils.md5
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse
import com.jj.o5wang.manage.UserManager
import com.jj.o5wang.server.StandInServer
import com.taltetia.common.config.HttpConfig
import kotlinx.coroutines.runBlocking

/** The other version's screens against the server stand-in, with the seeded user logged in as the app's login does. */
object TalSession {
    fun start(user: String = "teacher"): StandInServer {
        val server = StandInServer.start(0)
        HttpConfig.setServer(server.url())
        val uid = runBlocking { HttpManager.instance.apiService().login(user, "123456".md5()!!).parse()!!.uid }
        MyApp.hasLogin = true
        MyApp.UID = uid.toString()
        return server
    }

    fun end() {
        UserManager.logout()
        MyApp.hasLogin = false
    }
}
