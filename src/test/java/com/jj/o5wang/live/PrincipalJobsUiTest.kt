package com.jj.o5wang.live

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import com.fenledex.jj.R
import com.google.gson.JsonObject
import com.jj.common.utils.md5
import com.jj.compose.HeadmasterActivity
import com.jj.compose2.coin.CoinActivity
import com.jj.compose2.fun_guide.AppFunctionGuideActivity
import com.jj.o5wang.MainActivity
import com.jj.o5wang.classroom.ui.CreateOrganizationActivity
import com.jj.o5wang.clazz.ui.InviteColleagueActivity
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse
import com.jj.o5wang.manage.ConfigManager
import com.jj.o5wang.manage.UserManager
import com.jj.o5wang.server.StandInServer
import com.taltetia.common.config.HttpConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * The principal's jobs, the coins and the function guide: reached from the Me tab's principal
 * buttons (or, for the coins, opened as the start command opens them), the Compose screens found by their texts in
 * the semantics tree and tapped, the Hilt view models asking the stand-in; then what the stand-in stored is checked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the invite's share copies the card's pixels (PixelCopy); one mode, one sandbox
class PrincipalJobsUiTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()
    /** Opens the app's own screens; WeChat and the like stay in ui.outside. */
    private val ui = UiWalker(opens = { it.component?.className?.startsWith("com.jj.") == true },
        runMs = 1500, stepMs = 50, sleepMs = 5)

    @Before
    fun setUp() {
        server = StandInServer.start(0)
        HttpConfig.setServer(server.url())
        UserManager.logout()
        ConfigManager.liveConfig = null
    }

    @After
    fun tearDown() = ui.destroy()

    private fun store() = server.store()

    private fun login(user: String) =
        runBlocking { HttpManager.instance.apiService().login(user, "123456".md5()!!).parse() }

    /** The user logs in, the app starts at MainActivity and the user opens the Me tab, then taps [button] there. */
    private fun fromMeTab(user: String, button: Int) {
        login(user)
        ui.launch(Intent(app, MainActivity::class.java))
        ui.waitFor { assertTrue(ui.view<View>(R.id.main_v2_me).hasOnClickListeners()) }
        ui.tap(R.id.main_v2_me)
        ui.tap(button)
    }

    private fun shows(text: String, substring: Boolean = true) =
        ui.waitFor { compose.onNodeWithText(text, substring = substring).assertExists() }

    private fun tap(text: String, index: Int = 0) {
        ui.waitFor { compose.onAllNodesWithText(text)[index].performClick() }
        ui.run()
    }

    /** Taps the last [text] on screen: a dialog's over the page's, the last row's. */
    private fun tapLast(text: String) {
        ui.waitFor { compose.onAllNodesWithText(text).onLast().performClick() }
        ui.run()
    }

    /** The picture and word 删除 in the toolbar, then 确认 in its dialog. */
    private fun delete() {
        tap("删除")
        tapLast("确认")
    }

    /**
     * Swipes the row of [text] to the left, uncovering its 编辑 and 删除. The touch handler writes the drag's state
     * outside a frame; Compose applies such writes from a loop that it starts once per sandbox, on the first test's
     * main looper, and that stops with it: in a later test they stayed pending and Compose never got idle. They are
     * applied here, as that loop does.
     */
    private fun swipeOpen(text: String) {
        ui.waitFor { compose.onNodeWithText(text).performTouchInput { swipeLeft() } }
        Snapshot.sendApplyNotifications()
    }

    /** Types into the [index]th text field on screen. */
    private fun input(text: String, index: Int = 0) = ui.waitFor { compose.onAllNodes(hasSetTextAction())[index].performTextInput(text) }

    private fun named(table: List<JsonObject>, name: String) = ui.waitFor { table.first { it["name"].asString == name } }

    /** A record of the stand-in's store (the tests of a class share one server, so each adds what it counts). */
    private fun record(vararg kv: Pair<String, String>) = JsonObject().apply { kv.forEach { addProperty(it.first, it.second) } }

    /** The school list with its counts; a school added with its head (its name cleared and typed), then deleted. */
    @Test
    fun manageSchools() {
        store().schools.add(record("id" to "s8", "company" to "c1", "name" to "北校区"))
        store().classes.add(record("id" to "k8", "school" to "s8", "name" to "五年级一班", "teachers" to "1001"))
        store().students.add(record("id" to "st8", "class" to "k8", "name" to "孙小雨"))
        fromMeTab("principal", R.id.me_v_principal_action_iv_manage_school)
        shows("班级 1  |  老师 1  |  学生 1")
        tap("添加")
        input("北")
        tap("清除")
        input("东校区")
        tap("李校长")
        tap("确认")
        val school = named(store().schools, "东校区")
        assertEquals("c1", school["company"].asString)
        assertEquals("1002", school["principal_uid"].asString)
        tap("东校区")
        delete()
        ui.waitFor { assertTrue(school !in store().schools) }
    }

    /** The class list; a class added under the school with its teacher (its name cleared and typed), then deleted. */
    @Test
    fun manageClasses() {
        fromMeTab("principal", R.id.me_v_principal_action_iv_manage_class)
        shows("三年级一班")
        tap("添加")
        input("三年级")
        tap("清除")
        input("三年级二班")
        tap("王老师")
        tap("确认")
        val k = named(store().classes, "三年级二班")
        assertEquals("s1", k["school"].asString)
        assertEquals("1001", k["teachers"].asString)
        tap("三年级二班")
        delete()
        ui.waitFor { assertTrue(k !in store().classes) }
    }

    /** The class screens' rule: the students chosen for a class (ChooseStudent) reach the class's save request. */
    @Test
    fun classStudentChoiceReachesTheRequest() {
        store().classes.add(record("id" to "k9", "school" to "s1", "name" to "四年级一班"))
        store().students.add(record("id" to "st9", "class" to "k9", "name" to "王小刚"))
        fromMeTab("principal", R.id.me_v_principal_action_iv_manage_class)
        tap("三年级一班")
        shows("张小明")
        tap("添加学生")
        tap("王小刚")
        tap("确认")
        shows("王小刚")
        tap("确认")
        ui.waitFor { assertEquals("k9,k1", store().students.first { it["id"].asString == "st9" }["class_ids"].asString) }
    }

    /**
     * A teacher given a class (the name cleared and typed again), another deleted; "添加" invites a colleague
     * (the join code's QR, shared up to the WeChat app).
     */
    @Test
    fun manageTeachersAndInvite() {
        val zhao = record("uid" to "1010", "role" to "teacher", "name" to "赵老师", "company" to "c1")
        store().users.add(zhao)
        fromMeTab("principal", R.id.me_v_principal_action_iv_manage_teacher)
        shows("赵老师")
        tapLast("编辑")
        delete()
        ui.waitFor { assertEquals("", zhao["company"].asString) }
        tap("编辑")
        tap("清除")
        input("王老师")
        tap("三年级一班")
        tap("确认")
        ui.waitFor {
            assertTrue("1001" in store().classes.first { it["id"].asString == "k1" }["teachers"].asString)
            assertEquals("王老师", store().users.first { it["uid"].asString == "1001" }["name"].asString)
        }
        shows("三年级一班")
        tap("添加")
        ui.waitFor { assertTrue(ui.top() is InviteColleagueActivity) }
        ui.waitFor {
            val expired = store().companies.first { it["id"].asString == "c1" }["join_expired"].asString
            assertEquals("邀请码有效期至$expired", ui.view<TextView>(R.id.invite_colleague_tv_expiration_info).text.toString())
        }
        ui.tap(R.id.invite_colleague_tv_share)
        ui.waitFor { assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast()) }
    }

    /** The invite code page (route_teacher_invite_code) shows the organization's join code. */
    @Test
    fun inviteCodeRoute() {
        login("principal")
        ui.launch(Intent(app, HeadmasterActivity::class.java).putExtra("route", "route_teacher_invite_code"))
        shows("JOIN01")
        shows("有效期至: " + store().companies.first { it["id"].asString == "c1" }["join_expired"].asString)
    }

    /** The student list; a student added with grade and class (the name cleared and typed), found and deleted. */
    @Test
    fun manageStudents() {
        fromMeTab("principal", R.id.me_v_principal_action_iv_manage_student)
        shows("刘小红")
        tap("添加")
        input("赵")
        tap("清除")
        input("赵小米")
        tap("三年级")
        tap("三年级一班")
        tap("确认")
        val st = named(store().students, "赵小米")
        assertEquals(3, st["grade_id"].asInt)
        assertEquals("k1", st["class_ids"].asString)
        input("赵小米")
        tap("编辑")
        delete()
        ui.waitFor { assertTrue(st !in store().students) }
    }

    /**
     * Rule: the route and extras HeadmasterActivity reads. "route_add_student" with a school and class (as the home
     * tab starts it) opens the student form with that class chosen, and the activity ends after the save.
     */
    @Test
    fun routeAndExtrasOfHeadmasterActivity() {
        login("principal")
        val activity = ui.launch(Intent(app, HeadmasterActivity::class.java)
            .putExtra("route", "route_add_student").putExtra("schoolId", "s1").putExtra("clazzId", "k1"))
        input("钱小多")
        tap("一年级")
        tap("确认")
        assertEquals("k1", named(store().students, "钱小多")["class_ids"].asString)
        ui.waitFor { assertTrue(activity.isFinishing) }
    }

    /** Rule: the demo organization may not manage; each principal button sends to creating an organization. */
    @Test
    fun demoOrganizationIsBlocked() {
        fromMeTab("demo", R.id.me_v_principal_action_iv_manage_class)
        ui.waitFor { assertEquals("当前为演示数据，请先创建机构!", ShadowToast.getTextOfLatestToast()) }
        assertTrue(ui.launched.any { it is CreateOrganizationActivity })
        assertTrue(ui.launched.none { it is HeadmasterActivity })
    }

    /**
     * A task checked in and a reward exchanged for a student; the reward's row swiped open, its 编辑 shows its
     * values, its 删除 removes it; the record lists both; too few coins refuse.
     */
    @Test
    fun coinsAndTheirRecord() {
        login("principal")
        ui.launch(Intent(app, CoinActivity::class.java).putExtra("studentId", "st1"))
        tap("兑换(1)")
        tap("兑换")
        ui.waitFor { assertEquals("积分不够哦，先完成任务赚取积分吧!", ShadowToast.getTextOfLatestToast()) }
        tap("任务")
        repeat(3) { tap(if (it == 0) "打卡" else "打卡 x$it") }
        shows("今日获得 6 积分")
        tap("兑换(1)")
        tap("兑换")
        shows("1", substring = false)
        val rule = store().table("coin_rules").first { it["id"].asString == "cr2" }
        swipeOpen("兑换小红花")
        tap("编辑")
        shows("编辑规则")
        compose.onAllNodes(hasSetTextAction())[0].assert(hasText("兑换小红花"))
        compose.onAllNodes(hasSetTextAction())[1].assert(hasText("5"))
        tap("取消")
        swipeOpen("兑换小红花")
        tap("删除")
        tapLast("确认")
        ui.waitFor { compose.onAllNodesWithText("兑换小红花").assertCountEquals(0) }
        assertTrue(rule !in store().table("coin_rules"))
        tap("记录")
        shows("积分记录")
        shows("-5")
        assertEquals(4, store().table("coin_logs").count { it["student_id"].asString == "st1" })
    }

    /** The guide from the Me tab; its first step adds a school. */
    @Test
    fun functionGuideAddsASchool() {
        fromMeTab("principal", R.id.me_v_guide)
        assertTrue(ui.top() is AppFunctionGuideActivity)
        shows("第 1/4 步")
        tap("去添加")
        input("西校区")
        tap("确定")
        assertEquals("c1", named(store().schools, "西校区")["company"].asString)
        shows("第 2/4 步")
    }
}
