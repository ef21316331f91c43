package com.jj.o5wang.live

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.jj.common.utils.sp.SpUtils
import com.jj.common.utils.ExitProcessReceiver
import com.jj.o5wang.clazz.ui.CropImageActivity
import com.jj.o5wang.upload_content.UploadContentActivity
import com.jj.o5wang.upload_content.UploadContentListActivity
import net.pellazo.camera.ext.Homework2CameraActivity
import net.pellazo.camera.ext.TakePhotoActivity
import com.fenledex.jj.R
import com.bumptech.glide.request.Request
import com.google.gson.JsonObject
import com.jj.common.utils.FileManager
import com.jj.common.utils.md5
import com.jj.o5wang.MainActivity
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse
import com.jj.o5wang.login.LoginActivity
import com.jj.o5wang.login.WebInfoActivity
import com.jj.o5wang.manage.ConfigManager
import com.jj.o5wang.manage.UserManager
import com.jj.o5wang.me.AboutActivity
import com.jj.o5wang.needbook.ui.UploadBookContentActivity
import com.jj.o5wang.server.StandInServer
import com.jj.o5wang.utils.wxkfInfo
import com.taltetia.common.config.HttpConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The Me tab's jobs walked through the UI from where the user is: logged in through the stand-in, MainActivity
 * started, the Me tab clicked, then the views clicked by id while the main looper and the HTTP calls run. What the
 * system or other apps hand back (camera, album, WeChat) is handed in as they would.
 */
@RunWith(RobolectricTestRunner::class)
class MeJobsUiTest {

    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()
    /** Opens the app's own screens; the intents it starts that are not, or that the test stands in for (camera), are kept in ui.outside. */
    private val ui = UiWalker(opens = { val name = it.component?.className ?: ""; name.startsWith("com.jj.o5wang.") && !name.contains("Camera") },
        runMs = 1500, stepMs = 50, sleepMs = 5)

