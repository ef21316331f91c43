package com.taltetia.common

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.CheckBox
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenledex.jj.R
import com.google.gson.JsonObject
import com.jj.common.utils.md5
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse
import com.jj.o5wang.live.UiWalker
import com.jj.o5wang.server.StandInServer
import com.taltetia.common.config.HttpConfig
import com.taltetia.common.parent.ui.ChooseChildActivity
import com.taltetia.common.parent.utils.UserManager
import com.taltetia.common.user.utils.VipHelper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.net.URI

/**
 * The other version's (com.taltetia) user jobs walked through their screens against the server stand-in: a parent of
 * this version logs in through the stand-in's session and picks a child first, as its UserManager asks; then the
 * screen of the job is opened the way its code opens it, and its views are clicked.
 */
@org.robolectric.annotation.Config(qualifiers = "w360dp-h1600dp") // a tall screen: these layouts stack every view
abstract class TalUiTestBase {

    protected lateinit var server: StandInServer
    protected val app get() = RuntimeEnvironment.getApplication()
    protected val ui = UiWalker(opens = { (it.component?.className ?: "").let { c -> c.startsWith("com.") && !c.startsWith("com.alipay.") } },
        runMs = 1500, stepMs = 50, sleepMs = 5)

    @Before
    fun setUp() {
        // a fresh store on the same port for each test (the app's base URL is fixed at its first request)
        val port = URI(StandInServer.start(0).url()).port
        StandInServer.stop()
        server = StandInServer.start(port)
        HttpConfig.setServer(server.url())
        UserManager.getInstance().clear()
        VipHelper.getInstance().logout()
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    @After
    fun tearDown() = ui.destroy()

    /**
     * The parent logs in; the user is fetched as the version's home fetches it (its first child is picked), then the
     * child at [index] is picked on ChooseChildActivity.
     */
    protected fun parentWithChild(user: String = "parent", index: Int = 0) {
        runBlocking { HttpManager.instance.apiService().login(user, "123456".md5()!!).parse() }
        UserManager.getInstance().getUser(null)
        ui.waitFor { assertTrue(UserManager.getInstance().bid > 0) }
        ui.launch(ChooseChildActivity::class.java)
        val list = ui.waitFor { ui.view<RecyclerView>(R.id.choose_child_rv_children).also { assertTrue(it.childCount > index) } }
        ui.tap({ list.getChildAt(index) }, "child $index", 0)
        ui.tap(R.id.choose_child_tv_commit)
    }

    protected fun open(cls: Class<out android.app.Activity>, extras: Intent.() -> Unit = {}) =
        ui.launch(Intent(app, cls).apply(extras))

    /** The text of the latest toast (the app's own toasts carry it in their view). */
    protected fun toast(): String = ShadowToast.getTextOfLatestToast()?.takeIf { it.isNotEmpty() }
        ?: ShadowToast.getLatestToast()?.view?.let { ui.texts(it).joinToString(" ") } ?: ""

    /** Lets a second of real time pass: the app's click throttles count real time, not the looper's. */
    protected fun afterThrottle() = Thread.sleep(1100)

    /** The screen in front shows [text]. */
    protected fun shows(text: String) =
        assertTrue("no \"$text\" on ${ui.top().javaClass.simpleName}: ${ui.roots().map { ui.texts(it) }}", ui.texts().contains(text))

    protected fun text(id: Int) = ui.view<TextView>(id).text.toString()

    protected fun table(name: String): MutableList<JsonObject> = server.store().table(name)

    protected fun child(bid: Int) = table("tal_children").first { it["bid"].asInt == bid }

    /** The row of the list [list] that shows [rowText]. */
    protected fun row(list: Int, rowText: String): View {
        val rv = ui.view<RecyclerView>(list)
        return (0 until rv.childCount).map { rv.getChildAt(it) }.first { ui.texts(it).contains(rowText) }
    }

    /** Clicks the view [id] (by default the row itself) in the row of the list [list] that shows [rowText]. */
    protected fun clickInRow(list: Int, rowText: String, id: Int = View.NO_ID) {
        ui.tap({ row(list, rowText).let { if (id == View.NO_ID) it else it.findViewById<View>(id) } }, rowText)
    }
}

@org.junit.runner.RunWith(org.robolectric.RobolectricTestRunner::class)
class UserCentreJobsUiTest : TalUiTestBase() {

    private fun orders() = table("tal_orders")

