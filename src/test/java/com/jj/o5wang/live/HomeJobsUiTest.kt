package com.jj.o5wang.live

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.jj.common.utils.md5
import com.jj.o5wang.MainActivity
import com.jj.o5wang.classroom.ui.SignInRecordActivity
import com.jj.o5wang.classroom.ui.StudentHomeFragment
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse
import com.jj.o5wang.manage.UserManager
import com.jj.o5wang.server.StandInServer
import com.taltetia.common.config.HttpConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.jj.common.utils.FileManager
import net.pellazo.camera.ext.TakePhotoActivity
import org.jaaksi.pickerview.widget.PickerView
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandInWebViewShadow

/**
 * Attendance, class space, daily report and homework tasks through the UI: logged in through the stand-in,
 * MainActivity's home tab (StudentHomeFragment) shows the class and its first student; from there each job is walked
 * by clicking the views by id, letting the main looper and the HTTP calls run, and checking what the stand-in stored.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // text wraps as drawn
class HomeJobsUiTest {

    private lateinit var server: StandInServer
    /** Opens every activity the app starts; idles after each. */
    private val ui = UiWalker(idleAfterLaunch = true, runMs = 3000, stepMs = 100, sleepMs = 10)

    @Before
    fun setUp() {
        server = StandInServer.start(0)
        HttpConfig.setServer(server.url())
        StandInWebViewShadow.pointHosts(server.url(), "api.classroom.example")
        UserManager.logout()
        login("teacher")
    }

    /** The stand-in serves the whole class: a saved student group or sign-in would change the other tests' students. */
    @After
    fun tearDown() {
        server.store().groups.clear()
        server.store().signIns.clear()
    }

    /** Clicks the item of the RecyclerView with the given id whose texts include text. */
    private fun clickItem(rv: String, text: String, ms: Long = 3000) {
        val item = ui.waitFor {
            val list = ui.view(rv) as RecyclerView
            (0 until list.childCount).map { list.getChildAt(it) }.first { ui.texts(it).contains(text) }
        }
        item.performClick()
        ui.run(ms)
    }

    private fun lastToast(): String? = ShadowToast.getTextOfLatestToast()

    /** The start: MainActivity with the home tab showing the teacher's class and its first student. */
    private fun startHome(): StudentHomeFragment {
        ui.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        ui.run(4000)
        val main = ui.launched.first { it is MainActivity } as FragmentActivity
        return ui.waitFor {
            // the classes and their students come from the stand-in: the first student is selected once they are in
            check((ui.view("student_home2_toolbar_tv_student_name") as TextView).text.isNotEmpty())
            main.supportFragmentManager.fragments.filterIsInstance<StudentHomeFragment>().single()
        }
    }

    private fun login(user: String) =
        runBlocking { HttpManager.instance.apiService().login(user, "123456".md5()!!).parse() }

    /** A photo the camera would have taken: the file the screens read and upload. */
    private fun photoFile(): java.io.File = java.io.File.createTempFile("photo", ".jpg").apply {
        writeBytes(byteArrayOf(-1, -40, -1, -32, 1, 2, 3))
    }

    /** Answers the camera screen that the last click started, as TakePhotoActivity does, with a photo. */
    private fun takePhoto(from: Activity) {
        shadowOf(Looper.getMainLooper()).idle()
        val camera = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(TakePhotoActivity::class.java.name, camera.component!!.className)
        shadowOf(from).receiveResult(camera, Activity.RESULT_OK, Intent().putExtra("IMAGE_FILE", photoFile().path))
        ui.run(1000)
    }

    private fun signOf(studentId: String) = server.store().signIns.single { it["student_id"].asString == studentId }

    /**
     * The selected student's sign state opens the arrival sign-in (with a photo), then the
     * leaving one; the records screen then signs in the student still missing.
     */
    @Test
    fun attendanceFromTheHomeTab() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
        val home = startHome()
        ui.waitFor { assertTrue(ui.texts().containsAll(listOf("张小明", "未考勤"))) }
        ui.tap("student_home2_v_sign_state")
        ui.view("dialog_student_home_sign_in_iv_photo").performClick()
        takePhoto(home.requireActivity())
        ui.tap("dialog_student_home_sign_in_tv_commit")
        ui.waitFor {
            check(ShadowDialog.getShownDialogs().none { it.isShowing }) { "the sign-in dialog closes with the answer" }
            assertEquals(1, signOf("st1")["status"].asInt)
            assertTrue(server.store().files.containsKey(signOf("st1")["photo"].asString))
            assertTrue(ui.texts().contains("到校"))
        }

        ui.tap("student_home2_v_sign_state")
        ui.tap("dialog_student_home_sign_in_tv_commit")
        ui.waitFor {
            check(ShadowDialog.getShownDialogs().none { it.isShowing }) { "the sign-in dialog closes with the answer" }
            assertEquals(5, signOf("st1")["status"].asInt)
            assertTrue(ui.texts().contains("离校"))
        }

        clickItem("student_home2_rv_funcs", "考勤记录")
        // the records screen signs in only once its students (from the stand-in) are in
        ui.waitFor { check((ui.view("sign_in_record_v_state0_rv_students") as RecyclerView).adapter!!.itemCount > 0) }
        ui.tap("sign_in_record_v_state0_tv_sign_in")
        ui.tap("dialog_student_home_sign_in_tv_commit")
        ui.waitFor { assertEquals(1, signOf("st2")["status"].asInt) }
    }

    /** The attendance records with no network: the students can't be fetched and the loading dialog goes (it stayed on screen). */
    @Test
    fun attendanceRecordsWithoutNetwork() {
        startHome()
        val port = java.net.URI(server.url()).port
        StandInServer.stop()
        try {
            clickItem("student_home2_rv_funcs", "考勤记录")
            ui.waitFor { assertTrue(ui.top() is SignInRecordActivity) }
            ui.waitFor { assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing }) }
        } finally {
            // the same port: the app's base URL is fixed at its first request
            server = StandInServer.start(port)
        }
    }

    /**
     * The records screen's month picked in its dialog, one back: the arrival sign-in then signs the student missing on
     * that day (it signed the students missing on the day shown before, for the new date).
     */
    @Test
    fun attendanceRecordsOfAnotherMonth() {
        startHome()
        clickItem("student_home2_rv_funcs", "考勤记录")
        val state0 = { (ui.view("sign_in_record_v_state0_rv_students") as RecyclerView).adapter!!.itemCount }
        ui.waitFor { assertEquals(2, state0()) }
        ui.tap("sign_in_record_v_date")
        fun wheels(v: View): List<PickerView> =
            (v as? PickerView)?.let { listOf(it) } ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { wheels(g.getChildAt(it)) } }.orEmpty()
        val (year, month) = wheels(ui.roots().first()).sortedBy { it.tag as Int }
        val wheel = if (month.selectedPosition > 0) month else year
        wheel.setSelectedPosition(wheel.selectedPosition - 1)
        wheel.listener!!.onSelected(wheel, wheel.selectedPosition) // as the wheel's fling ends
        val day = java.util.Calendar.getInstance().run {
            val today = get(java.util.Calendar.DAY_OF_MONTH)
            set(year.getItem(year.selectedPosition).toString().trim().toInt(), month.getItem(month.selectedPosition).toString().trim().toInt() - 1, 1)
            set(java.util.Calendar.DAY_OF_MONTH, minOf(today, getActualMaximum(java.util.Calendar.DAY_OF_MONTH)))
            java.text.SimpleDateFormat("yyyyMMdd").format(time)
        }
        // on that day the first student was there already
        runBlocking { HttpManager.instance.apiService().studentArrivedAppend("k1", "st1", "1", day).parse() }
        ui.tap("dialog_sign_in_record_choose_year_and_month_tv_commit")
        ui.waitFor { assertEquals(1, state0()) }
        ui.tap("sign_in_record_v_state0_tv_sign_in")
        ui.tap("dialog_student_home_sign_in_tv_commit")
        ui.waitFor { assertEquals(day, signOf("st2")["day"].asString) }
    }

    /** A principal opens the class space from the home tab, posts an entry with a photo and picks another class. */
    @Test
    fun classSpaceEntryFromTheHomeTab() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
        login("principal")
        server.store().classes.add(com.google.gson.JsonObject().apply { addProperty("id", "k2"); addProperty("school", "s1"); addProperty("name", "三年级二班") })
        server.store().schools.add(com.google.gson.JsonObject().apply { addProperty("id", "s2"); addProperty("company", "c1"); addProperty("name", "青梧路实验小学北校区") })
        startHome()
        clickItem("student_home2_rv_funcs", "班级圈")
        ui.tap("class_homework_iv_camera")
        val add = ui.top()
        ui.type("add_class_info_et_content", "运动会")
        ui.waitFor { (ui.view("add_class_info_rv_photos") as RecyclerView).getChildAt(0)!! }.performClick()
        takePhoto(add)
        ui.tap("add_class_info_tv_commit")
        ui.waitFor {
            assertTrue(add.isFinishing)
            val entry = server.store().classDaily.single()
            assertEquals("k1", entry["class_id"].asString)
            val json = com.google.gson.JsonParser.parseString(entry["json"].asString).asJsonObject
            assertEquals("运动会", json["content"].asString)
            assertTrue(server.store().files.containsKey(json["imgs"].asJsonArray[0].asString))
        }
        // back on the class circle: its page (at the code's host, served by the stand-in) loads and shows the post
        ui.waitFor { check(!ui.view("o5wang_home_web_v_loading").isShown) { "the class circle still loading" } }
        val (url, page) = ui.loadedPage(ui.view("o5wang_home_web_wv") as WebView)
        val photo = com.google.gson.JsonParser.parseString(server.store().classDaily.single()["json"].asString).asJsonObject["imgs"].asJsonArray[0].asString
        assertTrue(page, url.endsWith("/jigou/class_circle?class_id=k1") && page.contains("运动会") && page.contains(photo))
        // a touch on the class's name opens the chooser of the home's schools and classes: another class picked loads its page
        ui.tap("class_home_v_class_info")
        // the long school name, on two lines, shows whole inside its list (a window as high as its rows)
        val schools = ui.view("dialog_o5wang_class_homework_choose_class_rv_schools") as RecyclerView
        ui.waitFor { assertTrue((0 until schools.childCount).map { schools.getChildAt(it) }.first { ui.texts(it).contains("青梧路实验小学北校区") }.bottom <= schools.height) }
        ui.touch("三年级二班")
        ui.tap("dialog_o5wang_class_homework_choose_class_tv_commit")
        assertTrue(ui.loadedPage(ui.view("o5wang_home_web_wv") as WebView).first.endsWith("/jigou/class_circle?class_id=k2"))
        assertEquals("总校区 · 三年级二班", (ui.view("class_home_tv_class_info") as TextView).text.toString())
        // the principal's settings, touched on their word, open the class space's settings
        ui.touch("设置")
        ui.waitFor { assertTrue(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.isShowing) }
    }

    /**
     * The selected student's daily report with a mark and a voice note. The recorder is a
     * device: the file it records into is written here while the button is held.
     */
    @Test
    fun dailyReportWithVoiceFromTheHomeTab() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        startHome()
        clickItem("student_home2_rv_funcs", "日报")
        ui.waitFor { assertTrue(ui.texts().contains("张小明的作业日报")) }
        ui.type("daily_report_et_mark", "今天很认真")
        val voice = recordVoiceNote()
        // the note's row: 播放 and 删除, each with its picture
        val note = (ui.view("daily_report_rv_audio_record_list") as RecyclerView).getChildAt(0)
        assertEquals(listOf("播放", "删除"), ui.texts(note))
        ui.tap("daily_report_v_save_report")
        ui.waitFor {
            val report = server.store().reports.single()
            assertEquals("st1", report["student_id"].asString)
            assertEquals("今天很认真", report["content"].asString)
            assertTrue(server.store().files[report["audio"].asString.removePrefix(server.url())]!!.contentEquals(voice))
        }
    }

    /** Holds the report's record button: the recorder's file is written here while it is held. */
    private fun recordVoiceNote(): ByteArray {
        ui.tap("daily_report_v_audio_record")
        val button = ui.view("dialog_recording_audio_btn_record")
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        val voice = byteArrayOf(0, 0, 0, 24, 102, 116, 121, 112)
        FileManager.externalCacheDir("SoundRecorder").listFiles()!!.maxByOrNull { it.lastModified() }!!.writeBytes(voice)
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        ui.run(2000)
        return voice
    }

    /**
     * The daily report with no network when it is saved: the voice note's upload fails and the teacher is told so
     * (the failed upload was tried again without end, and nothing was said).
     */
    @Test
    fun dailyReportVoiceUploadWithoutNetwork() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        startHome()
        clickItem("student_home2_rv_funcs", "日报")
        ui.waitFor { assertTrue(ui.texts().contains("张小明的作业日报")) }
        recordVoiceNote()
        val port = java.net.URI(server.url()).port
        StandInServer.stop()
        try {
            ui.tap("daily_report_v_save_report")
            ui.waitFor { assertTrue("${lastToast()}", lastToast().orEmpty().startsWith("上传语音失败")) }
        } finally {
            // the same port: the app's base URL is fixed at its first request
            server = StandInServer.start(port)
        }
    }

    /**
     * The student's homework tasks: the list typed in is split by subject, a task is edited by a tap on
     * its row, the list is assigned to the student, shown on the home tab and ticked off there.
     */
    @Test
    fun homeworkTaskFromTheHomeTab() {
        startHome()
        clickItem("student_home2_rv_funcs", "作业任务")
        // with no task today the screen opens the input at once
        ui.type("add_homework_task2_input_et_content", "语文：背诵第三课\n数学：练习册第5页\n科学：记录三天的天气变化")
        ui.tap("dialog_tv_commit")
        // a parsed task is edited by a tap on its row
        ui.tap({
            val list = ui.view("add_homework_task2_rv_tasks") as RecyclerView
            (0 until list.childCount).map { list.getChildAt(it) }.first { ui.texts(it).contains("练习册第5页") }
                .findViewById(ui.id("item_rv_homework_task_v_root"))
        }, "the task's row")
        ui.type("dialog_et_content", "练习册第6页")
        ui.tap("dialog_tv_commit")
        // the tasks are assigned once the screen's students (from the stand-in) are in
        ui.waitFor { check((ui.view("add_homework_task_v_student_rv") as RecyclerView).adapter!!.itemCount > 0) }
        ui.tap("add_homework_task2_tv_add")
        val tasks = server.store().tasks
        ui.waitFor {
            assertEquals(listOf("背诵第三课" to 1, "练习册第6页" to 2, "记录三天的天气变化" to 10), tasks.map { it["content"].asString to it["subject_id"].asInt })
            assertTrue(tasks.all { it["student_ids"].asString == "st1" })
        }
        ui.tap("homework_task_toolbar_iv_back")
        ui.waitFor { assertTrue(ui.texts().contains("背诵第三课")) }
        ui.tap("item_rv_homework_task_iv_check")
        ui.waitFor { assertEquals(1, tasks.count { it["status"].asInt == 1 }) }
    }

    /**
     * The homework tasks' student group is what the teacher ticks in the dialog: with every student unticked nothing is
     * saved; ticking both saves them, and the task screen then lists both.
     */
    @Test
    fun studentGroupFromTheHomeTab() {
        startHome()
        clickItem("student_home2_rv_funcs", "作业任务")
        ui.type("add_homework_task2_input_et_content", "语文：背诵第三课")
        ui.tap("dialog_tv_commit")
        ui.waitFor { check((ui.view("add_homework_task_v_student_rv") as RecyclerView).adapter!!.itemCount == 1) }
        ui.tap("add_homework_task_v_student_tv_set_group")
        clickItem("dialog_rv_students", "张小明", 500)
        ui.tap("dialog_tv_commit")
        assertEquals("请选择学生!", lastToast())
        assertTrue(server.store().groups.isEmpty())
        clickItem("dialog_rv_students", "张小明", 500)
        clickItem("dialog_rv_students", "刘小红", 500)
        Thread.sleep(600) // the commit button takes one tap in 500 ms of wall-clock time (Click.throttle)
        ui.tap("dialog_tv_commit")
        ui.waitFor {
            assertEquals("st1,st2", server.store().groups.single()["student_ids"].asString)
            assertEquals(2, (ui.view("add_homework_task_v_student_rv") as RecyclerView).adapter!!.itemCount)
        }
    }
}
