package com.taltetia.common.homework

import android.Manifest
import android.content.Intent
import android.widget.TextView
import com.taltetia.common.TalSession
import com.taltetia.common.homework.ui.CheckQuestionActivity
import com.taltetia.common.homework.ui.HomeworkDetection2Activity
import com.jj.o5wang.live.UiWalker
import net.braberia.camera.ext.HomeworkCameraActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Homework photos of the other version: the camera takes the page (the run's picture), the server keeps it as the
 * book's next page with one box a question, the detection screen shows its counts, and the check screen records
 * the parent's marks, which the counts then follow.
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
        ui.tap("check_question_ll_question_mark_tv_right")
        ui.waitFor { assertEquals(1, answer()) }
        ui.tap("check_question_ll_question_mark_tv_wrong")
        ui.waitFor { assertEquals(2, answer()) }

        // the detection of that photo now counts one wrong answer
        ui.launch(detection.intent)
        ui.waitFor { assertEquals("1题", ui.view<TextView>(ui.id("homework_detection2_pigai_result_tv_wrong_count")).text.toString()) }
        assertEquals("0题", ui.view<TextView>(ui.id("homework_detection2_pigai_result_tv_right_count")).text.toString())
    }
}