    /** The VIP centre: a plan bought by WeChat Pay or gold beans stays unpaid; once paid (the test's own call), the VIP term shows. */
    @org.junit.Test
    fun vipCentrePurchaseStaysUnpaidUntilPaid() {
        parentWithChild()
        open(com.taltetia.common.user.ui.VipCenterActivity::class.java)
        ui.waitFor { assertEquals("您还不是黄金会员哦！", text(R.id.vip_center_tv_vip_days)) }
        ui.view<CheckBox>(R.id.vip_center_cb_vip_agreement).isChecked = true
        ui.tap(R.id.vip_center_tv_purchase)
        ui.tap(R.id.pay_tv_wechat)
        ui.tap(R.id.pay_tv_ok)
        ui.waitFor { assertEquals("支付失败:微信支付失败:请先安装微信!", toast()) }
        afterThrottle()
        val order = orders().single()
        assertEquals(listOf(0, 30, "vip_weixin"), listOf(order["status"].asInt, order["amount"].asInt, order["type"].asString))
        ui.tap(R.id.vip_center_tv_purchase)
        ui.tap(R.id.pay_tv_jindou)
        ui.tap(R.id.pay_tv_ok)
        ui.waitFor { assertEquals("支付失败:金豆余额不足", toast()) }
        assertEquals("您还不是黄金会员哦！", text(R.id.vip_center_tv_vip_days))
        // the payment service's notice, which only the test gives: the order is paid
        order.addProperty("status", 1)
        order.addProperty("paidtime", System.currentTimeMillis() / 1000)
        VipHelper.getInstance().invalidate()
        ui.waitFor {
            assertEquals("已加入会员1天", text(R.id.vip_center_tv_vip_days))
            assertTrue(text(R.id.vip_center_userinfo_tv_expire_date).startsWith("黄金会员有效期至："))
        }
        // the purchase record lists both orders; the paid one is refunded within its week, and the VIP term goes
        afterThrottle()
        ui.tap(R.id.vip_center_toolbar_tv_purchase_record)
        ui.waitFor { shows("已支付") }
        clickInRow(R.id.vip_purchase_rv_records, "已支付", R.id.item_rv_vip_purchase_item_tv_refund)
        ui.tap(R.id.dialog_vipcenter_refund_tv_commit)
        ui.waitFor { assertEquals("退款申请成功!", toast()); shows("已申请退款") }
        assertEquals(2, order["status"].asInt)
        VipHelper.getInstance().fetchVipInfo(null, true)
        ui.waitFor { assertTrue(!VipHelper.getInstance().isVip) }
    }

    /** A coupon code gives VIP days once; the coupon record lists it. */
    @org.junit.Test
    fun couponExchangeAndRecord() {
        parentWithChild()
        open(com.taltetia.common.user.ui.NewCouponActivity::class.java)
        ui.type(R.id.new_coupon_et_code, "vip7days")
        ui.tap(R.id.new_coupon_tv_confirm)
        ui.waitFor { assertEquals("兑换成功!", toast()) }
        afterThrottle()
        ui.type(R.id.new_coupon_et_code, "VIP7DAYS")
        ui.tap(R.id.new_coupon_tv_confirm)
        ui.waitFor { assertEquals("兑换失败:兑换码已被使用", toast()) }
        ui.tap(R.id.new_coupon_iv_record)
        ui.waitFor { shows("7天黄金会员体验"); shows("+7天会员") }
        VipHelper.getInstance().fetchVipInfo(null, true)
        ui.waitFor { assertTrue(VipHelper.getInstance().isVip) }
    }

    /** The wallet's daily task: sign in, claim its green beans once; the bill lists them. */
    @org.junit.Test
    fun walletTaskRewardAndBill() {
        parentWithChild()
        open(com.taltetia.common.user.ui.WalletActivity::class.java)
        // the tasks' states come two requests after the list (task list, then reward list): a tap before reads "获取状态失败"
        ui.waitFor { assertEquals("0", text(R.id.wallet_tv_qindou_balance)); shows("去完成") }
        clickInRow(R.id.wallet_rv_tasks, "每日签到", R.id.item_rv_wallet_task_tv_state)
        ui.waitFor { assertEquals("每日签到任务已完成!", ShadowToast.getTextOfLatestToast()); shows("领奖励") }
        clickInRow(R.id.wallet_rv_tasks, "每日签到", R.id.item_rv_wallet_task_tv_state)
        ui.waitFor {
            assertEquals("奖励领取成功!", ShadowToast.getTextOfLatestToast())
            assertEquals("5", text(R.id.wallet_tv_qindou_balance))
        }
        ui.tap(R.id.wallet_v_bill_records)
        ui.tap(R.id.bill_v_indicator_qingdou)
        ui.waitFor { shows("每日签到") }
    }

