package com.taltetia.common.homework

import android.Manifest
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenledex.jj.provider.ConfigProvider
import com.github.chrisbanes.photoview.PhotoView
import com.taltetia.common.TalSession
import com.taltetia.common.homework.adapter.MultiHomeworkPicAdapter
import com.taltetia.common.homework.bean.HomeworkRecord
import com.taltetia.common.homework.ui.CheckQuestionActivity
import com.taltetia.common.homework.ui.HomeworkAnalysisActivity
import com.taltetia.common.homework.ui.HomeworkDetection2Activity
import com.taltetia.common.homework.ui.HomeworkDetectionEditActivity
import com.taltetia.common.homework.ui.HomeworkRecord3Activity
import com.taltetia.common.homework.ui.SimpleAnswerActivity
import com.jj.o5wang.live.UiWalker
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import net.braberia.camera.ext.HomeworkCameraActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Homework photos of the other version: the camera takes the page (the run's picture), the server keeps it as the
 * book's next page with one box a question, the detection screen shows its counts, and the check screen records
 * the parent's marks, which the counts then follow. On the edit screen a finger on a written answer opens its check, on
 * its printed question its analysis.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeworkPhotoJobTest {
    private val ui = UiWalker()
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun end() {
        ui.destroy()
        TalSession.end()
    }

    @Test
    fun photoIsDetectedThenMarkedAndCounted() {
        val server = TalSession.start()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        ui.launch(Intent(app, HomeworkCameraActivity::class.java).putExtra("book_id", 101).putExtra("type_id", 1))
        ui.tap("camera_homework_iv_takePhoto")
        val detection = ui.waitFor { ui.top() as HomeworkDetection2Activity }
        val hw = server.store().table("tal_homework").last()
        assertEquals(1, hw["page"].asInt)
        assertEquals(3, hw.getAsJsonArray("answers").size())
        ui.waitFor { assertEquals("0题", ui.view<TextView>(ui.id("homework_detection2_pigai_result_tv_right_count")).text.toString()) }

        // the parent marks the second question right, then wrong
        val check = Intent(app, CheckQuestionActivity::class.java)
            .putExtra("imgId", hw["id"].asInt).putExtra("img", server.url() + hw["img"].asString).putExtra("pos", 1)
        ui.launch(check)
        val answer = { hw.getAsJsonArray("answers")[1].asJsonObject["status"].asInt }
        ui.waitFor { checkNotNull((ui.view("check_question_pv") as PhotoView).displayRect) }
        ui.tap("check_question_ll_question_mark_tv_right")
        ui.waitFor { assertEquals(1, answer()) }
        ui.tap("check_question_ll_question_mark_tv_wrong")
        ui.waitFor { assertEquals(2, answer()) }
        // the voice icon opens the recording panel for a spoken comment
        ui.tap("check_question_iv_audio")
        assertTrue(ui.view("check_question_arl").isShown)

        // the detection of that photo now counts one wrong answer
        ui.launch(detection.intent)
        ui.waitFor { assertEquals("1题", ui.view<TextView>(ui.id("homework_detection2_pigai_result_tv_wrong_count")).text.toString()) }
        assertEquals("0题", ui.view<TextView>(ui.id("homework_detection2_pigai_result_tv_right_count")).text.toString())

        val record = HomeworkRecord().apply {
            id = hw["id"].asInt; img = server.url() + hw["img"].asString; page = 1; bookid = 101; typeid = 1; can_check = hw["can_check"].asInt
        }
        ui.launch(Intent(app, HomeworkDetectionEditActivity::class.java).putExtra("homework_record", record))
        val second = hw.getAsJsonArray("answers")[1].asJsonObject
        touchPhoto(second["x"].asFloat + second["w"].asFloat / 2, second["y"].asFloat + second["h"].asFloat / 2)
        assertEquals(1, ui.waitFor { ui.top() as CheckQuestionActivity }.intent.getIntExtra("pos", -1))
        ui.top().finish()
        touchPhoto(second["x"].asFloat - 0.1f, second["y"].asFloat + second["h"].asFloat / 2)
        assertEquals(1, ui.waitFor { ui.top() as HomeworkAnalysisActivity }.intent.getIntExtra("index", -1))
        ui.top().finish()
        // the voice tool opens the recording panel
        ui.tap("homework_detection2_edit_action_iv_audio")
        assertTrue(ui.view("homework_detection2_edit_action_arl_audio").isShown)

        // the book's answer pages: the page's answers go to its web page, which shows once loaded (the system WebView tells its client)
        ui.launch(Intent(app, HomeworkRecord3Activity::class.java).putExtra("book_id", 101).putExtra("type_id", 1))
        val web = ui.waitFor { (ui.view("item_vp_homework_record3_webView") as WebView).also { checkNotNull(it.url) } }
        shadowOf(web).webViewClient.onPageFinished(web, web.url)
        assertEquals(View.GONE, ui.view("homework_record3_v_loading").visibility)

        // the chapters' answers: a chapter's page that loaded offers no 重新加载
        ui.launch(Intent(app, SimpleAnswerActivity::class.java).putExtra("book_id", 101).putExtra("type_id", 1))
        ui.waitFor { checkNotNull((ui.view("item_vp_homework_record3_webView") as WebView).url) }
        assertFalse(ui.view("homework_record3_empty_tv_reload").isShown)
    }

    /**
     * Multi-page mode: two of three photos deleted in turn, the second tapped before the first's answer, leave the third.
     */
    @Test
    fun twoPhotosDeletedInTurnLeaveTheThird() {
        TalSession.start().store().fenConfig.addProperty("take_many", 1)
        ConfigProvider.getInstance().fetchConfig(false, null)
        ui.waitFor { assertEquals(1, ConfigProvider.getInstance().configInternal.take_many) }
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        ui.launch(Intent(app, HomeworkCameraActivity::class.java).putExtra("book_id", 101).putExtra("type_id", 1))
        ui.tap("camera_homework_tv_control_multi_picture_mode")
        val photos = ui.view("sublayout_camera_homework_rv_multi_photos") as RecyclerView
        val datas = { (photos.adapter as MultiHomeworkPicAdapter).datas }
        for (n in 1..3) ui.waitFor { // the shutter takes one click a second and none while a photo is read
            if (datas().size < n) ui.tap("camera_homework_iv_takePhoto", 100)
            check(datas().size == n && datas().all { it.page >= 0 })
        }
        val third = datas()[2]
        // the requests wait until both deletes are tapped: the first's answer comes after the second tap
        val io = TestScheduler()
        RxJavaPlugins.setIoSchedulerHandler { io }
        try {
            for (pos in 0..1) ui.tap({
                photos.scrollToPosition(pos)
                val row = checkNotNull(photos.findViewHolderForAdapterPosition(pos)) { "no row $pos" }.itemView
                row.findViewById<View>(ui.id("item_rv_homework_edit_iv_delete"))
            }, "delete $pos")
            io.triggerActions()
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null)
        }
        ui.waitFor { assertEquals(listOf(third), datas()) }
    }

    /** A finger down and up on the edit screen's photo, at a point given as parts of the photo's width and height. */
    private fun touchPhoto(fx: Float, fy: Float) {
        val pv = ui.waitFor { (ui.view("homework_detection2_edit_pv") as PhotoView).also { checkNotNull(it.displayRect); check("请稍候" !in ui.texts()) } }
        ui.run()
        val r = pv.displayRect
        val at = IntArray(2).also { pv.getLocationInWindow(it) }
        val x = at[0] + r.left + fx * r.width()
        val y = at[1] + r.top + fy * r.height()
        val t = SystemClock.uptimeMillis()
        pv.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        pv.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        ui.run()
    }
}
