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
import java.text.SimpleDateFormat
import java.util.Date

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

    private fun today() = SimpleDateFormat("yyyyMMdd").format(Date())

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

    /** Job 23: a class-space entry is kept and the class page is served. */
    @Test
    fun classSpaceDailyIsStored() {
        login("teacher")
        call { api.addClassInfo("k1", "{\"content\":\"运动会\"}").parse() }
        assertTrue(server.store().classDaily.any { it["class_id"].asString == "k1" && it["json"].asString.contains("运动会") })
        assertTrue(call { api.fetchClassUrl("k1").parse() }!!.startsWith(server.url()))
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

    /** Job 22: arrive and leave sign-in, and the records. */
    @Test
    fun attendanceSignInAndAway() {
        login("teacher")
        call { api.studentArrived("k1", "st1", "1", "/files/p.jpg").parse() }
        val students = call { api.getStudentStates("k1").parse() }!!.students
        assertEquals(1, students.first { it.id == "st1" }.status)
        assertEquals(0, students.first { it.id == "st2" }.status)
        call { api.studentAway("k1", "st1", "").parse() }
        val signs = call { api.fetchStudentSigiInInfo("k1", today(), today()).parse() }!!
        assertEquals(listOf("st1"), signs.map { it.student_id })
        assertEquals(2, signs[0].status)
    }

    /** Job 24: the daily report with its voice note. */
    @Test
    fun dailyReportWithVoice() {
        login("teacher")
        call {
            api.saveDailyReport(
                mapOf("student_id" to "st2", "content" to "今天很认真", "audio" to "/files/v.mp3", "day" to today())
            ).parse()
        }
        val report = call { api.getDailyReport("st2", today()).parse() }!!
        assertEquals("刘小红", report.student.name)
        assertEquals("今天很认真", report.overall.content)
        assertEquals("/files/v.mp3", report.overall.audio)
    }

    /** Job 25: a homework task assigned to one student and marked done. */
    @Test
    fun homeworkTaskAssignedAndDone() {
        login("teacher")
        call {
            api.saveHomeworkTask(
                mapOf("student_id" to "st1", "subject_id" to "2", "content" to "背诵第三课", "day" to today())
            ).parse()
        }
        val task = call { api.getStudentTaskList("st1", today()).parse() }!!.items.single()
        assertEquals("背诵第三课", task.content)
        call { api.changeTaskState(task.id, "1").parse() }
        assertEquals(1, call { api.getStudentTaskList("st1", today()).parse() }!!.items.single().status)
        assertTrue(call { api.getStudentTaskList("st2", today()).parse() }!!.items.isEmpty())
    }
}