    /** Gold beans: the top-up by WeChat Pay stays unpaid, the balance stays 0. */
    @org.junit.Test
    fun chargeStaysUnpaid() {
        parentWithChild()
        open(com.taltetia.common.user.ui.ChargeActivity::class.java)
        ui.waitFor { assertTrue(ui.view<RecyclerView>(R.id.charge_rv_charge_items).childCount == 3) }
        ui.tap({ ui.view<RecyclerView>(R.id.charge_rv_charge_items).getChildAt(1) }, "charge item 2", 0)
        ui.tap(R.id.charge_v_wechat)
        afterThrottle()
        ui.tap(R.id.charge_tv_ok)
        ui.waitFor { assertEquals("支付失败", toast()) }
        assertEquals(listOf("jindou_weixin", "0", "300"), orders().single().let { listOf(it["type"].asString, it["status"].asString, it["jindou"].asString) })
        ui.run()
        open(com.taltetia.common.user.ui.WalletActivity::class.java)
        ui.waitFor { assertEquals("0", text(R.id.wallet_tv_jindou_balance)) }
    }
}

@org.junit.runner.RunWith(org.robolectric.RobolectricTestRunner::class)
class TaskJobsUiTest : TalUiTestBase() {

    private fun goals() = table("tal_goals")

    /** A template picked on the goal home becomes the child's goal; the goal list and its detail show it, its 编辑 opens it, its 删除 deletes it. */
    @org.junit.Test
    fun addTemplateGoalAndManageIt() {
        parentWithChild()
        open(com.taltetia.common.task.ui.TaskManageActivity::class.java)
        ui.tap(R.id.task_manage_tv_add_task)
        clickInRow(R.id.add_task_home_rv_templates, "阅读30分钟")
        ui.waitFor { assertEquals("阅读30分钟", text(R.id.add_task2_tv_task_name)) }
        ui.view<SeekBar>(R.id.add_task2_sb_reward).progress = 8
        ui.tap(R.id.add_task2_tv_commit)
        ui.waitFor { assertEquals("添加模版成功", toast()) }
        val goal = goals().single()
        assertEquals(listOf(5001, 9001, 8, 5), listOf("bid", "template_id", "reward_qingdou", "punish_qingdou").map { goal[it].asInt })
        ui.launched.filterIsInstance<com.taltetia.common.task.ui.AddTaskHomeActivity>().forEach { it.finish() }
        ui.waitFor { shows("阅读30分钟") }
        clickInRow(R.id.target_task_rv_records, "阅读30分钟")
        ui.waitFor {
            assertEquals("阅读30分钟", text(R.id.task_detail_tv_task_name))
            assertEquals("0", text(R.id.task_detail_tv_task_completed_count))
        }
        ui.top().finish()
        ui.touch("编辑", { row(R.id.target_task_rv_records, "阅读30分钟") })
        ui.waitFor { assertEquals(listOf("阅读30分钟", "8"), listOf(text(R.id.add_task_tv_task_name), text(R.id.add_task_et_reward))) }
        ui.top().finish()
        afterThrottle()
        ui.touch("删除", { row(R.id.target_task_rv_records, "阅读30分钟") })
        ui.waitFor { assertEquals("删除成功!", toast()) }
        assertEquals(1, goal["deleted"].asInt)
    }

    /**
     * The tomato timer: set, running, paused (its pause budget counting down), running again, finished; the check-in
     * that follows gives the goal's reward times the chosen comments' ratio to the child and is kept in the record.
     */
    @org.junit.Test
    fun tomatoTimerStatesAndCheckIn() {
        parentWithChild()
        val goalId = addGoal("练琴", reward = 10, punish = 4)
        open(com.taltetia.common.task.ui.TomatoTimeActivity::class.java) {
            putExtra("task_v2", com.taltetia.common.task.bean.TaskV2.mockTime(goalId, "练琴", 1, 10, 4))
        }
        assertEquals("30:00", text(R.id.tomato_time_tv_time))
        ui.view<SeekBar>(R.id.tomato_time_sb_task_time).progress = 1
        assertEquals("01:00", text(R.id.tomato_time_tv_time))
        ui.tap(R.id.tomato_time_iv_start, 10_000)
        assertEquals("00:50", text(R.id.tomato_time_tv_time))
        assertEquals(View.GONE, ui.view<View>(R.id.tomato_time_sb_task_time).visibility)
        ui.tap(R.id.tomato_time_iv_start, 5_000)
        assertEquals("00:50", text(R.id.tomato_time_tv_time))
        assertEquals("02:55", text(R.id.dialog_tomato_time_pause_tv_time))
        ui.tap(R.id.dialog_tomato_time_pause_tv_continue, 20_000)
        assertEquals("00:30", text(R.id.tomato_time_tv_time))
        ui.run(35_000)
        val finish = ui.waitFor { ui.top() as com.taltetia.common.task.ui.TaskFinishActivity }
        assertEquals(1, finish.intent.getIntExtra("done_minutes", 0))
        // the first comment ("认真专注", half the reward) chosen, then done
        val comments = ui.waitFor { ui.view<RecyclerView>(R.id.task_finish_rv_task_info).also { assertEquals(3, it.childCount) } }
        ui.tap({ comments.getChildAt(0) }, "认真专注", 0)
        ui.tap(R.id.task_finish_tv_task_complete)
        ui.waitFor { assertEquals("提交成功!", toast()) }
        assertEquals(5, child(5001)["qingdou"].asInt)
        assertEquals(1, com.taltetia.common.task.utils.TaskStateManager.getInstance().taskState(goalId))
        // a second check-in of the day is refused; the record of the day lists the first
        open(com.taltetia.common.task.ui.TaskFinishActivity::class.java) { putExtra("task_id", goalId) }
        ui.tap(R.id.task_finish_tv_task_failed)
        ui.waitFor { assertEquals("提交失败:该目标今天已经打过卡了", toast()) }
        open(com.taltetia.common.task.ui.TaskRecordActivity::class.java)
        ui.waitFor {
            shows("练琴")
            assertEquals("5", text(R.id.task_record_tv_reward_qingdou_all))
        }
    }

