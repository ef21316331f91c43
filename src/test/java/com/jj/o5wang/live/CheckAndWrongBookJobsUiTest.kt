package com.jj.o5wang.live

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.os.SystemClock
import android.view.MotionEvent
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.jj.common.utils.md5
import com.jj.o5wang.MainActivity
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.jj.o5wang.add_question.AddQuestionActivity
import com.jj.o5wang.add_question.HomeworkCheck2Activity
import com.jj.o5wang.add_question.widget.QuestionImageView3
import com.jj.o5wang.classroom.ui.PrintPreviewActivity
import com.jj.o5wang.classroom.ui.PrintRecordActivity
import com.jj.o5wang.classroom.ui.WrongQuestion2Activity
import com.jj.o5wang.classroom.ui.WrongQuestionDetailActivity
import com.jj.o5wang.classroom.ui.WrongQuestionListActivity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.shadows.ShadowToast
import com.jj.o5wang.add_question.widget.HomeworkCheckView2
import com.jj.o5wang.classroom.ui.HomeworkDetail2Activity
import com.jj.o5wang.classroom.ui.MarkWrongQuestionActivity
import com.jj.o5wang.classroom.ui.StudentHomeFragment
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse
import com.jj.o5wang.manage.UserManager
import com.jj.o5wang.server.StandInServer
import com.taltetia.common.config.HttpConfig
import kotlinx.coroutines.runBlocking
import net.pellazo.camera.ext.Homework2CameraActivity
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
import org.robolectric.annotation.GraphicsMode
import standin.StandInCamera
import standin.StandInWebViewShadow
import java.io.File

