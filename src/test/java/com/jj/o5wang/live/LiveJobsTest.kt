package com.jj.o5wang.live

import com.jj.common.utils.md5
import com.jj.o5wang.http.ClassResp
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.error.NormalError
import com.jj.o5wang.http.error.UnLoginError
import com.jj.o5wang.http.parse
import com.jj.o5wang.manage.UserManager
import com.jj.o5wang.server.StandInServer
import com.taltetia.common.config.HttpConfig
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The jobs of the live app's accounts, Me page, uploads, attendance, reports and tasks, through the
 * app's own HTTP stack (HttpManager, ApiService, the JSON converters, parse and UserManager)
 * against the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LiveJobsTest {

    private lateinit var server: StandInServer
    private val api get() = HttpManager.instance.apiService()

    @Before
    fun setUp() {
        server = StandInServer.start(0)
        HttpConfig.setServer(server.url())
        UserManager.logout()
    }

    private fun <T> call(block: suspend () -> T): T = runBlocking { block() }

    /** Job 4: what LoginActivity sends, the md5 of the password. */
    private fun login(user: String, password: String = "123456") =
        call { api.login(user, password.md5()!!).parse() }

    private fun classes(): ClassResp = call { api.getClasses().parse()!! }

    /** The start's gate (MainActivity): no session, no classes; job 18's logout ends it. */
    @Test
    fun loginGateFollowsTheSession() {
        assertFalse(UserManager.isLogin())
        try {
            classes()
            fail("classes without a login")
        } catch (e: UnLoginError) {
            assertFalse(UserManager.isLogin())
        }
        login("teacher")
        assertTrue(UserManager.isLogin())
        val resp = classes()
        assertEquals("teacher", resp.role)
        assertEquals("三年级一班", resp.school[0].clazz[0].name)
        call { api.logout().parse() }
        UserManager.logout()
        assertFalse(UserManager.isLogin())
    }

    /** Job 1: the third-party list the Me page opens (the agreement and privacy pages: LoginJobsUiTest). */
    @Test
    fun thirdPartyListIsServed() {
        for (url in listOf(HttpConfig.thirdPartInfoList())) {
            HttpManager.instance.okhttpClient().newCall(Request.Builder().url(url).build()).execute().use {
                assertTrue(url, it.isSuccessful)
                assertTrue(url, it.body!!.string().contains("</h3>"))
            }
        }
    }

    /** Job 24: an uploaded file (a voice note) is stored and served back. */
    @Test
    fun uploadIsStoredAndServed() {
        login("teacher")
        val bytes = byteArrayOf(1, 2, 3, 4)
        val part = MultipartBody.Part.createFormData(
            "file", "a.mp3", bytes.toRequestBody("audio/mpeg".toMediaType())
        )
        val url = call { api.uploadMedia(part).parse() }!!
        assertTrue(url.startsWith(server.url()))
        assertTrue(server.store().files[url.removePrefix(server.url())]!!.contentEquals(bytes))
    }
}