    /** The homework timer: a focus round, the rest between rounds, the last round, then the check-in page with all its minutes. */
    @org.junit.Test
    fun homeworkTimerRoundsAndRest() {
        parentWithChild()
        val goalId = addGoal("口算作业", reward = 4, punish = 2)
        open(com.taltetia.common.task.ui.HomeworkTomatoTimeActivity::class.java) {
            putExtra("task", com.taltetia.common.task.bean.HomeworkTask().apply {
                id = goalId; name = "口算作业"; each_time = 1; duration_time = 2; rest_minutes = 1
            })
        }
        assertEquals("01:00", text(R.id.tomato_time_tv_time))
        ui.tap(R.id.tomato_time_iv_start, 60_500)
        assertEquals("01:00", text(R.id.tomato_time_tv_task_progress))
        ui.tap(R.id.dialog_tomato_time_rest_tv_skip, 61_000) // the rest between the rounds, skipped
        val finish = ui.waitFor { ui.top() as com.taltetia.common.task.ui.HomeworkTaskFinishActivity }
        assertEquals(listOf(goalId, 2), listOf(finish.intent.getIntExtra("task_id", 0), finish.intent.getIntExtra("done_minutes", 0)))
        ui.waitFor { shows("认真专注") }
    }

    /** A last round shorter than the others counts only its own seconds: in the progress and in the minutes reported by 提前完成. */
    @org.junit.Test
    fun homeworkTimerShortLastRound() {
        parentWithChild()
        val goalId = addGoal("口算作业", reward = 4, punish = 2)
        open(com.taltetia.common.task.ui.HomeworkTomatoTimeActivity::class.java) {
            putExtra("task", com.taltetia.common.task.bean.HomeworkTask().apply {
                id = goalId; name = "口算作业"; each_time = 2; duration_time = 3; rest_minutes = 1
            })
        }
        ui.tap(R.id.tomato_time_iv_start, 120_500)
        ui.tap(R.id.dialog_tomato_time_rest_tv_skip, 20_000) // the last round: one minute
        assertEquals("02:", text(R.id.tomato_time_tv_task_progress).take(3))
        ui.tap(R.id.tomato_time_iv_end)
        ui.tap(R.id.dialog_remedial_notice_tv_ok)
        val finish = ui.waitFor { ui.top() as com.taltetia.common.task.ui.HomeworkTaskFinishActivity }
        assertEquals(2, finish.intent.getIntExtra("done_minutes", 0))
    }

    /** The stop dialog closed before the timer started leaves it set: nothing counts down, and 开始 then starts it. */
    @org.junit.Test
    fun timersStaySetWhenTheStopDialogClosesBeforeStart() {
        parentWithChild()
        open(com.taltetia.common.task.ui.TomatoTimeActivity::class.java) {
            putExtra("task_v2", com.taltetia.common.task.bean.TaskV2.mockTime(1, "练琴", 1, 10, 4))
        }
        ui.tap(R.id.tomato_time_iv_end)
        ui.tap(R.id.dialog_remediao_notice_iv_close, 5_000)
        assertEquals("30:00", text(R.id.tomato_time_tv_time))
        assertEquals(View.VISIBLE, ui.view<View>(R.id.tomato_time_sb_task_time).visibility)
        open(com.taltetia.common.task.ui.HomeworkTomatoTimeActivity::class.java) {
            putExtra("task", com.taltetia.common.task.bean.HomeworkTask().apply { id = 1; name = "口算作业"; each_time = 1; duration_time = 2 })
        }
        ui.tap(R.id.tomato_time_toolbar_iv_back)
        ui.tap(R.id.dialog_remediao_notice_iv_close, 5_000)
        assertEquals("01:00", text(R.id.tomato_time_tv_time))
        ui.tap(R.id.tomato_time_iv_start, 10_000)
        assertEquals("00:50", text(R.id.tomato_time_tv_time))
    }

