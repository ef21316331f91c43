package com.jj.o5wang.live

import android.os.Parcel
import com.jj.common.utils.md5
import com.jj.o5wang.classroom.ui.fetchStudents
import com.jj.o5wang.http.Clazz
import com.jj.o5wang.http.ClassResp
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.error.UnLoginError
import com.jj.o5wang.http.parse
import com.jj.o5wang.manage.UserManager
import com.jj.o5wang.server.StandInServer
import com.taltetia.common.config.HttpConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The session rule the live app's jobs rest on, through the app's own HTTP stack (HttpManager, ApiService, the JSON
 * converters, parse and UserManager) against the server stand-in; the jobs themselves are walked from the screens
 * by LoginJobsUiTest, MeJobsUiTest and HomeJobsUiTest.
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

    /** What LoginActivity sends, the md5 of the password. */
    private fun login(user: String, password: String = "123456") =
        call { api.login(user, password.md5()!!).parse() }

    private fun classes(): ClassResp = call { api.getClasses().parse()!! }

    /** The start's gate (MainActivity): no session, no classes; the logout ends it. */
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

    /** A class with its students, as the homework screens hand it on in an intent: the students come back from the parcel. */
    @Test
    fun classKeepsItsStudentsThroughAParcel() {
        login("teacher")
        val clazz = classes().school[0].clazz[0]
        clazz.students.addAll(call { fetchStudents(clazz) }!!.students)
        val parcel = Parcel.obtain()
        clazz.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertTrue(clazz.students.isNotEmpty())
        assertEquals(clazz, Clazz.createFromParcel(parcel))
    }
}
