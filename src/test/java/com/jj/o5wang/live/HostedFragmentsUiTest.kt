package com.jj.o5wang.live

import android.Manifest
import android.content.Intent
import android.webkit.WebView
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.fenledex.jj.R
import com.jj.common.utils.EventBusHelper
import com.jj.compose.HeadmasterActivity
import com.jj.compose2.coin.CoinActivity
import com.jj.o5wang.FragmentHost
import com.jj.o5wang.LoginAs
import com.jj.o5wang.classroom.ui.ClassHomeworkActivity
import com.jj.o5wang.classroom.ui.ClassroomFragment
import com.jj.o5wang.clazz.ui.InviteColleagueActivity
import com.jj.o5wang.classroom.ui.O5wangHomeWebFragment
import com.jj.o5wang.classroom.ui.OrganizationBookStoreActivity
import com.jj.o5wang.classroom.ui.OrganizationVipActivity
import com.jj.o5wang.classroom.ui.SignInRecordActivity
import com.jj.o5wang.classroom.ui.StudentHomeActivity
import com.jj.o5wang.classroom.ui.WrongQuestionListActivity
import com.jj.o5wang.clazz.ui.DailyReportActivity
import com.jj.o5wang.clazz.ui.MeFragmentActivity
import com.jj.o5wang.ev.StudentsStateChangedEvent
import com.jj.o5wang.manage.UserManager
import com.jj.o5wang.server.StandInServer
import com.jj.o5wang.student_task.HomeworkTaskActivity
import com.taltetia.common.config.HttpConfig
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
import org.robolectric.shadows.ShadowDialog

/**
 * The fragments that no screen hosts, in the test side's bare activity (as StartApp's -Dstart.fragment does): the web
 * home's JavaScript bridge calls, as its page makes them, and the classroom's buttons, each reaching its screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class HostedFragmentsUiTest {

    private val ui = UiWalker(idleAfterLaunch = true, opens = { it.component?.className == FragmentHost::class.java.name })
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        HttpConfig.setServer(StandInServer.start(0).url())
        UserManager.logout()
        LoginAs.login("teacher")
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }

    @After
    fun tearDown() = ui.destroy()

    private fun host(fragment: Class<*>) =
        ui.launch(Intent(app, FragmentHost::class.java).putExtra(FragmentHost.FRAGMENT, fragment.name))

    private fun started(): String = ui.waitFor { ui.outside.removeLast().component!!.className }

    @Test
    fun webHomeBridgeCalls() {
        host(O5wangHomeWebFragment::class.java)
        val web = ui.view<WebView>(ui.id("o5wang_home_web_wv"))
        val js = shadowOf(web).getJavascriptInterface("android") as O5wangHomeWebFragment.JSTool
        val student = """"studentId":"st1","studentName":"张小明","classesId":"k1","className":"三年级一班","schoolName":"总校区""""
        val calls = listOf<Pair<() -> Unit, Class<*>>>(
            { js.clockInRecord("{$student}") } to SignInRecordActivity::class.java,
            { js.profile("{}") } to MeFragmentActivity::class.java,
            { js.circle("""{"classesId":"k1","className":"三年级一班","schoolId":"s1"}""") } to ClassHomeworkActivity::class.java,
            { js.homeworkNotebook("{$student}") } to HomeworkTaskActivity::class.java,
            { js.addStudent("""{"schoolId":"s1","clazzId":"k1"}""") } to HeadmasterActivity::class.java,
            { js.addClass("""{"schoolId":"s1"}""") } to HeadmasterActivity::class.java,
            { js.addSchool("{}") } to HeadmasterActivity::class.java,
            { js.wrong("{$student}") } to WrongQuestionListActivity::class.java,
            { js.studyIntegral("{$student}") } to CoinActivity::class.java,
            { js.gotoCamera("{}") } to Homework2CameraActivity::class.java,
            { js.gotoPackageAssign("{$student}") } to OrganizationVipActivity::class.java,
            { js.dailyReport("{$student}") } to DailyReportActivity::class.java,
            { js.invitationCode("""{"companyName":"零五实验学校","isTest":0}""") } to InviteColleagueActivity::class.java,
            { js.gotoMemberCenter("{}") } to OrganizationVipActivity::class.java,
        )
        for ((call, screen) in calls) {
            call()
            ui.run(500)
            assertEquals(screen.name, started())
        }
        js.checkIn("""{$student,"students":[{"id":"st1","name":"张小明"}]}""")
        ui.waitFor { assertTrue(ShadowDialog.getShownDialogs().any { it.isShowing }) }
    }

    @Test
    fun classroomButtons() {
        host(ClassroomFragment::class.java)
        ui.waitFor { assertTrue(ui.texts().containsAll(listOf("三年级一班", "张小明"))) }
        ui.tap("classroom_v_book_store")
        assertEquals(OrganizationBookStoreActivity::class.java.name, started())
        val students = ui.view("classroom_rv_student") as RecyclerView
        ui.waitFor { assertTrue(ui.texts(students).contains("张小明")) }
        assertTrue(students.getChildAt(0).findViewById<android.view.View>(ui.id("item_rv_classroom_student_iv_student_state_left")).performClick())
        ui.run()
        assertEquals(StudentHomeActivity::class.java.name, started())
    }

    /** Students signed in together (the sign-in dialogs' event) show their new state, both of a row too. */
    @Test
    fun classroomShowsStudentsSignedInTogether() {
        host(ClassroomFragment::class.java)
        val students = ui.view("classroom_rv_student") as RecyclerView
        ui.waitFor { assertTrue(ui.texts(students).containsAll(listOf("张小明", "刘小红"))) }
        EventBusHelper.send(StudentsStateChangedEvent(listOf("st1", "st2"), 3))
        ui.run(500)
        for (side in listOf("left", "right")) {
            val state = students.getChildAt(0).findViewById<ImageView>(ui.id("item_rv_classroom_student_iv_student_state_$side"))
            assertEquals(side, R.drawable.o5wang_img_classroom_student_state4, shadowOf(state.drawable).createdFromResId)
        }
    }
}