    /** A failed check-in takes the goal's punishment off the child's green beans; another child's goals are its own. */
    @org.junit.Test
    fun failedCheckInPunishesOnlyThatChild() {
        parentWithChild(index = 1)
        val goalId = addGoal("跳绳", reward = 6, punish = 3)
        open(com.taltetia.common.task.ui.TaskFinishActivity::class.java) { putExtra("task_id", goalId) }
        ui.tap(R.id.task_finish_tv_task_failed)
        ui.waitFor { assertEquals("提交成功!", toast()) }
        assertEquals(listOf(-3, 0), listOf(child(5002)["qingdou"].asInt, child(5001)["qingdou"].asInt))
        assertEquals(5002, goals().single()["bid"].asInt)
    }

    /** An achievement with its green beans goes to the child and into the day's record. */
    @org.junit.Test
    fun addAchievement() {
        parentWithChild()
        open(com.taltetia.common.task.ui.AddAchievementActivity::class.java)
        ui.type(R.id.add_achievement_et_name, "数学竞赛一等奖")
        ui.type(R.id.add_achievement_et_reward_qingdou, "20")
        ui.tap(R.id.add_achievement_ll_start_time)
        ui.tap(R.id.dialog_task_time_filter_tv_ok)
        ui.tap(R.id.add_achievement_tv_commit)
        ui.waitFor { assertEquals("成就添加成功!", toast()) }
        ui.waitFor { assertEquals(20, child(5001)["qingdou"].asInt) }
        open(com.taltetia.common.task.ui.TaskRecordActivity::class.java)
        ui.waitFor { shows("数学竞赛一等奖") }
    }

    /** Logged out, the task screen's 目标管理 opens the account login; the parent logs in there and is back on the task screen logged in. */
    @org.junit.Test
    fun loginFromTheTaskScreen() {
        com.fenledex.jj.app.MyApp.hasLogin = false
        open(com.jj.o5wang.FragmentHost::class.java) { putExtra(com.jj.o5wang.FragmentHost.FRAGMENT, com.taltetia.common.task.ui.TaskFragment::class.java.name) }
        ui.waitFor { assertEquals("请登录", text(R.id.task_tv_child_name)) }
        ui.tap(R.id.task_v_manage_task)
        val login = ui.waitFor { ui.top() as com.fenledex.jj.act.AccountLoginActivity }
        java.net.URL(server.url() + "/check/captcha").openStream().readAllBytes()
        ui.type(R.id.et_username, "parent")
        ui.type(R.id.et_password, "123456")
        ui.type(R.id.login_code, table("fen_captcha")[0]["code"].asString)
        ui.tap(R.id.login2_ll_user_privacy_agreement)
        ui.tap(R.id.login2_tv_login)
        ui.waitFor { assertTrue(toast(), login.isFinishing) }
        ui.waitFor { assertEquals("小明", text(R.id.task_tv_child_name)) }
        afterThrottle()
        ui.tap(R.id.task_v_manage_task)
        ui.waitFor { assertTrue(ui.top() is com.taltetia.common.task.ui.TaskManageActivity) }
    }

    /** The task screen's goals each show their own streak of days, whatever their row. */
    @org.junit.Test
    fun taskRowsShowTheirOwnStreak() {
        parentWithChild()
        com.fenledex.jj.app.MyApp.hasLogin = true // the screen fetches its list only for a login it knows
        try {
            open(com.jj.o5wang.FragmentHost::class.java) { putExtra(com.jj.o5wang.FragmentHost.FRAGMENT, com.taltetia.common.task.ui.TaskFragment::class.java.name) }
            ui.waitFor { assertTrue("已坚持 6天" in ui.texts(row(R.id.task_rv_task_list, "写作业")).joinToString()) }
        } finally {
            com.fenledex.jj.app.MyApp.hasLogin = false
        }
    }

    /** A custom goal added on AddTaskActivity, as the goal home's custom button opens it; its id. */
    private fun addGoal(name: String, reward: Int, punish: Int): Int {
        open(com.taltetia.common.task.ui.AddTaskActivity::class.java)
        ui.type(R.id.add_task_et_task_name, name)
        ui.type(R.id.add_task_et_reward, reward.toString())
        ui.type(R.id.add_task_et_reduce, punish.toString())
        ui.tap(R.id.add_task_tv_commit)
        ui.waitFor { assertEquals("添加成功", toast()) }
        return goals().last()["id"].asInt
    }
}

@org.junit.runner.RunWith(org.robolectric.RobolectricTestRunner::class)
class ParentJobsUiTest : TalUiTestBase() {

