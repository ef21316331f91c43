package com.jj.o5wang.live

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import com.google.gson.JsonObject
import com.jj.common.utils.AppInfoProvider
import com.jj.common.utils.md5
import com.jj.common.utils.sp.SpUtils
import com.jj.o5wang.MainActivity
import com.jj.o5wang.SplashActivity
import com.jj.o5wang.classroom.ui.CreateOrganizationActivity
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse
import com.jj.o5wang.login.ChooseRoleActivity
import com.jj.o5wang.login.LoginActivity
import com.jj.o5wang.login.OrganizationAuthActivity
import com.jj.o5wang.login.WebInfoActivity
import com.jj.o5wang.manage.UserManager
import com.jj.o5wang.server.StandInServer
import com.jj.o5wang.wxapi.WXEntryActivity
import net.pellazo.camera.ext.TakePhotoActivity
import com.taltetia.common.config.HttpConfig
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The live app's start, logins and account set-up walked through its screens as a user does: views clicked by id, the
 * main looper and the HTTP calls let run against the server stand-in, the result read from what the stand-in stored
 * or the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class LoginJobsUiTest {

    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()
    /** Opens the app's own screens; idles after each. */
    private val ui = UiWalker(opens = { it.component?.packageName == app.packageName }, idleAfterLaunch = true,
        runMs = 3000, stepMs = 100, sleepMs = 25)

    @Before
    fun setUp() {
        server = StandInServer.start(0)
        HttpConfig.setServer(server.url())
        UserManager.logout()
        HttpManager.instance.clearCookie()
    }

    /** The activities of one test end with it, so none stays subscribed to the app's events in the next. */
    @After
    fun tearDown() {
        ui.destroy()
    }

    private fun <T : Activity> on(cls: Class<T>): T = cls.cast(ui.launched.last { cls.isInstance(it) })

    private fun user(username: String): JsonObject = server.store().users.first { it.get("username")?.asString == username }

    private fun register(username: String) = runBlocking {
        HttpManager.instance.apiService().register(username, "pw".md5()!!).parse()
    }

    /** The login screen as MainActivity's gate opens it, the agreement box ticked. */
    private fun loginScreen(): LoginActivity {
        ui.launch(MainActivity::class.java)
        ui.run()
        val login = ui.waitFor { on(LoginActivity::class.java) }
        assertFalse(login.isFinishing)
        ui.tap("login_cb_privacy", 100)
        return login
    }

    // ---- first start and the agreement

    /** First start: the agreement dialog opens a legal page served by the stand-in, then accepting leads to login. */
    @Test
    fun agreementLegalPageThenLogin() {
        SpUtils.putInt("LAST_APP_CODE", 0)
        ui.launch(SplashActivity::class.java)
        ui.run(1000)
        val links = mapOf("home_show_aggress_tv_aggrement" to HttpConfig.userAgreement(),
            "home_show_aggress_tv_privacy_aagreement" to HttpConfig.privacyAgreement())
        for ((link, expected) in links) {
            ui.tap(link, 500)
            val page = on(WebInfoActivity::class.java)
            val web = page.findViewById<WebView>(app.resources.getIdentifier("web_info_toolbar_wv_content", "id", app.packageName))
            val url = shadowOf(web).lastLoadedUrl
            assertTrue(url, url.startsWith(expected))
            OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use {
                assertEquals(200, it.code)
                assertTrue(it.body!!.string().contains("</h3>"))
            }
            page.finish()
        }
        ui.tap("home_show_aggress_ll_aggrement_root", 100)
        ui.tap("home_show_aggress_tv_ok", 6000)
        assertEquals(AppInfoProvider.getInstance().versionCode(), SpUtils.getInt("LAST_APP_CODE", 0))
        assertTrue(ui.top() is LoginActivity)
    }

    /** The consent check: once accepted for this version, the splash goes on to the app without the dialog. */
    @Test
    fun acceptedAgreementIsNotAskedAgain() {
        SpUtils.putInt("LAST_APP_CODE", AppInfoProvider.getInstance().versionCode())
        ui.launch(SplashActivity::class.java)
        ui.run(1000)
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        ui.run(5000)
        assertTrue(ui.launched.any { it is MainActivity })
    }

    /** The timed jump: a splash recreated within its five seconds (a rotation) opens the app once. */
    @Test
    fun recreatedSplashOpensTheAppOnce() {
        SpUtils.putInt("LAST_APP_CODE", AppInfoProvider.getInstance().versionCode())
        ui.launch(SplashActivity::class.java).recreate()
        ui.run(6000)
        assertEquals(1, ui.launched.count { it is MainActivity })
    }

    /** The login buttons wait for the agreement box: unticked, WeChat login is refused with a notice. */
    @Test
    fun loginNeedsTheAgreementTicked() {
        ui.launch(MainActivity::class.java)
        ui.run()
        ui.tap("login_v_weixin", 500)
        assertEquals("请先阅读并同意下方的《用户协议》与《隐私政策》", ShadowToast.getTextOfLatestToast())
        assertTrue(ui.launched.none { it is WXEntryActivity })
    }

    // ---- WeChat login

    /** WeChat login: the login screen opens WXEntryActivity; WeChat's answer (a SendAuth.Resp) logs in with its code. */
    @Test
    fun weixinLogin() {
        val login = loginScreen()
        ui.tap("login_v_weixin", 1000)
        assertTrue(ui.launched.any { it is WXEntryActivity })
        val resp = SendAuth.Resp().apply { code = "wx-ui-code"; state = "jj_login"; errCode = 0 }
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = WXEntryActivity::class.java.name
            token = "com.tencent.mm.openapi.token"
            content = "weixin://sendresp"
            bundle = Bundle().also { resp.toBundle(it); it.putString("wx_token_key", "com.tencent.mm.openapi.token") }
        })
        ui.run()
        ui.waitFor {
            assertTrue(UserManager.isLogin())
            assertTrue(login.isFinishing)
            assertNotNull(server.store().users.firstOrNull { it.get("wx_code")?.asString == "wx-ui-code" })
            assertTrue(ui.top() is ChooseRoleActivity)
        }
    }

    // ---- WeChat QR login

    /**
     * WeChat QR login: the login screen fetches the signed ticket from the stand-in and the WeChat SDK (DiffDevOAuth)
     * asks WeChat's QR service for the code to show; a phone scans and confirms it, and the code it hands back logs in.
     * WeChat's QR service and the phone are played here by [WeixinQrService].
     */
    @Test
    fun weixinQrLogin() {
        WeixinQrService.install("wx-qr-code")
        val login = loginScreen()
        ui.tap("login_v_weixin_qr", 5000)
        ui.waitFor {
            assertTrue(UserManager.isLogin())
            assertTrue(login.isFinishing)
            assertNotNull(server.store().users.firstOrNull { it.get("wx_code")?.asString == "wx-qr-code" })
        }
        assertEquals(1, WeixinQrService.tickets.size)
        assertTrue(WeixinQrService.tickets[0].contains("signature="))
    }

    // ---- username login and register

    /** Username login through the (dev build's) test-login dialog, a control that only a dev build shows (so clicked, not tapped): a seeded teacher reaches the main screen. */
    @Test
    fun usernameLogin() {
        val login = loginScreen()
        ui.click("login_v_test_login", 500)
        ui.type("dialog_login_test_et_username", "teacher")
        ui.type("dialog_login_test_et_password", "123456")
        ui.tap("dialog_login_test_tv_login")
        ui.waitFor {
            assertTrue(UserManager.isLogin())
            assertTrue(login.isFinishing)
            assertEquals("teacher", MainActivity.globalClassResp!!.role)
        }
    }

    /** Username register through the register dialog: the new account is stored and goes on to choose its role. */
    @Test
    fun usernameRegister() {
        loginScreen()
        ui.click("login_v_test_register", 500)
        ui.type("dialog_login_test_et_username", "uiregister")
        ui.type("dialog_login_test_et_password", "pw2")
        ui.tap("dialog_login_test_tv_login")
        ui.waitFor {
            assertEquals("pw2".md5(), user("uiregister").get("password").asString)
            assertTrue(UserManager.isLogin())
            assertTrue(ui.top() is ChooseRoleActivity)
        }
    }

    // ---- role, school, certification and phone binding

    /** An unauthenticated account is sent to choose its role; a teacher joins a school by its code, then must bind a phone by SMS. */
    @Test
    fun joinSchoolThenBindPhone() {
        register("uijoin")
        ui.launch(MainActivity::class.java)
        ui.run()
        ui.waitFor { assertTrue(ui.top() is ChooseRoleActivity) }
        ui.tap("choose_role_v_teacher", 100)
        ui.tap("choose_role_v_next", 500)
        ui.waitFor { assertTrue(ui.top() is OrganizationAuthActivity) }
        ui.type("organization_auth_et_invite_code", "JOIN01")
        ui.type("organization_auth_et_teacher_name", "赵老师")
        ui.tap("organization_auth_v_teacher_commit")
        ui.waitFor {
            assertEquals("teacher", user("uijoin").get("role").asString)
            assertEquals("c1", user("uijoin").get("company").asString)
            assertTrue(on(ChooseRoleActivity::class.java).isFinishing)
            // MainActivity's phone gate (has_bind <= 0)
            assertTrue(ui.top() is MainActivity)
        }
        ui.type("dialog_selfsetting2_bind_phone_et_phone", "13911112233")
        ui.tap("dialog_selfsetting2_bind_phone_tv_capture")
        ui.type("dialog_selfsetting2_bind_phone_et_capture", ui.waitFor { server.store().smsCodes["13911112233"]!! })
        ui.tap("dialog_selfsetting2_bind_phone_tv_commit")
        ui.waitFor {
            assertEquals("13911112233", user("uijoin").get("mobile").asString)
            assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        }
    }

    /** A principal certifies the organization: name, phone and a photo taken with the camera, uploaded to the stand-in's storage. */
    @Test
    fun principalCertifiesOrganization() {
        register("uiprincipal")
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        ui.launch(MainActivity::class.java)
        ui.run()
        ui.tap("choose_role_v_principal", 100)
        ui.tap("choose_role_v_next", 500)
        val auth = ui.waitFor { on(OrganizationAuthActivity::class.java) }
        ui.type("organization_auth_et_organization_name", "新星培训")
        ui.type("organization_auth_et_phone", "13900000011")
        val photos = ui.view("organization_auth_rv_photos") as androidx.recyclerview.widget.RecyclerView
        assertTrue(photos.getChildAt(0).performClick())
        ui.run(1000)
        val camera = ui.waitFor { on(TakePhotoActivity::class.java) }
        ui.tap("sublayout_camera_kousuan_action_iv_take_pictures", 2000)
        ui.waitFor { assertTrue(camera.isFinishing) }
        shadowOf(auth).receiveResult(Intent(auth, TakePhotoActivity::class.java), shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
        ui.run(500)
        ui.tap("organization_auth_v_commit", 5000)
        ui.waitFor {
            val u = user("uiprincipal")
            assertEquals("authing", u.get("role").asString)
            val company = server.store().companies.first { it.get("id").asString == u.get("company").asString }
            assertEquals("新星培训", company.get("name").asString)
            val img = company.get("imgs").asString
            assertTrue(img, server.store().files.keys.any { img.endsWith(it) })
        }
        // MainActivity's gate now holds the account on the authing screen, its back hidden with its word
        ui.waitFor { assertEquals("authing", (ui.top() as? OrganizationAuthActivity)?.intent?.getStringExtra("flag")) }
        assertFalse(ui.texts().contains("返回"))
    }

    /** The phone gate's rule: the code binds only the number it was sent to. */
    @Test
    fun bindPhoneCodeIsForTheNumberItWasSentTo() {
        register("uirule")
        runBlocking { HttpManager.instance.apiService().joinClass("JOIN01", "钱老师").parse() }
        ui.launch(MainActivity::class.java)
        ui.run()
        ui.type("dialog_selfsetting2_bind_phone_et_phone", "13911110001")
        ui.tap("dialog_selfsetting2_bind_phone_tv_capture")
        ui.type("dialog_selfsetting2_bind_phone_et_phone", "13911110002")
        ui.type("dialog_selfsetting2_bind_phone_et_capture", ui.waitFor { server.store().smsCodes["13911110001"]!! })
        ui.tap("dialog_selfsetting2_bind_phone_tv_commit")
        ui.waitFor { assertEquals("需要重新获取验证码!", ShadowToast.getTextOfLatestToast()) }
        assertEquals("", user("uirule").get("mobile").asString)
    }

    // ---- the demo account's organization

    /** The demo account creates its organization from the Me page and becomes its principal. */
    @Test
    fun demoAccountCreatesOrganization() {
        val login = loginScreen()
        ui.click("login_v_test_login", 500)
        ui.type("dialog_login_test_et_username", "demo")
        ui.type("dialog_login_test_et_password", "123456")
        ui.tap("dialog_login_test_tv_login")
        ui.waitFor { assertTrue(login.isFinishing) }
        ui.tap("main_v2_me", 1000)
        ui.tap("me_v_create_org", 500)
        ui.waitFor { assertTrue(ui.top() is CreateOrganizationActivity) }
        ui.type("organization_auth_et_organization_name", "阳光学校")
        ui.type("organization_auth_et_phone", "13900000009")
        ui.tap("organization_auth_v_commit")
        ui.waitFor {
            val demo = user("demo")
            assertEquals("principal", demo.get("role").asString)
            assertEquals(0, demo.get("is_test").asInt)
            val company = server.store().companies.first { it.get("id").asString == demo.get("company").asString }
            assertEquals("阳光学校", company.get("name").asString)
            // the contact phone is the organization's; the account's SMS-verified mobile stays
            assertEquals("13900000009", company.get("mobile").asString)
            assertEquals("", demo.get("mobile").asString)
            assertTrue(on(CreateOrganizationActivity::class.java).isFinishing)
        }
    }
}