    @Before
    fun setUp() {
        server = StandInServer.start(0)
        HttpConfig.setServer(server.url())
        UserManager.logout()
        // the app's config comes from the stand-in in each test (MainActivity fetches it)
        ConfigManager.liveConfig = null
        // the device is online
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    @After
    fun tearDown() {
        server.store().config.add("pop", JsonObject().apply { addProperty("url", "") })
        server.store().config.addProperty("show_qywx", 0)
    }

    private fun login(user: String) =
        runBlocking { HttpManager.instance.apiService().login(user, "123456".md5()!!).parse() }

    /** The user logs in, the app starts at MainActivity and the user opens the Me tab. */
    private fun meTab(user: String): MainActivity {
        login(user)
        val main = ui.launch(Intent(app, MainActivity::class.java)) as MainActivity
        // the tabs are set up once the classes arrive; the Me page reads the config once, when it is built
        ui.waitFor {
            assertTrue(ui.view<View>(R.id.main_v2_me).hasOnClickListeners())
            checkNotNull(ConfigManager.liveConfig)
        }
        ui.tap(R.id.main_v2_me)
        return main
    }

    private fun user(uid: Int) = server.store().users.first { it["uid"].asInt == uid }

    private fun jpeg(name: String, color: Int): File {
        val f = File(app.cacheDir, name)
        val b = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        f.outputStream().use { b.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return f
    }

    /** The about page shows the server's text; clearing the cache removes the kept camera photos. */
    @Test
    fun aboutAndClearCache() {
        meTab("teacher")
        val photo = File(FileManager.innerCacheDir("camera_photos"), "p.jpg").apply { writeBytes(ByteArray(2048)) }
        ui.tap(R.id.me_v_clean_cache)
        ui.waitFor {
            assertFalse(photo.exists())
            assertEquals("0.0 MB", ui.view<TextView>(R.id.me_tv_cache_size).text.toString())
        }
        ui.tap(R.id.me_v_about)
        ui.waitFor {
            assertTrue(ui.top() is AboutActivity)
            assertEquals("班级作业管理", ui.view<TextView>(R.id.tv_desc).text.toString())
        }
        ui.tap(R.id.privacyPolicy)
        ui.waitFor { assertTrue(ui.top() is WebInfoActivity) }
    }

    /** The customer-service entry fetches the WeChat Work contact and hands it to WeChat (not here). */
    @Test
    fun customerServiceContact() {
        server.store().config.addProperty("show_qywx", 1)
        meTab("teacher")
        ui.tap(R.id.me_v_wxkf)
        ui.waitFor {
            assertEquals("ww05wang0000", wxkfInfo?.corpId)
            assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast())
        }
    }

    /** The server's questionnaire pops up on the main screen; opening it shows the page and counts the click. */
    @Test
    fun questionnairePopUp() {
        server.store().config.add("pop", JsonObject().apply {
            addProperty("id", "q7")
            addProperty("title", "教学问卷")
            addProperty("des", "三分钟")
            addProperty("url", server.url() + "/about/questionnaire")
        })
        login("teacher")
        ui.launch(Intent(app, MainActivity::class.java))
        ui.run()
        ui.waitFor { assertEquals("教学问卷", ui.view<TextView>(R.id.dialog_tv_title).text.toString()) }
        ui.tap(R.id.dialog_tv_ok)
        ui.waitFor {
            assertTrue(ui.top() is WebInfoActivity)
            assertEquals(server.url() + "/about/questionnaire", shadowOf(ui.view<android.webkit.WebView>(R.id.web_info_toolbar_wv_content)).lastLoadedUrl)
            val click = server.store().popClicks.last()
            assertEquals("q7", click["id"].asString)
            assertEquals(1001, click["uid"].asInt)
        }
    }

    /**
     * A textbook's cover (camera) and pages (the page camera's photos; one deleted in its preview) uploaded from
     * the Me tab, then renamed.
     */
    @Test
    fun uploadTextbookContent() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        meTab("teacher")
        ui.tap(R.id.me_v_upload_content)
        ui.tap(R.id.upload_content_list_tv_upload)
        val coverPage = ui.top()
        ui.tap(R.id.upload_book_cover_and_cip_v_cover)
        val camera = ui.waitFor { ui.outside.last { it.component?.className == TakePhotoActivity::class.java.name } }
        shadowOf(coverPage).receiveResult(camera, Activity.RESULT_OK, Intent().putExtra("IMAGE_FILE", jpeg("cover.jpg", Color.RED).path))
        ui.run()
        ui.tap(R.id.upload_book_cover_and_cip_tv_next)
        ui.waitFor { assertEquals(Homework2CameraActivity::class.java.name, ui.outside.last().component?.className) }
        // the page camera hands its photos to the upload screen as its complete() does
        UploadContentActivity.appendNewPhotos(listOf(Color.BLUE, Color.GREEN, Color.YELLOW).mapIndexed { i, c -> jpeg("p$i.jpg", c).path })
        ui.launch(Intent(app, UploadContentActivity::class.java))
        ui.tap({ ui.view<RecyclerView>(R.id.upload_content_rv).getChildAt(0) }, "the first page")
        // the preview's delete: its picture with 删除 beside it
        assertEquals(listOf("删除"), ui.texts(ui.view<View>(R.id.upload_content_v_preview_iv_delete).parent as View))
        ui.tap(R.id.upload_content_v_preview_iv_delete)
        ui.tap(R.id.dialogfactory_normal_tv_right)
        ui.tap(R.id.upload_content_preview_toolbar_iv_back)
        ui.tap(R.id.upload_content_v_upload)
        ui.run(3000)
        ui.waitFor {
            val files = server.store().files
            val book = server.store().needBooks.single { it["uid"].asInt == 1001 }
            assertTrue(files.containsKey(book["cover"].asString))
            val pages = server.store().needBookContents.filter { it["bookid"] == book["id"] }
            assertEquals(2, pages.size)
            pages.forEach { p -> assertTrue(files.keys.any { it.endsWith(p["img"].asString) }) }
            assertTrue(ui.top() is UploadContentListActivity)
            assertEquals(1, ui.view<RecyclerView>(R.id.manage_upload_content_rv_book_content).adapter!!.itemCount)
        }
        // the book's row: its rename icon, touched on its word
        ui.touch("改名")
        ui.type(R.id.dialog_simple_edit_et, "三年级语文")
        ui.tap(R.id.dialog_simple_edit_tv_commit)
        ui.waitFor { assertEquals("三年级语文", server.store().needBooks.single()["bookname"].asString) }
        // the book reopened: a stored page deleted in the preview leaves the count at 1/1, once the server has deleted it
        ui.tap({ ui.view<RecyclerView>(R.id.manage_upload_content_rv_book_content).getChildAt(0) }, "the book")
        ui.tap({ ui.view<RecyclerView>(R.id.upload_content_rv).getChildAt(0) }, "the first page")
        ui.tap(R.id.upload_content_v_preview_iv_delete)
        ui.tap(R.id.dialogfactory_normal_tv_right)
        ui.waitFor { assertEquals("1/1", ui.texts(ui.view<View>(R.id.upload_content_v_preview_tv_index).parent as View).joinToString("")) }
    }