    /** Children: the parent switches to the second child, then edits its grade; the evening card and the green-bean record show it. */
    @org.junit.Test
    fun switchAndEditChild() {
        parentWithChild(index = 1)
        assertEquals(5002, UserManager.getInstance().bid)
        open(ChooseChildActivity::class.java)
        ui.tap(R.id.choose_child_toolbar_tv_update_child)
        val grades = ui.waitFor { ui.view<RecyclerView>(R.id.child_manage_rv_grades).also { assertTrue(it.childCount >= 6) } }
        ui.tap({ grades.getChildAt(4) }, "grade 5", 0)
        ui.tap(R.id.child_manage_tv_commit)
        ui.waitFor { assertEquals("修改成功!", toast()) }
        assertEquals(5, child(5002)["gradeid"].asInt)
        open(com.taltetia.common.task.ui.ChildQingdouRecordActivity::class.java)
        ui.waitFor { assertEquals("二宝", text(R.id.child_qingdou_record_tv_child_name)) }
        // the evening card of the child: not valid; its plan bought by Alipay stays unpaid
        open(com.taltetia.common.user.ui.EveningNurseryCardActivity::class.java)
        ui.waitFor { shows("二宝"); shows("您的晚托学习卡已失效!") }
        ui.touch("支付")
        ui.tap(R.id.pay_tv_alipay)
        ui.tap(R.id.pay_tv_ok)
        val order = ui.waitFor { table("tal_orders").single() }
        assertEquals(listOf("vip_zhifubao", "0", "1"), listOf(order["type"].asString, order["status"].asString, order["cid"].asString))
        ui.run(5000)
        assertEquals("您的晚托学习卡已失效!", text(R.id.vip_center_userinfo_tv_expire_date))
    }

    /** The child's settings page deletes the child: its toolbar's delete, then the dialog's 删除. */
    @org.junit.Test
    fun deleteChildFromItsSettings() {
        parentWithChild(index = 1)
        open(ChooseChildActivity::class.java)
        ui.tap(R.id.choose_child_toolbar_tv_update_child)
        ui.tap(R.id.child_manage_toolbar_delete)
        ui.tap(R.id.dialog_remedial_notice_tv_cancel)
        ui.waitFor { assertEquals("删除成功", toast()) }
        assertEquals(listOf(5001), table("tal_children").map { it["bid"].asInt })
    }

    /** A new child with a school found by the school search. */
    @org.junit.Test
    fun addChildWithSchool() {
        parentWithChild()
        open(ChooseChildActivity::class.java)
        ui.tap(R.id.choose_child_tv_add_child)
        val manage = ui.top()
        ui.tap({ ui.view<RecyclerView>(R.id.child_manage_rv_nickname).getChildAt(0) }, "nickname 1", 0)
        ui.tap({ ui.view<RecyclerView>(R.id.child_manage_rv_grades).getChildAt(1) }, "grade 2", 0)
        ui.tap(R.id.child_manage_tv_school)
        val search = ui.top()
        ui.waitFor { shows("海淀区") }
        ui.type(R.id.choose_school_search_et, "中关村")
        ui.tap(R.id.choose_school_search_iv_search)
        ui.tap({ ui.view<RecyclerView>(R.id.choose_school_rv_result).getChildAt(0) }, "school 1", 0)
        ui.tap(R.id.choose_school_tv_commit)
        shadowOf(manage).receiveResult(search.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        ui.run()
        assertEquals("中关村第一小学  >", (manage.findViewById<TextView>(R.id.child_manage_tv_school)).text.toString())
        ui.tap({ manage.findViewById<RecyclerView>(R.id.child_manage_rv_avatars).getChildAt(0) }, "avatar 1", 0)
        ui.tap(R.id.child_manage_tv_commit)
        ui.waitFor { assertEquals("添加成功", toast()) }
        val added = table("tal_children").last()
        assertEquals(listOf(3001, 7002, 2, 5), listOf(added["owner"].asInt, added["schoolid"].asInt, added["gradeid"].asInt, added["head_id"].asInt))
    }

    /** Parents: the inviter lists and removes the parent it invited; the invited one sees the shared children, unbound then. */
    @org.junit.Test
    fun invitedParentsAndSharedChildren() {
        parentWithChild("parent2")
        assertEquals(listOf(3001, 3001), UserManager.getInstance().allChild.map { it.uid })
        open(ChooseChildActivity::class.java)
        clickInRow(R.id.choose_child_rv_children, "小明", R.id.item_rv_choose_child_list_tv_child_unbind)
        ui.tap(R.id.dialog_remedial_notice_tv_cancel)
        ui.waitFor { assertEquals("解绑成功!", toast()) }
        assertTrue(table("tal_parents").isEmpty())
        table("tal_parents").add(JsonObject().apply { addProperty("uid", 3001); addProperty("uid2", 3002) })
        parentWithChild("parent")
        open(com.taltetia.common.parent.ui.ParentManageActivity::class.java)
        clickInRow(R.id.parent_manage_toolbar_rv_parents, "张妈妈", R.id.item_rv_parent_manage_parent_list_tv_delete)
        ui.tap(R.id.dialog_remedial_notice_tv_cancel)
        ui.waitFor { assertEquals("删除家长成功!", toast()) }
        assertTrue(table("tal_parents").isEmpty())
    }
}

@org.junit.runner.RunWith(org.robolectric.RobolectricTestRunner::class)
class OtherUserJobsUiTest : TalUiTestBase() {

