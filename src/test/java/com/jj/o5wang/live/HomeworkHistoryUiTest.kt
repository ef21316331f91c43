package com.jj.o5wang.live

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jj.o5wang.LoginAs
import com.jj.o5wang.MainActivity
import com.jj.o5wang.add_question.HomeworkCheck2Activity
import com.jj.o5wang.classroom.ui.StudentHomeworkActivity
import com.jj.o5wang.manage.UserManager
import com.jj.o5wang.server.StandInServer
import com.taltetia.common.config.HttpConfig
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 28: a student's homework history, from the home tab. */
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
    fun tearDown() = ui.destroy()

    /** The home tab's math row opens all of the student's math homework; a finished one opens its check, with its photo. */
    @Test
    fun historyFromTheHomeTab() {
        ui.launch(MainActivity::class.java)
        val row = ui.waitFor {
            val list = ui.view("student_home2_rv_homeworks") as RecyclerView
            (0 until list.childCount).map { list.getChildAt(it) }.first { ui.texts(it).contains("数学") }
        }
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
}