    /**
     * The textbook upload's page screen as a book search's picked pictures open it: the add tile's photo joins the
     * pages; with the network gone, the upload ends in its error.
     */
    @Test
    fun bookPagesAddTileAndFailedUpload() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        login("teacher")
        val upload = ui.launch(Intent(app, UploadBookContentActivity::class.java)
            .putStringArrayListExtra("photos", arrayListOf(jpeg("b0.jpg", Color.BLUE).path)))
        ui.tap({ ui.view<RecyclerView>(R.id.upload_book_content_rv_book_content).getChildAt(0) }, "the add tile")
        val camera = ui.waitFor { ui.outside.last { it.component?.className == TakePhotoActivity::class.java.name } }
        shadowOf(upload).receiveResult(camera, Activity.RESULT_OK, Intent().putExtra("IMAGE_FILE", jpeg("b1.jpg", Color.GREEN).path))
        ui.run()
        assertEquals(3, ui.view<RecyclerView>(R.id.upload_book_content_rv_book_content).adapter!!.itemCount)
        // the network gone, then back (the same address: the app's clients keep it)
        val port = java.net.URL(server.url()).port
        StandInServer.stop()
        try {
            ui.tap(R.id.upload_book_content_tv_next)
            ui.waitFor { assertEquals(true, ShadowToast.getTextOfLatestToast()?.startsWith("图片上传失败")) }
        } finally {
            server = StandInServer.start(port)
        }
    }

    /** The founder renames themself and the organization and sets the banner from the album, cropped. */
    @Test
    fun profileNameOrganizationAndBanner() {
        val main = meTab("principal")
        ui.tap(R.id.me_iv_edit_role_name)
        ui.type(R.id.dialog_simple_edit_et, "李园长")
        ui.tap(R.id.dialog_simple_edit_tv_commit)
        ui.waitFor {
            assertEquals("李园长", user(1002)["name"].asString)
            assertEquals("李园长", ui.view<TextView>(R.id.me_tv_role_name).text.toString())
        }
        ui.tap(R.id.me_tv_edit_organization)
        ui.type(R.id.dialog_simple_edit_et, "零五实验学校东区")
        ui.tap(R.id.dialog_simple_edit_tv_commit)
        ui.waitFor { assertEquals("零五实验学校东区", server.store().companies.first { it["id"].asString == "c1" }["name"].asString) }
        ui.tap(R.id.me_iv_edit_bg)
        // the system's photo picker answers with the chosen picture
        shadowOf(main).receiveResult(ui.outside.last(), Activity.RESULT_OK, Intent().setData(Uri.fromFile(jpeg("album.jpg", Color.BLUE))))
        ui.run()
        ui.waitFor { assertTrue(ui.top() is CropImageActivity) }
        // the crop takes the photo that Glide loads into the crop view on its threads: the load ends first
        val photo = ui.view<ImageView>(R.id.crop_image_rciv)
        val load = { photo.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as Request? }
        ui.until { load()?.isRunning == false }
        assertTrue(load()!!.isComplete)
        ui.tap(R.id.crop_image_tv_commit)
        // the upload, then the save, run while their waiting dialog (上传中, 保存中) shows
        ui.until { !ShadowDialog.getLatestDialog().isShowing }
        assertTrue(server.store().files.containsKey(user(1002)["banner"].asString))
    }

    /** An account deleted from the Me tab is gone on the server; the app is back at the login screen. */
    @Test
    fun deleteAccount() {
        runBlocking {
            HttpManager.instance.apiService().register("leaving", "pw".md5()!!).parse()
            HttpManager.instance.apiService().joinClass("JOIN01", "周老师").parse()
        }
        ui.launch(Intent(app, MainActivity::class.java))
        ui.run()
        ui.tap(R.id.main_v2_me)
        ui.tap(R.id.me_v_delete_account)
        // the notice page has loaded (the system WebView tells its client)
        val page = ui.view<WebView>(R.id.dailog_delete_account_wv)
        shadowOf(page).webViewClient.onPageFinished(page, HttpConfig.removeUser())
        ui.tap(R.id.dailog_delete_account_ll_aggrement)
        ui.tap(R.id.dailog_delete_account_tv_commit)
        ui.waitFor {
            assertNull(server.store().users.firstOrNull { it["username"].asString == "leaving" })
            assertFalse(UserManager.isLogin())
            assertTrue(ui.top() is LoginActivity)
        }
    }

    /** Logging out from the Me tab asks in its dialog first; its 退出登录 logs the user out. */
    @Test
    fun logout() {
        meTab("teacher")
        ui.tap(R.id.me_v_logout)
        ui.waitFor { assertTrue(ui.texts().contains("确定要退出登录吗？")) }
        ui.tap(R.id.dialog_logout_tv_commit)
        ui.waitFor { assertFalse(UserManager.isLogin()) }
    }

    /** Revoking the privacy consent logs out, forgets the consent and ends the app. */
    @Test
    fun revokeConsent() {
        SpUtils.putInt("LAST_APP_CODE", 1)
        // the process end is the system's: the test JVM stays (the receiver would call System.exit)
        shadowOf(app).registeredReceivers.map { it.broadcastReceiver }.filterIsInstance<ExitProcessReceiver>()
            .forEach { app.unregisterReceiver(it) }
        meTab("teacher")
        ui.tap(R.id.me_v_revoke_privacy)
        ui.tap(R.id.dialogfactory_normal_tv_right)
        ui.waitFor {
            assertEquals(0, SpUtils.getInt("LAST_APP_CODE", 0))
            assertFalse(UserManager.isLogin())
            assertTrue(shadowOf(app).broadcastIntents.any { it.action == "com.jj.o5wang.close_process" })
        }
    }
}