    /** The older payment screens: the top-up options, the chosen one handed to the payment mode; the Alipay order stays unpaid. */
    @org.junit.Test
    fun fenPaymentStaysUnpaid() {
        parentWithChild()
        open(com.fenledex.jj.act.PaymentActivity::class.java)
        ui.waitFor {
            assertEquals("金豆余额:0", text(R.id.payment_tv_goldBeans))
            assertEquals(3, ui.view<RecyclerView>(R.id.payment_rv).childCount)
        }
        clickInRow(R.id.payment_rv, "充值30元")
        ui.tap(R.id.payment_btn_pay)
        ui.waitFor { assertTrue(ui.texts().containsAll(listOf("充值金额：30元", "获得300金豆"))) }
        ui.tap(R.id.payment_mode_rl_alipay)
        ui.tap(R.id.payment_mode_btn_charge)
        // the order goes to Alipay's SDK (not rebuilt here); it stays unpaid and the screen stays for another try
        ui.waitFor { assertEquals(listOf("jindou_zhifubao", "0", "300"), table("tal_orders").single().let { listOf(it["type"].asString, it["status"].asString, it["jindou"].asString) }) }
        ui.run(5000)
        assertTrue(ui.top() is com.fenledex.jj.act.PaymentModeActivity)
        assertEquals("0", server.store().users.first { it["uid"].asInt == 3001 }["jindou"].asString)
    }

    /** A book's analyses bought with gold beans: refused without them; once a top-up is paid (the test's own call), bought. */
    @org.junit.Test
    fun purchaseJiexiWithGoldBeans() {
        parentWithChild()
        val screen = open(com.fenledex.jj.act.PurchaseJiexiActivity::class.java) { putExtra("bookid", 50011) }
        ui.waitFor { assertEquals("您的金豆余额为0,青豆余额为0", text(R.id.purchase_jiexi_tv_my_wallet)) }
        assertEquals("30", text(R.id.purchase_jiexi_tv_jindou_num))
        ui.tap(R.id.purchase_jiexi_tv_pay)
        ui.waitFor { assertEquals("金豆余额不足", toast()) }
        table("tal_orders").add(JsonObject().apply {
            addProperty("uid", 3001); addProperty("type", "jindou_weixin"); addProperty("status", 1)
            addProperty("jindou", 300); addProperty("paidtime", System.currentTimeMillis() / 1000)
        })
        ui.tap(R.id.purchase_jiexi_tv_pay)
        ui.waitFor { assertEquals("购买成功!", toast()) }
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(-30, server.store().users.first { it["uid"].asInt == 3001 }["jindou"].asInt)
    }

    /** Q coins for accepted answers: the total, drawn to a QQ number once. */
    @org.junit.Test
    fun qbWithdraw() {
        parentWithChild()
        open(com.fenledex.jj.act.QBWithdrawActivity::class.java)
        ui.waitFor { assertEquals("8", text(R.id.withdraw_tv_qb_sum)) }
        ui.type(R.id.withdraw_et_qq, "123456789")
        ui.tap(R.id.withdraw_tv_tixian)
        ui.waitFor { shows("8Q币将充值到QQ123456789") }
        assertTrue(table("tal_answer_awards").all { it["withdrawn"].asInt == 1 })
    }

    /** An organization's score joins its average. */
    @org.junit.Test
    fun organizationScore() {
        parentWithChild()
        open(com.taltetia.common.organization.OrganizationMarkActivity::class.java) {
            putExtra("organization_id", "j2")
            putExtra("organization_name", "朝阳英语角")
        }
        assertEquals("朝阳英语角", text(R.id.organization_mark_tv_name))
        ui.view<com.taltetia.common.answerfeedback.widget.RatingStar>(R.id.organization_mark_rs_score).changeRating(2)
        ui.tap(R.id.organization_mark_tv_save_score)
        ui.waitFor { assertEquals("评分成功!", toast()) }
        assertEquals(3.0f, table("tal_organizations").first { it["id"].asString == "j2" }["score"].asFloat)
    }

