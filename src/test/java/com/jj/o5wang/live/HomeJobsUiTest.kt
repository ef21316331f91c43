package com.jj.o5wang.live

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.jj.common.utils.md5
import com.jj.o5wang.MainActivity
import com.jj.o5wang.classroom.ui.StudentHomeFragment
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse
import com.jj.o5wang.manage.UserManager
import com.jj.o5wang.server.StandInServer
import com.taltetia.common.config.HttpConfig
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Jobs 22-25 through the UI: logged in through the stand-in, MainActivity's home tab
 * (StudentHomeFragment) shows the class and its first student; from there each job is walked by clicking
 * the views by id, letting the main looper and the HTTP calls run, and checking what the stand-in stored.
 */
@RunWith(RobolectricTestRunner::class)
class HomeJobsUiTest {

    private lateinit var server: StandInServer
    private val launched = mutableListOf<Activity>()

    @Before
    fun setUp() {
        server = StandInServer.start(0)
        HttpConfig.setServer(server.url())
        UserManager.logout()
        Thread.setDefaultUncaughtExceptionHandler { t, e -> System.out.println("[uncaught] " + t.name); e.printStackTrace(System.out) }
        runBlocking { HttpManager.instance.apiService().login("teacher", "123456".md5()!!).parse() }
    }

    private fun id(name: String): Int {
        val app = RuntimeEnvironment.getApplication()
        return app.resources.getIdentifier(name, "id", app.packageName)
    }

    /** Lets the app run for the given app time, launching the activities it starts. */
    private fun run(seconds: Double = 3.0) {
        repeat((seconds * 10).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
            while (true) {
                val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: break
                launch(next)
            }
        }
    }

    private fun launch(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val c = Robolectric.buildActivity(cls, intent)
        launched.add(c.get())
        c.setup()
        shadowOf(Looper.getMainLooper()).idle()
        return c.get()
    }

    private fun top(): Activity = launched.last { !it.isFinishing }

    private fun roots(): List<View> = listOf(top().window.decorView) +
        ShadowDialog.getShownDialogs().filter { it.isShowing && it.window != null }.map { it.window!!.decorView }

    private fun view(name: String): View =
        roots().reversed().firstNotNullOfOrNull { it.findViewById<View>(id(name)) }
            ?: error("no view $name on ${top().javaClass.simpleName}; texts: ${texts()}")

    private fun click(name: String, seconds: Double = 3.0) {
        view(name).performClick()
        run(seconds)
    }

    /** Clicks the item of the RecyclerView with the given id whose texts include text. */
    private fun clickItem(rv: String, text: String, seconds: Double = 3.0) {
        val list = view(rv) as RecyclerView
        val item = (0 until list.childCount).map { list.getChildAt(it) }
            .first { texts(it).contains(text) }
        item.performClick()
        run(seconds)
    }

    private fun texts(v: View = roots().last()): List<String> {
        if (v.visibility != View.VISIBLE) return emptyList()
        val own = (v as? TextView)?.text?.toString()?.takeIf { it.isNotEmpty() }
        val children = (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }
        return listOfNotNull(own) + (children ?: emptyList())
    }

    private fun lastToast(): String? = ShadowToast.getTextOfLatestToast()

    /** The start: MainActivity with the home tab showing the teacher's class and its first student. */
    private fun startHome(): StudentHomeFragment {
        launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        run(4.0)
        val main = launched.first { it is MainActivity } as FragmentActivity
        return main.supportFragmentManager.fragments.filterIsInstance<StudentHomeFragment>().single()
    }

    /** A photo the camera would have taken: the file the sign-in dialog reads and uploads. */
    private fun photoFile(): java.io.File = java.io.File.createTempFile("sign", ".jpg").apply {
        writeBytes(byteArrayOf(-1, -40, -1, -32, 1, 2, 3))
    }

