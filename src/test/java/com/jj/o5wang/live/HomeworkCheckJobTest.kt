package com.jj.o5wang.live

import android.content.Intent
import android.os.Looper
import com.google.gson.JsonObject
import com.jj.common.utils.md5
import com.jj.o5wang.add_question.HomeworkCheck2Activity
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse
import com.jj.o5wang.manage.UserManager
import com.jj.o5wang.server.StandInServer
import com.taltetia.common.config.HttpConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The homework check as the student home page opens it for a homework still in check:
 * HomeworkCheck2Activity runs pendingCheckHomework and shows the boxes the server holds for the image.
 */
@RunWith(RobolectricTestRunner::class)
class HomeworkCheckJobTest {

    @Test
    fun pendingCheckShowsTheServersBoxes() {
        val server = StandInServer.start(0)
        HttpConfig.setServer(server.url())
        val api = HttpManager.instance.apiService()
        val hid = runBlocking {
            api.login("teacher", "123456".md5()!!).parse()
            api.submitHomeworkSelf(mapOf("student_id" to "st1", "imgs" to """[{"img":"/files/p1.jpg"}]""")).parse()!!.hid
        }
        // What the student page holds when it opens the screen: the homework before its check ends.
        HomeworkCheck2Activity.sHomeworksDetailInfoV2 = runBlocking { api.homeworksDetailV2(hid).parse() }
        // The server's check then finds a box on the image.
        val img = server.store().homeworks.last().getAsJsonArray("imgs")[0].asJsonObject
        img.getAsJsonArray("rects2").add(JsonObject().apply {
            addProperty("id", 7); addProperty("status", 1)
            addProperty("x", 0.1f); addProperty("y", 0.2f); addProperty("w", 0.3f); addProperty("h", 0.1f)
        })
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeworkCheck2Activity::class.java)
            .putExtra("hid", hid).putExtra("from_student_home_page", true)
        Robolectric.buildActivity(HomeworkCheck2Activity::class.java, intent).setup()
        // the check's HTTP calls take real time, more under load: run until the boxes arrive, at most 30 s
        val end = System.nanoTime() + 30_000_000_000
        while (HomeworkCheck2Activity.sHomeworks?.imgs?.get(0)?.rects2.isNullOrEmpty() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        val boxes = HomeworkCheck2Activity.sHomeworks!!.imgs[0].rects2
        assertEquals(1, boxes.size)
        assertEquals(1, boxes[0].status)
        assertEquals(0.3f, boxes[0].w, 0.001f)
        UserManager.logout()
    }

    /** A homework opened by its id that the server no longer has: the error shows, and back leaves the screen. */
    @Test
    fun failedLoadShowsItsErrorAndBackLeaves() {
        HttpConfig.setServer(StandInServer.start(0).url())
        runBlocking { HttpManager.instance.apiService().login("teacher", "123456".md5()!!).parse() }
        // as the photo's upload opens it: no homework held, only its id
        HomeworkCheck2Activity.sHomeworks = null
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeworkCheck2Activity::class.java).putExtra("hid", 424242L)
        val check = Robolectric.buildActivity(HomeworkCheck2Activity::class.java, intent).setup().get()
        val end = System.nanoTime() + 30_000_000_000
        while (ShadowToast.getTextOfLatestToast() == null && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertEquals("作业详细数据获取失败:记录不存在", ShadowToast.getTextOfLatestToast())
        check.onBackPressed()
        assertTrue(check.isFinishing)
        UserManager.logout()
    }
}