    /** The voice answer's question history lists the user's replied question. */
    @org.junit.Test
    fun questionHistory() {
        parentWithChild()
        open(com.taltetia.common.voice_answer.ui.QuestionHistoryActivity::class.java)
        ui.view<android.widget.RadioButton>(R.id.question_history_rb_question_type_replied).isChecked = true
        ui.run()
        ui.waitFor { shows("1.鸡兔同笼怎么列方程？") }
    }

    /**
     * The voice answer screen answers a typed question: 日 with the Chinese character's row, 明月 with the poem picked, then
     * (英文) apple with the English word; each row's 更多 opens its dictionary on that word's result.
     */
    @org.junit.Test
    fun voiceAnswerSearch() {
        parentWithChild()
        open(com.taltetia.common.voice_answer.ui.VoiceAnswerActivity::class.java)
        ui.type(R.id.voice_answer_voice_et_search_content, "日")
        ui.tap(R.id.voice_answer_voice_tv_search)
        // the answer's row: the character, its meaning (the dictionary's, in a web view laid out with a height) and 更多
        val meaning = ui.waitFor { ui.view<android.webkit.WebView>(R.id.item_rv_voice_answer_v_chs_word_wv_basic_mean) }
        assertEquals("日", text(R.id.item_rv_voice_answer_v_chs_word_tv_word))
        assertEquals("太阳；白天；一昼夜", shadowOf(meaning).lastLoadDataWithBaseURL.data)
        assertTrue(meaning.isShown && meaning.height > 0)
        assertEquals("更多", text(R.id.item_rv_voice_answer_v_chs_word_tv_more))
        // 更多 opens the Chinese dictionary on the character's result
        ui.tap(R.id.item_rv_voice_answer_v_chs_word_tv_more)
        ui.waitFor { assertTrue(ui.top() is com.fenledex.jj.dict.ui.DBSearchActivity); shows("[rì]"); shows("部首: 日") }
        ui.top().finish()
        // a line's words: the poem suggested, picked, and its 更多 the dictionary's poem
        ui.type(R.id.voice_answer_voice_et_search_content, "明月")
        afterThrottle()
        ui.tap(R.id.voice_answer_voice_tv_search)
        ui.touch("静夜思")
        ui.waitFor { assertEquals("静夜思", text(R.id.item_rv_voice_answer_v_poet_tv_poetname)) }
        afterThrottle()
        ui.tap(R.id.item_rv_voice_answer_v_poet_tv_more)
        ui.waitFor { assertTrue(ui.top() is com.fenledex.jj.dict.ui.DBSearchActivity); shows("静夜思"); shows("李白") }
        ui.top().finish()
        ui.tap(R.id.voice_answer_toolbar_tv_search_mode_eng)
        ui.type(R.id.voice_answer_voice_et_search_content, "apple")
        afterThrottle()
        ui.tap(R.id.voice_answer_voice_tv_search)
        ui.waitFor { shows("苹果；苹果树") }
        assertEquals("apple", text(R.id.item_rv_voice_answer_v_eng_word_tv_word))
        // and the English word's 更多 the English dictionary on the word's result
        afterThrottle()
        ui.tap(R.id.item_rv_voice_answer_v_eng_word_tv_more)
        ui.waitFor { assertTrue(ui.top() is com.fenledex.jj.dict_en.ui.SJSearchActivity); shows("常用释义"); shows("1.apple pie") }
    }
}

@org.junit.runner.RunWith(org.robolectric.RobolectricTestRunner::class)
class SettingJobsUiTest : TalUiTestBase() {

    /** Cleaning the cache: the kept HTTP answers are counted, then gone. */
    @org.junit.Test
    fun cleanHttpCache() {
        parentWithChild()
        open(com.taltetia.common.setting.CleanCacheActivity::class.java)
        ui.waitFor { assertTrue(text(R.id.clean_http_cache_tv_read) != "接口缓存:0条") }
        ui.tap(R.id.clean_http_cache_tv_clean)
        ui.waitFor { assertEquals("接口缓存:0条", text(R.id.clean_http_cache_tv_read)) }
    }

    /** The app update: the server's latest version is handed to the system's download service. */
    @org.junit.Test
    fun updateDownload() {
        parentWithChild()
        val info = com.fenledex.jj.helper.httphelper.http.HttpManagerNew.getInstance().httpService.versionInfos.blockingFirst().result
        com.taltetia.common.base.utils.AppUpdater.checkUpdate(app, info)
        val dm = app.getSystemService(android.app.DownloadManager::class.java)
        val request = shadowOf(dm).getRequest(shadowOf(dm).requestCount - 1L)
        assertEquals(server.url() + "/files/zyjl_v5.2.0.apk", shadowOf(request).uri.toString())
        assertEquals("作业检查更准确\n修复已知问题", shadowOf(request).description.toString())
    }
}