    /** Job 22: the selected student's sign state opens the arrival sign-in (with a photo), then the leaving one. */
    @Test
    fun attendanceSignInFromTheHomeTab() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
        val home = startHome()
        click("student_home2_v_sign_state")
        view("dialog_student_home_sign_in_iv_photo").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        println("[walk] after photo click: " + texts())
        val camera = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        println("[walk] camera " + camera)
        shadowOf(home.requireActivity()).receiveResult(camera, Activity.RESULT_OK, Intent().putExtra("IMAGE_FILE", photoFile().path))
        run(1.0)
        click("dialog_student_home_sign_in_tv_commit")
        println("[walk] after commit: " + texts() + " toast " + lastToast())
        val sign = server.store().signIns.single()
        println("[walk] sign " + sign)
        println("[walk] home texts " + texts())
        click("student_home2_v_sign_state")
        println("[walk] away dialog: " + texts())
        click("dialog_student_home_sign_in_tv_commit")
        println("[walk] after away: " + texts() + " toast " + lastToast() + " sign " + server.store().signIns)
        clickItem("student_home2_rv_funcs", "考勤记录")
        println("[walk] records: " + top().javaClass.name + " " + texts())
    }

    private fun login(user: String) =
        runBlocking { HttpManager.instance.apiService().login(user, "123456".md5()!!).parse() }

    private fun type(name: String, text: String) {
        (view(name) as android.widget.EditText).setText(text)
    }

    /** Job 23: a principal opens the class space from the home tab and posts an entry with a photo. */
    @Test
    fun classSpaceEntryFromTheHomeTab() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
        login("principal")
        startHome()
        clickItem("student_home2_rv_funcs", "班级圈")
        println("[walk] circle: " + top().javaClass.name + " " + texts() + " toast " + lastToast())
        view("class_homework_iv_camera").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        run(1.0)
        println("[walk] add: " + top().javaClass.name + " " + texts() + " toast " + lastToast())
        type("add_class_info_et_content", "运动会")
        val rv = view("add_class_info_rv_photos") as RecyclerView
        rv.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val camera = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        println("[walk] camera $camera")
        shadowOf(top()).receiveResult(camera, Activity.RESULT_OK, Intent().putExtra("IMAGE_FILE", photoFile().path))
        run(1.0)
        click("add_class_info_tv_commit", 5.0)
        println("[walk] after commit: " + top().javaClass.name + " toast " + lastToast() + " store " + server.store().classDaily)
    }

    /** Job 24: the selected student's daily report, with a mark and a voice note, saved. */
    @Test
    fun dailyReportWithVoiceFromTheHomeTab() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        startHome()
        clickItem("student_home2_rv_funcs", "日报")
        println("[walk] report: " + top().javaClass.name + " " + texts() + " toast " + lastToast())
        type("daily_report_et_mark", "今天很认真")
        click("daily_report_v_audio_record")
        println("[walk] recorder: " + texts())
        val button = view("dialog_recording_audio_btn_record")
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        val dir = com.jj.common.utils.FileManager.externalCacheDir("SoundRecorder")
        val recorded = dir.listFiles()!!.maxByOrNull { it.lastModified() }!!
        recorded.writeBytes(byteArrayOf(0, 0, 0, 24, 102, 116, 121, 112))
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0f, 0f, 0))
        run(2.0)
        println("[walk] after record: " + texts())
        click("daily_report_v_save_report", 5.0)
        println("[walk] saved: toast " + lastToast() + " reports " + server.store().reports)
    }

    /** Job 25: the student's homework tasks: a list typed in, parsed, assigned to the student, shown on the home tab. */
    @Test
    fun homeworkTaskFromTheHomeTab() {
        startHome()
        clickItem("student_home2_rv_funcs", "作业任务")
        println("[walk] tasks: " + top().javaClass.name + " " + texts() + " toast " + lastToast())
        type("add_homework_task2_input_et_content", "语文：背诵第三课\n数学：练习册第5页")
        click("dialog_tv_commit", 4.0)
        println("[walk] add: " + top().javaClass.name + " " + texts() + " toast " + lastToast())
        click("add_homework_task2_tv_add", 4.0)
        println("[walk] saved: " + top().javaClass.name + " toast " + lastToast() + " tasks " + server.store().tasks)
        println("[walk] top: " + top().javaClass.name + " " + texts())
    }
}
