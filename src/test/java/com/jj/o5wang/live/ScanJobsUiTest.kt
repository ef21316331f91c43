package com.jj.o5wang.live

import android.Manifest
import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BarcodeFormat
import com.jj.common.utils.md5
import com.jj.o5wang.LoginAs
import com.jj.o5wang.classroom.ui.AddOrganizationActivity
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse
import com.jj.o5wang.manage.UserManager
import com.jj.o5wang.server.StandInServer
import com.taltetia.common.config.HttpConfig
import kotlinx.coroutines.runBlocking
import net.pellazo.camera.WebLoginActivity
import net.pellazo.camera.ZxingBarcodeScanningActivity
import net.pellazo.camera.ext.ScanningQrActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.StandInCamera

/**
 * The QR scans (a student's sign-in, the web login, joining an organization) and the scanner screen's barcode read:
 * the camera (standin.StandInCamera) shows a code image made with the ZXing writer; the screen's own handler gets its
 * text.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class ScanJobsUiTest {

    private lateinit var server: StandInServer
    private val ui = UiWalker(idleAfterLaunch = true)

    @Before
    fun setUp() {
        server = StandInServer.start(0)
        HttpConfig.setServer(server.url())
        UserManager.logout()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    }

    @After
    fun tearDown() {
        ui.destroy()
        StandInCamera.setImage(null)
    }

    /** A student's QR code held to the camera signs the student in: a record with the code's text. */
    @Test
    fun qrCodeSignsIn() {
        LoginAs.login("teacher")
        StandInCamera.setImage(codeImage("st1").path)
        ui.launch(ScanningQrActivity::class.java)
        ui.waitFor {
            val list = ui.view("scanning_qr_rv_signins") as RecyclerView
            assertTrue(ui.texts(list.getChildAt(0)).contains("学员:st1"))
        }
    }

    /** The ISBN barcode (EAN-13) in front of the book scanner comes back to its caller as the scan result. */
    @Test
    fun barcodeScannerReadsIsbn() {
        StandInCamera.setImage(codeImage("9787107311116", BarcodeFormat.EAN_13).path)
        val scanner = ui.launch(ZxingBarcodeScanningActivity::class.java)
        ui.waitFor { assertTrue(scanner.isFinishing) }
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
        assertEquals(listOf("9787107311116"), shadowOf(scanner).resultIntent.getStringArrayListExtra("SCAN_RESULT2"))
    }

    /** The web page's login QR code logs the web page in as the teacher. */
    @Test
    fun webLoginByQrCode() {
        LoginAs.login("teacher")
        StandInCamera.setImage(codeImage("login:WEB2026").path)
        val scanner = ui.launch(WebLoginActivity::class.java)
        ui.waitFor {
            assertTrue(scanner.isFinishing)
            assertEquals("登录成功", ShadowToast.getTextOfLatestToast())
        }
        assertEquals(1001, server.store().table("web_logins").single { it["code"].asString == "WEB2026" }["uid"].asInt)
    }

    /** An organization's invitation QR code opens the join screen; the new teacher joins its school. */
    @Test
    fun joinOrganizationByQrCode() {
        runBlocking { HttpManager.instance.apiService().register("uiscanjoin", "pw".md5()!!).parse() }
        StandInCamera.setImage(codeImage("cp:JOIN01").path)
        ui.launch(WebLoginActivity::class.java)
        ui.waitFor { check(ui.top() is AddOrganizationActivity) }
        ui.waitFor { assertTrue(ui.texts().contains("零五实验学校")) }
        ui.type("organization_auth_et_organization_name", "赵老师")
        ui.tap("organization_auth_v_commit", 500)
        ui.tap("dialog_logout_tv_commit")
        ui.waitFor {
            val u = server.store().users.first { it["username"].asString == "uiscanjoin" }
            assertEquals("c1", u["company"].asString)
            assertEquals("赵老师", u["name"].asString)
        }
    }
}
