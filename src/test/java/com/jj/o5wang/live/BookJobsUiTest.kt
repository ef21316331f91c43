package com.jj.o5wang.live

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.google.zxing.BarcodeFormat
import com.jj.o5wang.LoginAs
import com.jj.o5wang.MainActivity
import com.jj.o5wang.bookinfo.AnswerDetail2Activity
import com.jj.o5wang.bookinfo.AnswerFeedbackActivity
import com.jj.o5wang.bookinfo.BookDetailActivity
import com.jj.o5wang.bookinfo.HomeworkRecord4Activity
import com.jj.o5wang.bookinfo.JiexiFeedbackActivity
import com.jj.o5wang.bookinfo.camera.UploadHomework4CameraActivity
import com.jj.o5wang.classroom.ui.AddBookActivity
import com.jj.o5wang.classroom.ui.InputISBNActivity
import com.jj.o5wang.classroom.ui.SearchBookActivity
import com.jj.o5wang.classroom.ui.StudentBookStoreActivity
import com.jj.o5wang.manage.ConfigManager
import com.jj.o5wang.manage.UserManager
import com.jj.o5wang.server.StandInServer
import com.taltetia.common.config.HttpConfig
import net.pellazo.camera.ZxingBarcodeScanningActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import standin.StandInCamera