/**
 * The homework check, the wrong-question book and printing through the UI, against the server stand-in, on a
 * photographed page of three answered sums (real pixels: the stand-in's check finds its three lines of writing): the
 * homework photographed from the home tab and checked, the wrong-question book, printing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CheckAndWrongBookJobsUiTest {

    private lateinit var server: StandInServer
    private val ui = UiWalker(idleAfterLaunch = true)
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = StandInServer.start(0)
        HttpConfig.setServer(server.url())
        StandInWebViewShadow.pointHosts(server.url(), "handler.classroom.example")
        UserManager.logout()
        runBlocking { HttpManager.instance.apiService().login("teacher", "123456".md5()!!).parse() }
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        StandInCamera.setImage(homeworkPhoto().path)
    }

    @After
    fun tearDown() {
        ui.destroy()
        StandInCamera.setImage(null)
    }

    /** A photographed homework page: three answered sums on white paper. */
    private fun homeworkPhoto(): File {
        val b = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888)
        val c = Canvas(b)
        c.drawColor(Color.WHITE)
        val p = Paint().apply { color = Color.BLACK; textSize = 48f }
        c.drawText("1. 3 + 4 = 7", 60f, 220f, p)
        c.drawText("2. 5 + 6 = 12", 60f, 460f, p)
        c.drawText("3. 9 - 2 = 7", 60f, 700f, p)
        val f = File.createTempFile("homework", ".jpg")
        f.outputStream().use { b.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return f
    }

    private fun startHome(): StudentHomeFragment {
        ui.launch(MainActivity::class.java)
        ui.run(4000)
        val main = ui.launched.first { it is MainActivity } as FragmentActivity
        return ui.waitFor {
            check((ui.view("student_home2_toolbar_tv_student_name") as TextView).text.isNotEmpty())
            main.supportFragmentManager.fragments.filterIsInstance<StudentHomeFragment>().single()
        }
    }

    /** The home tab's camera: a photo taken, previewed, handed in in the chosen mode (0 wrong questions, 1 check). */
    private fun photographFromHome(mode: Int) {
        startHome()
        press("main_v2_homework_check")
        ui.waitFor { assertTrue(ui.top() is Homework2CameraActivity) }
        val modes = ui.view("camera_homework2_fsv_action") as android.view.ViewGroup
        assertTrue(modes.getChildAt(mode).performClick())
        press("camera_homework2_iv_take_pictures", 3000)
        ui.waitFor { assertEquals("1", (ui.view("camera_homework2_tv_photo_count") as TextView).text.toString()) }
        press("camera_homework2_tv_check")
        ui.waitFor { assertTrue(ui.top() is MarkWrongQuestionActivity) }
        ui.waitFor { assertTrue(ui.view("mark_wrong_question_tv_commit").isEnabled) }
        press("mark_wrong_question_tv_commit", 5000)
    }

    /** A tap at the given place of the photo (relative x, y) on the page's image view, as a finger gives it. */
    private fun tap(pv: SubsamplingScaleImageView, x: Float, y: Float) {
        val at = pv.sourceToViewCoord(PointF(x * pv.sWidth, y * pv.sHeight))!!
        val t = SystemClock.uptimeMillis()
        pv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        pv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at.x, at.y, 0))
        ui.run(500)
    }

    /** Clicks the view once it shows on screen (not only once it is there). */
    private fun press(name: String, ms: Long = 3000) {
        ui.waitFor { check(ui.view(name).isShown) { "$name shown" } }
        ui.tap(name, ms)
    }

    /** A tap on the toolbar's slide switch, away from its knob: the other side of the page (answers, check). */
    private fun slide() {
        val s = ui.view("homework_check_toolbar_suv1")
        val t = SystemClock.uptimeMillis()
        s.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, s.width - 10f, s.height / 2f, 0))
        s.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, s.width - 10f, s.height / 2f, 0))
        ui.run(1000)
    }

    private fun centre(b: JsonObject) = (b["x"].asFloat + b["w"].asFloat / 2) to (b["y"].asFloat + b["h"].asFloat / 2)

    /** The JavaScript bridge that a screen hands its web page, called as the page calls it. */
    private fun bridge(web: WebView): Any = shadowOf(web).getJavascriptInterface("android")

    private fun call(bridge: Any, method: String, json: String) {
        bridge.javaClass.getMethod(method, String::class.java).invoke(bridge, json)
        ui.run(500)
    }

    private fun lastScript(web: WebView): String = shadowOf(web).lastEvaluatedJavascript ?: ""

    private fun cuoti() = server.store().table("cuoti")

    private fun homework(): JsonObject = server.store().homeworks.last()

    private fun boxes(hw: JsonObject = homework()) = hw["imgs"].asJsonArray[0].asJsonObject["rects2"].asJsonArray.map { it.asJsonObject }

    /**
     * The home tab's homework check: photographed, handed in, checked (the check finds the page's three lines),
     * the analysis of the photo shows them; the teacher marks the first right and the second wrong and ends the check;
     * then comment, good homework, delete.
     */
    @Test
    fun homeworkCheckFromTheHomeTab() {
        photographFromHome(1)
        val check = ui.waitFor { ui.top() as HomeworkCheck2Activity }
        val hw = homework()
        assertEquals("st1", hw["student_id"].asString)
        val found = boxes()
        assertEquals(3, found.size)
        val pv = ui.waitFor { check.findViewById<HomeworkCheckView2>(ui.id("item_rv_add_question_homework_qiv2")).also { check(it.isReady) } }
        // the check opens on the page's analysis: the config's template, which asks its bridge for the data once loaded
        val answers = check.findViewById<WebView>(ui.id("homework_check_v_answer_v_state12_webview"))
        val (url, page) = ui.loadedPage(answers)
        assertTrue(url, url.startsWith(server.url() + "/tpl/homework_analysis"))
        assertTrue(page, page.contains("function setData(") && page.contains("android.fetchJiexiInfo()"))
        bridge(answers).let { it.javaClass.getMethod("fetchJiexiInfo").invoke(it) }
        ui.waitFor {
            val data = lastScript(answers)
            assertTrue(data, data.startsWith("javascript:setData(") && data.contains(hw["imgs"].asJsonArray[0].asJsonObject["img"].asString) && data.contains("第2题"))
        }
        // the slide switch turns to the check, where marking is switched on
        slide()
        press("homework_check2_pigai_action_switch")
        val (x1, y1) = centre(found[0])
        val (x2, y2) = centre(found[1])
        tap(pv, x1, y1) // selects the first line
        tap(pv, x1, y1) // marks it right
        tap(pv, x2, y2)
        tap(pv, x2, y2) // right
        tap(pv, x2, y2) // then wrong
        press("homework_check2_iv_commit", 5000)
        ui.waitFor {
            // the third line, left unmarked, goes with its boxes as waiting (0) and counts in neither total
            assertEquals(listOf(1, 2, 0), boxes().map { it["status"].asInt })
            assertEquals(1, homework()["status"].asInt)
            assertEquals("1处", (ui.view("homework_check_tv_correct_count") as TextView).text.toString())
            assertEquals("1处", (ui.view("homework_check_tv_incorrect_count") as TextView).text.toString())
        }

        press("homework_check_v_add_commit", 1000)
        ui.type("dialog_add_question_info_et_info", "书写工整")
        ui.tap("dialog_add_question_info_tv_ok")
        ui.waitFor { assertEquals("书写工整", homework()["comment"].asJsonObject["text"].asString) }
        press("homework_check_iv_good_homework")
        ui.waitFor { assertEquals(1, homework()["is_good"].asInt) }
        // the check saved, out of marking, the wrong line tapped shows its reason: the config's template, handed the box's tip once loaded
        tap(pv, x2, y2)
        val reason = ui.waitFor { ui.view("homework_check_v_question_detail_webview") as WebView }
        val (reasonUrl, reasonPage) = ui.loadedPage(reason)
        assertTrue(reasonUrl, reasonUrl.startsWith(server.url() + "/tpl/wrong_reason") && reasonPage.contains("function setData("))
        shadowOf(reason).webViewClient.onPageFinished(reason, reasonUrl)
        ui.waitFor { assertTrue(lastScript(reason), lastScript(reason).startsWith("javascript:setData(")) }
        // the reason's pager shows beside the photo, not squeezed to nothing under it
        ui.waitFor { assertTrue(ui.view("homework_check_v_question_detail_vp").height > 0) }
        org.robolectric.shadows.ShadowDialog.getLatestDialog().onBackPressed()
        ui.run(500)
        press("homework_check_tv_delete", 1000)
        ui.tap("dialog_delete_homework_tv_commit")
        ui.waitFor { assertTrue(server.store().homeworks.none { it["hid"].asString == hw["hid"].asString }) }
    }

    /** In marking, a line's box deleted and the delete undone: the saved check keeps all three boxes. */
    @Test
    fun undoneBoxDeleteIsSavedWithTheBox() {
        photographFromHome(1)
        val check = ui.waitFor { ui.top() as HomeworkCheck2Activity }
        val pv = ui.waitFor { check.findViewById<HomeworkCheckView2>(ui.id("item_rv_add_question_homework_qiv2")).also { check(it.isReady) } }
        slide()
        press("homework_check2_pigai_action_switch")
        val found = boxes()
        val (x, y) = centre(found[0])
        tap(pv, x, y) // selects the first line
        press("homework_check_v_default_iv_function_delete", 500)
        press("homework_check_v_default_iv_function_undo", 500)
        press("homework_check2_iv_commit", 5000)
        // the save gives the boxes new ids
        ui.waitFor { assertTrue(boxes().none { b -> found.any { it["id"] == b["id"] } }) }
        assertEquals(3, boxes().size)
    }

    /** The home tab's camera: the mode tapped, set larger and bold, moves to the middle of the mode row. */
    @Test
    fun cameraModeTappedMovesToTheMiddle() {
        startHome()
        press("main_v2_homework_check")
        ui.waitFor { assertTrue(ui.top() is Homework2CameraActivity) }
        ui.touch("整理错题")
        val modes = ui.view("camera_homework2_fsv_action") as android.view.ViewGroup
        val chosen = modes.getChildAt(0)
        assertEquals(modes.width / 2f, chosen.left + chosen.width / 2f + modes.translationX, 1f)
    }

    /**
     * A page photographed for the wrong-question book: its second line chosen as a wrong question (cut out of
     * the photo); the book (a web page: its bridge calls as the page makes them) lists it, marks it mastered, opens
     * its detail where the answer and the reason are saved; the book's counts show it; it is deleted.
     */
    @Test
    fun wrongQuestionBookFromTheHomeTab() {
        photographFromHome(0)
        val add = ui.waitFor { ui.top() as AddQuestionActivity }
        val qiv = ui.waitFor { add.findViewById<QuestionImageView3>(ui.id("item_rv_add_question_homework_qiv2")).also { check(it.isReady) } }
        val (x, y) = centre(boxes()[1])
        tap(qiv, x, y)
        press("add_question_tv_commit", 3000)
        val list = ui.waitFor { ui.top() as WrongQuestionListActivity }
        val wrong = cuoti().single { it["hid"].asString == homework()["hid"].asString }
        val id = wrong["id"].asString
        assertEquals("st1", wrong["student_id"].asString)
        assertTrue(server.store().files.containsKey(wrong["img"].asString.removePrefix(server.url())))

        val page = list.findViewById<WebView>(ui.id("wrong_question_list_wv_content"))
        call(bridge(page), "getWrongBook", """{"page":1,"reqId":1}""")
        ui.waitFor { assertTrue(lastScript(page), lastScript(page).startsWith("javascript:setData(0,") && lastScript(page).contains(id)) }
        call(bridge(page), "setWrongBookStatus", """{"id":"$id","status_know":"3"}""")
        ui.waitFor { assertEquals("3", wrong["status_know"].asString) }

        call(bridge(page), "openWrongBookDetail", """{"id":"$id"}""")
        val detail = ui.waitFor { ui.top() as WrongQuestionDetailActivity }
        val detailPage = detail.findViewById<WebView>(ui.id("wrong_question_detail_wv_content"))
        call(bridge(detailPage), "getWrongBookDetail", """{"id":"$id","reqId":"2"}""")
        ui.waitFor { assertTrue(lastScript(detailPage).startsWith("javascript:setDetailData(2,") && lastScript(detailPage).contains(wrong["img"].asString)) }
        call(bridge(detailPage), "saveWrongBookDetail", """{"id":"$id","reqId":"3","answer":"11","wrong_reason":"进位错误"}""")
        ui.waitFor { assertEquals("11" to "进位错误", wrong["answer"].asString to wrong["wrong_reason"].asString) }
        // its page (at the code's host, served by the stand-in) shows the question's picture, answer and reason
        val (_, served) = ui.loadedPage(detailPage)
        assertTrue(served, served.contains(wrong["img"].asString) && served.contains("11") && served.contains("进位错误"))
        ui.tap("wrong_question_detail_toolbar_iv_back")

        press("wrong_question_list_toolbar_tv_more")
        ui.waitFor { assertTrue(ui.top() is WrongQuestion2Activity) }
        ui.waitFor { assertEquals("${cuoti().count { it["student_id"].asString == "st1" }}", (ui.view("wrong_question2_tv_cuoti_today") as TextView).text.toString()) }
        ui.tap("wrong_question_toolbar_iv_back")

        // the photo's wrong questions (as the homework history opens them): feedback on this one
        ui.launch(Intent(app, HomeworkDetail2Activity::class.java)
            .putStringArrayListExtra("homework_ids", arrayListOf(wrong["imgid"].asString)))
        // the photo's sheet pulled up, as a user drags it
        ui.waitFor { com.google.android.material.bottomsheet.BottomSheetBehavior.from(ui.view("homework_detail2_v_root")).state = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED }
        ui.run(500)
        press("homework_detail2_v_feedback", 1000)
        val types = ui.view("dialog_rv_feedbacks") as RecyclerView
        ui.waitFor { assertTrue(types.findViewHolderForAdapterPosition(2)!!.itemView.performClick()) }
        ui.tap("dialog_tv_commit")
        ui.waitFor { assertEquals("3", server.store().table("cuoti_feedbacks").single { it["id"].asString == id }["type"].asString) }

        call(bridge(page), "delWrongBook", """{"ids":["$id"]}""")
        ui.waitFor { assertTrue(cuoti().none { it["id"].asString == id }) }
    }

    /** The book's page loads over https, where no script of a plain-http address runs (both were let in). */
    @Test
    fun wrongQuestionBookPageOverHttps() {
        val list = ui.launch(Intent(app, WrongQuestionListActivity::class.java).putExtra("student_id", "st1").putExtra("student_name", "张小明"))
        val page = list.findViewById<WebView>(ui.id("wrong_question_list_wv_content"))
        assertTrue(shadowOf(page).lastLoadedUrl, shadowOf(page).lastLoadedUrl.startsWith("https://"))
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, page.settings.mixedContentMode)
    }

    /** A wrong question of st1 in the book, as the wrong-question screen saves it (no photo behind it). */
    private fun wrongQuestion(): String = runBlocking {
        val api = HttpManager.instance.apiService()
        val hw = api.submitHomeworkSelf(mapOf("student_id" to "st1", "task_type" to "1", "imgs" to """[{"img":"/files/page.jpg"}]""")).parse()!!
        val img = hw.imgs[0].id
        api.saveCuotiV2(mapOf("hid" to "${hw.hid}", "json" to """{"data":[{"id":"$img","rects":[{"x":"0.1","y":"0.1","w":"0.5","h":"0.2","n":0}]}]}""")).parse()
        cuoti().last()["id"].asString
    }

    /**
     * Wrong questions printed from the book: the preview, a print style chosen, printed (the style reaches the
     * request and the print log), shared on to WeChat; the print record lists it.
     */
    @Test
    fun printWrongQuestions() {
        val id = wrongQuestion()
        val list = ui.launch(Intent(app, WrongQuestionListActivity::class.java).putExtra("student_id", "st1").putExtra("student_name", "张小明"))
        ui.run(1000)
        call(bridge(list.findViewById(ui.id("wrong_question_list_wv_content"))), "printWrongBook", """{"items":[{"id":"$id","similarIds":[]}]}""")
        val preview = ui.waitFor { ui.top() as PrintPreviewActivity }
        val web = preview.findViewById<WebView>(ui.id("print_preview_toolbar_wv_content"))
        // the page loads (the WebView's own callback)
        shadowOf(web).webViewClient.onPageFinished(web, web.url)
        press("print_preview_toolbar_tv_style", 1000)
        val styles = ui.view("dialog_rv_students") as RecyclerView
        ui.waitFor { assertTrue(styles.findViewHolderForAdapterPosition(4)!!.itemView.performClick()) }
        ui.run(1000)
        ui.waitFor { assertEquals("打印风格·卡通", (ui.view("print_preview_toolbar_tv_style") as TextView).text.toString()) }
        press("print_preview_tv_print", 3000)
        val log = ui.waitFor { server.store().table("print_logs").single() }
        assertEquals("4", log["cover"].asString)
        assertEquals(1, log["has_print"].asInt)
        assertEquals(1, log["timu_count"].asInt)
        assertEquals("1", cuoti().single { it["id"].asString == id }["print_count"].asString)
        ui.waitFor { assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast()) }

        ui.launch(Intent(app, PrintRecordActivity::class.java).putExtra("student_id", "st1").putExtra("subject_id", 0))
        ui.waitFor { assertTrue(ui.texts().contains(log["title"].asString)) }
    }
}
