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
import org.junit.Assert.assertNotNull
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

    /** Job 16: name, organization and background of the Me page. */
    @Test
    fun profileNameOrganizationAndBackground() {
        // its own organization: the seeded ones keep their names for the other tests (one server per run)
        call { api.register("newprincipal", "pw".md5()!!).parse() }
        call { api.createOrganization("旧学校", "13900000008").parse() }
        call { api.saveTeacherName("新校长").parse() }
        call { api.updateCompanyName("新学校").parse() }
        call { api.saveBanner("/files/bg.jpg").parse() }
        val info = call { api.meUserInfo().parse() }!!
        assertEquals("新校长", info["teacher_name"])
        assertEquals("新学校", info["company_name"])
        assertEquals("/files/bg.jpg", info["banner"])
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

    /** Job 17: the about page's text. */
    @Test
    fun aboutPageText() {
        login("teacher")
        assertEquals("零五网", call { api.appDesc().parse() }!!["name"])
    }

    /** Job 19: the customer service contact the Me page opens. */
    @Test
    fun customerServiceContact() {
        login("teacher")
        assertNotNull(call { api.fetchQywx().parse() })
    }

    /** Job 20: the questionnaire pop-up's click is counted for the user. */
    @Test
    fun questionnaireClickIsCounted() {
        login("teacher")
        assertNotNull(call { api.config().parse() }!!.pop)
        call { api.popClick("q1").parse() }
        val click = server.store().popClicks.last()
        assertEquals("q1", click["id"].asString)
        assertEquals(1001, click["uid"].asInt)
    }

    /** Job 18: a deleted account can't log in. */
    @Test
    fun deleteAccountEndsIt() {
        call { api.register("leaving", "pw".md5()!!).parse() }
        call { api.deleteAccount().parse() }
        UserManager.logout()
        try {
            login("leaving", "pw")
            fail("a deleted account logs in")
        } catch (e: NormalError) {
        }
    }

    /** Jobs 15, 24: an uploaded file (photo, voice) is stored and served back. */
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

    /** Job 15: a textbook and its pages uploaded. */
    @Test
    fun textbookContentUpload() {
        login("teacher")
        call { api.needBook("{\"bookname\":\"语文三年级上\",\"cover\":\"/files/c.jpg\"}").parse() }
        val book = call { api.fetchNeedBooks(1).parse() }!!.single()
        assertEquals("语文三年级上", book.bookname)
        call { api.addNeedBookContent(mapOf("bookid" to book.id, "page" to "1", "img" to "/files/p1.jpg")).parse() }
        val pages = call { api.fetchNeedBookContent(book.id).parse() }!!
        assertEquals("/files/p1.jpg", pages.single().url)
    }
}
