package com.taltetia.common.answerfeedback

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.chrisbanes.photoview.PhotoView
import com.jj.o5wang.live.UiWalker
import com.jj.o5wang.server.StandInServer
import com.taltetia.common.TalSession
import com.taltetia.common.answerfeedback.adapter.PhotoAdapter
import com.taltetia.common.answerfeedback.ui.AnswerFeedbackActivity
import com.taltetia.common.answerfeedback.ui.AnswerFeedbackListActivity
import com.taltetia.common.answerfeedback.ui.JiexiFeedbackActivity
import com.taltetia.common.homework.ui.HomeworkRecord3Activity
import net.braberia.camera.ext.HomeworkCameraActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream

/**
 * Feedback on a book's answers: five stars with a gift are kept for the book, and its feedback list counts them; below
 * five stars the reason a finger taps is the one kept, with the homework photos left on its list; a wrong answer circled
 * on the answer page's snapshot is kept with the circled page and the screen's snapshot.
 */
@RunWith(RobolectricTestRunner::class)
class AnswerFeedbackJobTest {
    private val ui = UiWalker()
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun end() {
        ui.destroy()
        TalSession.end()
    }

    private fun book(cls: Class<*>, bookid: Int = 101) = Intent(app, cls).putExtra("answer_feedback2_bookid", bookid)
        .putExtra("answer_feedback2_typeid", 1).putExtra("answer_feedback2_page", 1)

    @Test
    fun praiseIsKeptAndListed() {
        val server = TalSession.start()
        ui.launch(book(AnswerFeedbackActivity::class.java))
        ui.tap({ (ui.view("answer_feedback2_rs_score") as ViewGroup).getChildAt(4) }, "fifth star", 0)
        ui.tap("answer_feedback2_tv_commit")
        ui.waitFor { assertEquals("提交成功!", ShadowToast.getTextOfLatestToast()) }
        val feedback = server.store().table("tal_feedback").last()
        assertEquals("5", feedback["score"].asString)
        assertEquals("101", feedback["bookid"].asString)

        ui.launch(book(AnswerFeedbackListActivity::class.java))
        ui.waitFor { assertEquals("共1人评价", ui.view<TextView>(ui.id("answer_feedback_list2_tv_rate_count")).text.toString()) }
        assertEquals("5.0", ui.view<TextView>(ui.id("answer_feedback_list2_tv_compose_score")).text.toString())
        assertEquals("100%", ui.view<TextView>(ui.id("answer_feedback_list2_tv_5s_percent")).text.toString())
    }

    @Test
    fun tappedReasonIsKept() {
        val server = TalSession.start()
        ui.launch(book(AnswerFeedbackActivity::class.java, 102))
        ui.tap({ (ui.view("answer_feedback2_rs_score") as ViewGroup).getChildAt(2) }, "third star", 0)
        val reasons = ui.view("answer_feedback2_b5s_rv_feedback_items") as ViewGroup
        val row = ui.waitFor { (0 until reasons.childCount).map { reasons.getChildAt(it) }.first { "答案很好" in ui.texts(it) } }
        touch(row)
        // a photo of the homework: the add tile's 添加照片 opens the camera; a photo's 删除 takes it off again
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val photos = { ui.view("answer_feedback2_b5s_capture_homework_rv_photos") as ViewGroup }
        repeat(2) { photo(photos) }
        ui.touch("删除", { photos().getChildAt(0) })
        ui.waitFor { assertEquals(2, photos().childCount) }
        ui.tap("answer_feedback2_tv_commit")
        ui.waitFor { assertEquals("提交成功!", ShadowToast.getTextOfLatestToast()) }
        val feedback = server.store().table("tal_feedback").last()
        assertEquals("答案很好", feedback["reason"].asString)
        assertEquals("3", feedback["score"].asString)
        // the photo left on the list, uploaded
        val imgs = feedback["imgs"].asString.split("|")
        assertEquals(1, imgs.size)
        assertTrue(server.store().files.containsKey(imgs[0]))
    }

