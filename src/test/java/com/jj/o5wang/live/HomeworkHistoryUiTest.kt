package com.jj.o5wang.live

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.TextView
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.jj.o5wang.LoginAs
import com.jj.o5wang.MainActivity
import com.jj.o5wang.add_question.HomeworkCheck2Activity
import com.jj.o5wang.add_question.ZyjlHomeworkCheckActivity
import com.jj.o5wang.classroom.ui.ZyjlHomeworkPreviewActivity
import com.jj.o5wang.manage.ConfigManager
import net.pellazo.camera.ext.ZyjlHomeworkCameraActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInCamera
import com.jj.o5wang.classroom.ui.HomeworkPreviewActivity
import com.jj.o5wang.classroom.ui.StudentHomeworkActivity
import com.jj.o5wang.http.Clazz
import com.jj.o5wang.manage.UserManager
import com.jj.o5wang.server.StandInServer
import com.taltetia.common.config.HttpConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/** A student's homework history, from the home tab. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class HomeworkHistoryUiTest {

    private val ui = UiWalker(idleAfterLaunch = true)

    @Before
    fun setUp() {
        HttpConfig.setServer(StandInServer.start(0).url())
        UserManager.logout()
        LoginAs.login("teacher")
    }

    @After
    fun tearDown() {
        ui.destroy()
        StandInCamera.setImage(null)
    }

    /** The home tab's math row, once its list shows it. */
    private fun mathRow(): View = ui.waitFor {
        val list = ui.view("student_home2_rv_homeworks") as RecyclerView
        (0 until list.childCount).map { list.getChildAt(it) }.first { ui.texts(it).contains("数学") }
    }

    /** The home tab's math row opens all of the student's math homework; a finished one opens its check, with its photo. */
    @Test
    fun historyFromTheHomeTab() {
        ui.launch(MainActivity::class.java)
        val row = mathRow()
        ui.tap({ row.findViewById<View>(ui.id("item_rv_student_home2_subject_v_more")) }, "the math row's more")
        val history = ui.waitFor { ui.top() as StudentHomeworkActivity }
        val list = ui.waitFor {
            (ui.view("student_homework_rv_homeworks") as RecyclerView).also { check(it.childCount == 2) }
        }
        assertTrue(ui.texts(list.getChildAt(0)).any { it.endsWith("12月5日") })
        ui.tap({ list.getChildAt(0) }, "the newest homework")
        ui.waitFor { assertTrue(ui.top() is HomeworkCheck2Activity) }
        // the seeded homework's photo is stored: the check doesn't end in its load error
        ui.run(5000)
        assertTrue(ui.texts().none { it.contains("加载失败") })
        assertTrue(!history.isFinishing)
    }

    /** The math row's history with no network: its first load fails and the list's refresh ends (it kept spinning, the list shut to taps). */
    @Test
    fun historyWithoutNetwork() {
        ui.launch(MainActivity::class.java)
        val row = mathRow()
        val port = java.net.URI(StandInServer.start(0).url()).port
        StandInServer.stop()
        try {
            ui.tap({ row.findViewById<View>(ui.id("item_rv_student_home2_subject_v_more")) }, "the math row's more")
            ui.waitFor { assertTrue(ui.top() is StudentHomeworkActivity) }
            ui.waitFor { assertFalse((ui.view("student_homework_refreshLayout") as SmartRefreshLayout).isRefreshing) }
        } finally {
            // the same port: the app's base URL is fixed at its first request
            StandInServer.start(port)
        }
    }

    /** The homework preview opened without a student: the student picked in its dialog is shown and the homework can be handed in. */
    @Test
    fun previewStudentPickedInDialog() {
        val photo = java.io.File.createTempFile("page", ".jpg")
        ui.launch(Intent(RuntimeEnvironment.getApplication(), HomeworkPreviewActivity::class.java)
            .putStringArrayListExtra("photos", arrayListOf(photo.path)).putExtra("clazz", Clazz("k1", "三年级一班")))
        ui.tap({ (ui.view("homework_preview_rv_subject") as RecyclerView).getChildAt(0) }, "the first subject")
        ui.tap("homework_preview_tv_choose_student")
        ui.waitFor { check((ui.view("dialog_rv_students") as RecyclerView).childCount > 0) }
        ui.tap("dialog_tv_commit")
        ui.waitFor { assertEquals("张小明   三年级一班", (ui.view("homework_preview_tv_student_info") as TextView).text.toString()) }
        assertTrue(ui.view("homework_preview_tv_commit").isEnabled)
    }

    /** The zyjl camera: a photo taken, previewed and handed in; once its check is done the check page opens. */
    @Test
    fun zyjlCheckOpensItsPage() {
        ui.launch(MainActivity::class.java)
        ui.waitFor { checkNotNull(ConfigManager.liveConfig) }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        StandInCamera.setImage(codeImage("作业").path)
        ui.launch(ZyjlHomeworkCameraActivity::class.java)
        ui.tap("camera_homework2_iv_take_pictures", 3000)
        ui.tap("camera_homework2_tv_check")
        ui.waitFor { check(ui.top() is ZyjlHomeworkPreviewActivity) }
        ui.tap("mark_wrong_question_tv_commit", 3000)
        ui.waitFor { check(ui.top() is ZyjlHomeworkCheckActivity) }
        val page = ui.view("homework_check_v_answer_v_state12_webview") as WebView
        ui.waitFor { assertTrue(shadowOf(page).lastLoadedUrl.orEmpty().contains("/check/analysis?v=1&hid=")) }
    }
}
