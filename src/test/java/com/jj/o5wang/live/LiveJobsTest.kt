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

    /** Job 4: username register and login. */
    @Test
    fun usernameRegisterAndLogin() {
        try {
            login("teacher", "wrong")
            fail("a wrong password logs in")
        } catch (e: NormalError) {
            assertEquals("用户名或密码错误", e.message)
        }
        val uid = call { api.register("newteacher", "pw1".md5()!!).parse() }!!.uid
        assertTrue(uid > 0)
        assertEquals("unauth", classes().role)
        UserManager.logout()
        assertEquals(uid, login("newteacher", "pw1")!!.uid)
    }

    /** Job 2: the code WXEntryActivity gets logs in, the same WeChat account each time. */
    @Test
    fun weixinCodeLogsIn() {
        val first = call { HttpManager.instance.httpsApiService().loginByWXCode("wxcode-1").parse() }!!.uid
        UserManager.logout()
        val again = call { HttpManager.instance.httpsApiService().loginByWXCode("wxcode-1").parse() }!!.uid
        assertEquals(first, again)
    }

    /** Job 3: the QR login on screen starts from the server's signed ticket. */
    @Test
    fun weixinQrTicketIsSigned() {
        val ticket = call { api.fetchWeixinTicket().parse() }!!
        assertTrue(ticket.signature.isNotEmpty())
        assertTrue(ticket.noncestr.isNotEmpty())
    }

    /** Job 5: binding a phone takes the SMS code. */
    @Test
    fun bindPhoneNeedsTheSmsCode() {
        call { api.register("nophone", "pw".md5()!!).parse() }
        assertEquals(0, classes().has_bind)
        call { api.verifyCode("13911112222").parse() }
        try {
            call { api.bindMobile("13911112222", "000000x").parse() }
            fail("a wrong code binds")
        } catch (e: NormalError) {
        }
        call { api.verifyCode("13911112222").parse() }
        val code = server.store().smsCodes["13911112222"]!!
        call { api.bindMobile("13911112222", code).parse() }
        val resp = classes()
        assertEquals(1, resp.has_bind)
        assertEquals("13911112222", resp.mobile)
    }

    /** Job 6: certify an organization, then join a school with its code. */
    @Test
    fun roleCertifyAndJoinSchool() {
        call { api.register("newcomer", "pw".md5()!!).parse() }
        call { api.regCompany("新机构", "13900000000", "files/a.jpg").parse() }
        assertEquals("authing", classes().role)
        call { api.joinClass("JOIN01", "赵老师").parse() }
        val resp = classes()
        assertEquals("teacher", resp.role)
        assertEquals("零五实验学校", resp.company_name)
        assertEquals("赵老师", resp.teacher_name)
    }

    /** Job 7: the demo account creates its organization. */
    @Test
    fun demoAccountCreatesOrganization() {
        call { api.testLogin().parse() }
        assertEquals(1, classes().is_test)
        call { api.createOrganization("阳光学校", "13900000009").parse() }
        val resp = classes()
        assertEquals("principal", resp.role)
        assertEquals(0, resp.is_test)
        assertEquals("阳光学校", resp.company_name)
    }

    /** Job 1: the agreement, privacy and third-party pages the dialogs and WebInfoActivity open. */
    @Test
    fun legalPagesAreServed() {
        for (url in listOf(HttpConfig.userAgreement(), HttpConfig.privacyAgreement(), HttpConfig.thirdPartInfoList())) {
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