    /** Takes a photo from the photo list's add tile, as the camera hands it back. */
    private fun photo(photos: () -> ViewGroup) {
        val feedback = ui.top()
        val count = photos().childCount
        ui.touch("添加照片", photos)
        ui.tap("camera_homework_iv_takePhoto")
        val camera = ui.launched.last() as HomeworkCameraActivity
        ui.waitFor { assertTrue(camera.isFinishing) }
        shadowOf(feedback).receiveResult(camera.intent, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
        ui.waitFor { assertEquals(count + 1, photos().childCount) }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun circledAnswerIsKeptWithTheSnapshot() {
        val server = TalSession.start()
        val record = ui.launch(Intent(app, HomeworkRecord3Activity::class.java).putExtra("book_id", 101).putExtra("type_id", 1))
        val web = ui.waitFor { (ui.view("item_vp_homework_record3_webView") as WebView).also { checkNotNull(it.url) } }
        shadowOf(web).webViewClient.onPageFinished(web, web.url)
        ui.tap("answer_detail2_toolbar_iv_feedback")
        ui.waitFor { check(ui.top() is JiexiFeedbackActivity) }
        // the first reason, 答案错误, is chosen: the page's snapshot opens to be circled
        ui.tap("answer_feedback2_v_answer_photo_content_ll_guide_ok")
        ui.tap("answer_feedback2_v_answer_photo_content_v_draw")
        ui.waitFor { checkNotNull((ui.view("answer_feedback2_v_answer_photo_content_pv") as PhotoView).displayRect) }
        circle(ui.view("answer_feedback2_v_answer_photo_content_hwv"))
        ui.tap("answer_feedback2_v_answer_photo_content_tv_ok")
        ui.tap("answer_feedback2_tv_commit")
        ui.waitFor { assertEquals("提交成功!", ShadowToast.getTextOfLatestToast()) }
        val feedback = server.store().table("tal_feedback").last()
        assertEquals("答案错误", feedback["reason"].asString)
        // the answer page's snapshot first, then the circled page
        val imgs = feedback["imgs"].asString.split("|").map { server.store().files.getValue(it.removePrefix(server.url())) }
        assertEquals(2, imgs.size)
        assertEquals(record.window.decorView.height, BitmapFactory.decodeByteArray(imgs[0], 0, imgs[0].size).height)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun pageCleanedAfterPagingIsLeftOut() {
        val server = TalSession.start()
        val pages = arrayListOf(answerPage(server, 1), answerPage(server, 2))
        ui.launch(book(AnswerFeedbackActivity::class.java).putExtra("answer_feedback2_answer_url", pages[0])
            .putStringArrayListExtra("answer_feedback2_answer_urls", pages))
        ui.tap({ (ui.view("answer_feedback2_rs_score") as ViewGroup).getChildAt(2) }, "third star", 0)
        // the first reason, 答案错误, is chosen and opens the answer pages: page 1 is circled and kept by paging on,
        // then cleaned on the way back; page 2 is circled and kept
        ui.tap("answer_feedback2_v_answer_photo_content_ll_guide_ok")
        circlePage()
        ui.tap("answer_feedback2_v_answer_photo_content_v_next")
        ui.tap("answer_feedback2_v_answer_photo_content_v_prev")
        ui.tap("answer_feedback2_v_answer_photo_content_v_clean")
        ui.tap("answer_feedback2_v_answer_photo_content_v_next")
        circlePage()
        ui.tap("answer_feedback2_v_answer_photo_content_tv_ok")
        val photos = ui.view("answer_feedback2_b5s_capture_answer_rv_photos") as RecyclerView
        // the kept page, then the add tile
        ui.waitFor { assertEquals(listOf(2, 0), (photos.adapter as PhotoAdapter).datas.map { it.page }) }
    }

    /** An answer page of the book at the server, a blank sheet. */
    private fun answerPage(server: StandInServer, page: Int): String {
        val png = ByteArrayOutputStream()
        Bitmap.createBitmap(500, 700, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }.compress(Bitmap.CompressFormat.PNG, 100, png)
        server.store().files["/files/answer-page-$page.png"] = png.toByteArray()
        return server.url() + "/files/answer-page-$page.png"
    }

    /** Turns on drawing in the answer page picker once its page shows, and circles on the page. */
    private fun circlePage() {
        ui.waitFor { checkNotNull((ui.view("answer_feedback2_v_answer_photo_content_pv") as PhotoView).displayRect) }
        ui.tap("answer_feedback2_v_answer_photo_content_v_draw")
        circle(ui.view("answer_feedback2_v_answer_photo_content_hwv"))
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

    /** A finger down and up at the centre of [v], given to the window as a touch is. */
    private fun touch(v: View) {
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val x = at[0] + v.width / 2f
        val y = at[1] + v.height / 2f
        val t = SystemClock.uptimeMillis()
        v.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        v.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        ui.run()
    }
}