/**
 * What WeChat's side of the QR login does, for the SDK's DiffDevOAuth (which reaches it over HttpURLConnection):
 * open.weixin.qq.com hands a QR code for the signed ticket, and the long poll on long.open.weixin.qq.com answers
 * that a phone scanned and confirmed it (405) with the auth code. No other https host is reachable in these tests.
 */
private object WeixinQrService {
    val tickets = mutableListOf<String>()
    private var code = ""
    private var installed = false

    fun install(authCode: String) {
        code = authCode
        tickets.clear()
        if (installed) return
        installed = true
        java.net.URL.setURLStreamHandlerFactory { protocol ->
            if (protocol != "https") null else object : java.net.URLStreamHandler() {
                override fun openConnection(u: java.net.URL): java.net.URLConnection = when (u.host) {
                    "open.weixin.qq.com" -> {
                        tickets.add(u.query)
                        Answer(u, """{"errcode":0,"uuid":"uuid-${tickets.size}","appname":"零五网","qrcode":{"qrcodebase64":"${qrImage()}"}}""")
                    }
                    "long.open.weixin.qq.com" -> Answer(u, """{"wx_errcode":405,"wx_code":"$code"}""")
                    else -> throw java.io.IOException("no network here: $u")
                }
            }
        }
    }

    private fun qrImage(): String {
        val out = java.io.ByteArrayOutputStream()
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
            .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out)
        return java.util.Base64.getEncoder().encodeToString(out.toByteArray())
    }

    private class Answer(u: java.net.URL, private val body: String) : java.net.HttpURLConnection(u) {
        override fun connect() {}
        override fun disconnect() {}
        override fun usingProxy() = false
        override fun getResponseCode() = 200
        override fun getInputStream() = body.byteInputStream()
    }
}