/** A student's books, found by their ISBN barcode, added to the shelf, their answers and feedback. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class BookJobsUiTest {

    private lateinit var server: StandInServer
    private val ui = UiWalker(idleAfterLaunch = true)
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = StandInServer.start(0)
        HttpConfig.setServer(server.url())
        UserManager.logout()
        LoginAs.login("teacher")
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }

    @After
    fun tearDown() {
        ui.destroy()
        StandInCamera.setImage(null)
    }

    private fun clickChild(list: String, index: Int) {
        ui.waitFor { assertTrue((ui.view(list) as RecyclerView).getChildAt(index).performClick()) }
        ui.run()
    }

    /**
     * The student's shelf, the book's barcode scanned, the book found by its ISBN, its detail, and the book
     * added to the organization's shelf before its answers open; their second page names its chapter.
     */
    @Test
    fun scanIsbnFindAndAddBook() {
        val shelf = ui.launch(Intent(app, StudentBookStoreActivity::class.java)
            .putExtra("student_id", "st1").putExtra("student_name", "张小明"))
        ui.waitFor { assertTrue(ui.texts().contains("语文同步练习 三年级上册 上册")) }
        StandInCamera.setImage(codeImage("9787107311116", BarcodeFormat.EAN_13).path)
        ui.tap("student_book_store_iv_add")
        val scanner = ui.waitFor { ui.launched.last() as ZxingBarcodeScanningActivity }
        ui.waitFor { assertTrue(scanner.isFinishing) }
        shadowOf(shelf).receiveResult(Intent(shelf, ZxingBarcodeScanningActivity::class.java),
            shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        ui.run()
        ui.waitFor { check(ui.top() is SearchBookActivity) }
        ui.waitFor { assertTrue(ui.texts().contains("数学同步练习 三年级上册")) }
        // the row names the book's subject and volume each in its own place
        assertEquals("数学", (ui.view("item_rv_search_result_tv_subject") as TextView).text.toString())
        assertEquals("上册", (ui.view("item_rv_search_result_tv_volume") as TextView).text.toString())
        clickChild("search_book_rv", 0)
        val detail = ui.waitFor { ui.top() as BookDetailActivity }
        assertEquals("9787107311116", detail.intent.getStringExtra("isbn"))
        ui.waitFor { assertTrue(ui.texts().containsAll(listOf("数学同步练习 三年级上册", "2024版", "上册", "下册"))) }
        clickChild("volume_fragment_rv_contents", 1)
        ui.waitFor { check(ui.top() is AddBookActivity) }
        ui.tap("add_book_tv_add")
        ui.waitFor {
            assertTrue(server.store().table("company_books").any { it["company"].asString == "c1" && it["onlyid"].asString == "ob1" })
            check(ui.top() is AnswerDetail2Activity)
        }
        // its second page lies in the first of the volume's two chapters (pages 1 and 2, then 3)
        val pages = ui.waitFor { (ui.view("answer_detail2_answer_vpager") as ViewPager).also { check(it.adapter?.count == 3) } }
        pages.currentItem = 1
        ui.run()
        assertEquals("第一单元 万以内的加法和减法", (ui.view("answer_detail2_tv_chapter_name") as TextView).text.toString())
        // the last page counts too: its number and chapter show
        pages.currentItem = 2
        ui.run()
        assertEquals("3", (ui.view("answer_select_number_tv") as TextView).text.toString())
        assertEquals("第二单元 测量", (ui.view("answer_detail2_tv_chapter_name") as TextView).text.toString())
    }

    /**
     * The ISBN input: nothing typed stays with a message; a number typed is searched for; a word then searched for
     * that finds nothing leaves none of the book rows before it.
     */
    @Test
    fun isbnInputCheck() {
        val input = ui.launch(InputISBNActivity::class.java)
        ui.tap("input_isbn_toolbar_iv_commit")
        assertEquals("请输入ISBN!", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).peekNextStartedActivity())
        assertTrue(!input.isFinishing)
        ui.view<EditText>(ui.id("input_isbn_toolbar_et_isbn")).setText("9787107322228")
        Thread.sleep(600) // the button takes one click in 500 ms of the wall clock
        ui.tap("input_isbn_toolbar_iv_commit")
        ui.waitFor { check(ui.top() is SearchBookActivity) }
        assertTrue(input.isFinishing)
        ui.waitFor { assertTrue(ui.texts().contains("语文同步练习 三年级上册")) }
        ui.type("search_book_et_search_key", "物理")
        ui.tap("search_book_iv_search")
        ui.waitFor { check(ui.view("search_book_v_empty_layout").isShown) }
        assertEquals(0, (ui.view("search_book_rv") as RecyclerView).adapter!!.itemCount)
    }

    /**
     * A book on the shelf opens its answers at once; feedback on them (three stars, a reason) reaches the server;
     * on the checked page's analysis, a wrong answer circled on its snapshot does too, with the screen's snapshot.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun answersAndFeedback() {
        ui.launch(Intent(app, BookDetailActivity::class.java).putExtra("onlyid", "ob2"))
        clickChild("volume_fragment_rv_contents", 1)
        ui.waitFor { check(ui.top() is AnswerDetail2Activity) }
        ui.waitFor { assertTrue(ui.texts().contains("第一单元")) }
        // the page's answer picture shows, not 答案加载中… (the picture view loads it once drawn, as a display draws it)
        val page = ui.view("item_answer_detail_vp_iv_chapter") as SubsamplingScaleImageView
        ui.waitFor { draw(); assertTrue(page.isImageLoaded) }
        if (!ui.view("answer_detail2_toolbar_v_feedback").isShown) ui.tap("item_answer_detail_vp_iv_chapter")
        ui.tap("answer_detail2_toolbar_v_feedback")
        ui.waitFor { check(ui.top() is AnswerFeedbackActivity) }
        ui.waitFor { assertTrue((ui.view("answer_feedback2_rs_score") as android.view.ViewGroup).getChildAt(2).performClick()) }
        val items = ui.waitFor { (ui.view("answer_feedback2_b5s_rv_feedback_items") as RecyclerView).also { check(it.childCount == 4) } }
        assertTrue(items.getChildAt(2).performClick())
        ui.tap("answer_feedback2_tv_commit")
        ui.waitFor {
            val f = server.store().table("feedbacks").single()
            assertEquals("311", f["bookid"].asString)
            assertEquals(3, f["score"].asInt)
            assertTrue(f["reason"].asString.startsWith("页码不对"))
        }
        // the volume's homework analysis: a page's feedback opens once the user's homework photo of it is checked; its
        // pages are the templates that the config names, which the app's start (MainActivity) fetches
        ConfigManager.liveConfig = null
        ui.launch(MainActivity::class.java)
        ui.waitFor { checkNotNull(ConfigManager.liveConfig) }
        ui.launch(Intent(app, BookDetailActivity::class.java).putExtra("onlyid", "ob2"))
        clickChild("volume_fragment_rv_contents", 2)
        ui.waitFor { check(ui.top() is HomeworkRecord4Activity) }
        StandInCamera.setImage(codeImage("p1").path)
        ui.waitFor { check(ui.view("item_vp_homework_record4_v_state0_tv_upload").isShown) }
        assertTrue(!ui.view("answer_detail2_toolbar_iv_feedback").isShown && !ui.texts().contains("加载失败，点击重试"))
        ui.tap("item_vp_homework_record4_v_state0_tv_upload")
        ui.waitFor { check(ui.top() is UploadHomework4CameraActivity) }
        ui.tap("camera_homework_iv_takePhoto", 5000)
        ui.waitFor { check(ui.top() is HomeworkRecord4Activity) }
        // the checked page shows its feedback
        ui.waitFor { check(ui.view("answer_detail2_toolbar_iv_feedback").isShown) }
        // the checked page is the template homework_analysis; once loaded it is handed the photo and the boxed questions
        val record = ui.top() as HomeworkRecord4Activity
        val web = ui.view("item_vp_homework_record4_v_state12_webview") as WebView
        val (url, analysis) = ui.loadedPage(web)
        assertTrue(url, url.startsWith(server.url() + "/tpl/homework_analysis"))
        assertTrue(analysis, analysis.contains("function setData(") && analysis.contains("android.fetchJiexiInfo()"))
        js(web, "fetchJiexiInfo")
        val photo = server.store().table("page_homeworks").last()["imgs"].asJsonArray[0].asJsonObject
        val boxes = photo["rects2"].asJsonArray.map { it.asJsonObject["id"].asString }
        assertTrue(boxes.isNotEmpty())
        ui.waitFor {
            val data = shadowOf(web).lastEvaluatedJavascript.orEmpty()
            assertTrue(data, data.startsWith("javascript:setData(") && data.contains(photo["img"].asString) && boxes.all { data.contains("\"$it\"") })
        }
        ui.tap("answer_detail2_toolbar_iv_feedback")
        ui.waitFor { check(ui.top() is JiexiFeedbackActivity) }
        // its first reason, 答案错误, opens the page's snapshot: the wrong answer circled is kept with the screen's snapshot
        ui.tap("answer_feedback2_v_answer_photo_content_v_draw")
        circle(ui.view("answer_feedback2_v_answer_photo_content_hwv"))
        ui.tap("answer_feedback2_v_answer_photo_content_tv_ok")
        ui.tap("answer_feedback2_tv_commit")
        ui.waitFor {
            val f = server.store().table("feedbacks").last()
            assertTrue(f["reason"].asString.startsWith("答案错误"))
            assertEquals(2, f["imgs"].asString.split("|").count { server.store().files.containsKey(it.removePrefix(server.url())) })
        }
        // a question tapped on the page (popDetail) opens the template timu_detail, handed the question once loaded
        js(web, "popDetail", boxes[0])
        val detail = ui.waitFor { record.findViewById<WebView>(ui.id("progressWebView"))!! }
        val (detailUrl, detailPage) = ui.loadedPage(detail)
        assertTrue(detailUrl, detailUrl.startsWith(server.url() + "/tpl/timu_detail?") && detailPage.contains("function setQuestion("))
        js(detail, "fetchJiexiInfo")
        // the question and its answer are set; the analysis is unpaid
        ui.waitFor { assertEquals("javascript:needVip()", shadowOf(detail).lastEvaluatedJavascript) }
        // nothing failed: no 重新加载 on the sheet
        assertTrue(!ui.texts(detail.parent as View).contains("重新加载"))
    }

    /** A finger drawing a ring on [v], given to the window as a touch is. */
    private fun circle(v: View) {
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val t = SystemClock.uptimeMillis()
        (0..12).forEach { i ->
            val a = Math.toRadians(i * 30.0)
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 12 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            v.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20L, action,
                at[0] + v.width * (0.5f + 0.3f * Math.cos(a).toFloat()), at[1] + v.height * (0.5f + 0.3f * Math.sin(a).toFloat()), 0))
        }
        ui.run()
    }

    /** Calls the JavaScript bridge that a screen hands its web page, as the page's script calls it. */
    private fun js(web: WebView, method: String, vararg args: String) {
        val bridge = shadowOf(web).getJavascriptInterface("android")
        bridge.javaClass.getDeclaredMethod(method, *args.map { String::class.java }.toTypedArray())
            .apply { isAccessible = true }.invoke(bridge, *args)
        ui.run(1000)
    }

    /** Draws the screen in front, as a display does. */
    private fun draw() {
        val root = ui.top().window.decorView
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
    }
}
