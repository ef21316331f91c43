/*
 * Gift-giving screen for a uid/timuid pair read from the launching intent. It fetches
 * GivenGiftInfo, then fills the teacher header, the optional QQ group entry and a four-column gift
 * grid. The user then pays for the selected gift through Alipay or WeChat, chosen in a reused
 * dialog fragment. Alipay success opens the waiting dialog directly, while WeChat success arrives
 * as a WxPaySuccessEvent. Four seconds after the waiting dialog opens, it closes and a
 * PayGiftSuccessEvent is posted, which this activity receives itself to refetch the page.
 */
package com.taltetia.common.homework.ui

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater

import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.fenledex.jj.R
import com.fenledex.jj.base.CommonSubscriber
import com.fenledex.jj.databinding.ActivityGoodFeedbackBinding
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew
import com.fenledex.jj.newutils.dialog.DialogFactory
import com.fenledex.jj.remedial.util.EventBusHelper
import com.fenledex.jj.util.Checker
import com.fenledex.jj.util.ScreenUtil
import com.fenledex.jj.util.ToastUtil
import com.taltetia.common.base.event.WxPaySuccessEvent
import com.taltetia.common.homework.adapter.Gift2Adapter
import com.taltetia.common.homework.bean.GivenGiftInfo
import com.taltetia.common.interf.OnRequestListener
import com.taltetia.common.user.ui.WxAndAlipayFragmentDialog
import com.taltetia.kt.utils.invisible
import com.jj.o5wang.utils.joinQQGroup
import com.taltetia.kt.utils.visible
import com.taltetia.kt.utils.ViewUtils.onClick
import com.taltetia.zyjl.kotlin.KotlinBaseActivity
import com.taltetia.zyjl.kotlin.feedback.alipayGift
import com.taltetia.zyjl.kotlin.feedback.wxPayGift
import com.taltetia.zyjl.kotlin.feedback.PayGiftSuccessEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode


class GoodFeedbackActivity : KotlinBaseActivity<ActivityGoodFeedbackBinding>() {

    override val registerEventBus: Boolean
        get() = true

    private var uid: String = ""
    private var timuid: String = ""

    private var mGiftAdapter: Gift2Adapter? = null
    private var givenInfo: GivenGiftInfo? = null
    /**
     * Main-looper handler, used only to delay closing the waiting-for-result dialog.
     */
    private val mHandler: Handler = Handler(Looper.getMainLooper())

    override fun init() {
        uid = intent.getStringExtra("uid") ?: ""
        timuid = intent.getStringExtra("timuid") ?: ""

        // If either extra is missing, setup stops after the toast: no clicks are wired and nothing
        // is fetched.
        if (uid.isEmpty() || timuid.isEmpty()) {
            ToastUtil.toastCS("缺少关键数据!请重新打开当前页面", false)
            return
        }
        initViews()
        fetchGivenInfo()
    }

    private fun initViews() {
        binding.goodFeedbackToolbarIvBack.onClick {
            finish()
        }
        binding.goodFeedbackTvGivenGift.onClick {
            // Rejects a pay attempt before the gift list has loaded or with no usable selection;
            // currentSelectGiftMoney returns -1 in those cases, and a zero amount is also refused.
            if (currentSelectGiftMoney() <= 0) {
                ToastUtil.toastCS("参数异常!", false)
                return@onClick
            }
            showPayDialog()
        }
        binding.goodFeedbackTvLater.onClick {
        }
    }

    private fun fetchGivenInfo() {
        loadingShow("加载中")
        // The request runs on the io scheduler and results are delivered on the main thread, so
        // both callbacks may touch views; each path hides the loading indicator.
        HttpManagerNew.getInstance().httpService.givenGiftInfo(
            uid,
            timuid
        )
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonSubscriber<GivenGiftInfo>() {
                override fun error(e: Throwable?) {
                    ToastUtil.safelyToastCS("数据获取失败，请重试", false)
                    loadingHide()
                }

                override fun success(result: GivenGiftInfo?) {
                    // A null result leaves the teacher header unchanged, hides the QQ group entry
                    // and gives the grid an empty list.
                    givenInfo = result
                    initTeacherInfo()
                    initGiftList()
                    loadingHide()
                }
            })
    }

    private fun initTeacherInfo() {
        givenInfo?.teacher_info?.let { teacherInfo ->
            runCatching {
                Glide.with(this).load(teacherInfo.headimg)
                    .into(binding.goodFeedbackIvTeacherAvatar)
            }
            binding.goodFeedbackTvTeacherName.text = teacherInfo.name
            binding.goodFeedbackTvGiftCount.text = teacherInfo.des
        }
        val qqGroupKey = givenInfo?.qqun?.key
        if (qqGroupKey.isNullOrEmpty()) {
            binding.goodFeedbackVAddQqGroup.invisible()
        } else {
            binding.goodFeedbackVAddQqGroup.visible()
            binding.goodFeedbackVAddQqGroup.onClick {
                joinQQGroup(this, qqGroupKey)
            }
        }
    }

    private fun initGiftList() {
        // A new adapter is built on every fetch, including the refetch after a paid gift, so any
        // previous selection is discarded.
        mGiftAdapter = Gift2Adapter(4)
        mGiftAdapter!!.setDatas(givenInfo?.gift ?: emptyList())

        binding.goodFeedbackRvGifts.layoutManager = GridLayoutManager(this, 4)
        binding.goodFeedbackRvGifts.adapter = mGiftAdapter
    }

    /**
     * Any failure collapses to -1: no adapter yet, an exception from getItem, or a null item or
     * amount. For example, before the first fetch succeeds mGiftAdapter is null, so the result is
     * -1.
     */
    private fun currentSelectGiftMoney(): Int =
        runCatching { mGiftAdapter?.getItem(mGiftAdapter!!.choosedGiftIndex)?.amount }
            .getOrNull() ?: -1

    private var mPayFragmentDialog: WxAndAlipayFragmentDialog? = null
    private fun showPayDialog() {
        // The dialog is created once and reused, and its listener is attached only at creation.
        // Position 0 pays with Alipay, 1 pays with WeChat, and any other position does nothing.
        if (null == mPayFragmentDialog) {
            mPayFragmentDialog = WxAndAlipayFragmentDialog()
            mPayFragmentDialog!!.setOnItemClickListener { dialogFragment, position ->
                when (position) {
                    0 -> {
                        jsPayWithAlipay()
                    }

                    1 -> {
                        jsPayWithWechat()
                    }
                }
            }
        }
        mPayFragmentDialog!!.show(supportFragmentManager, "vip_center_vip_pay_dialog")
    }

    /**
     * Receives the event that showWattingResultDialog posts, and reloads the page data after a
     * gift is paid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccess(ev: PayGiftSuccessEvent) {
        // 刷新页面
        fetchGivenInfo()
    }

    private fun jsPayWithAlipay() {
        // The Int amount becomes a Double, so 6 is sent as 6.0.
        val money = currentSelectGiftMoney().toDouble()
        loadingShow("支付中,请稍候")
        alipayGift(uid, timuid, money, this, object : OnRequestListener<Any> {
            override fun onSuccess(result: Any?) {
                loadingHide()
                showWattingResultDialog()
            }

            override fun onFailure(error: String?) {
                ToastUtil.toastCS("支付失败", false)
                loadingHide()
            }
        })
    }

    /**
     * The WeChat result comes back through this event rather than through jsPayWithWechat's
     * onSuccess, which only hides the loading indicator.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWxPaySuccess(ev: WxPaySuccessEvent) {
        showWattingResultDialog()
    }


    private fun showWattingResultDialog() {

        // Not cancelable, so the user waits out the full 4000 ms before the dialog closes.
        val dialog = DialogFactory.custom()
            .layout(R.layout.dialog_watting_for_pay_result)
            .width(ScreenUtil.dp2px(184))
            .roundedRadius(16)
            .cancelable(false)
            .show(this)

        mHandler.postDelayed({
            // If the activity is destroyed by the time the delay ends, the dismissal, the toast
            // and the refresh event are all skipped.
            if (Checker.assertActivityDestroyed(this@GoodFeedbackActivity)) {
                return@postDelayed
            }
            DialogFactory.dismiss(dialog)
            ToastUtil.toastCS("成功", true)
            // 成功赠送礼物
            EventBusHelper.post(PayGiftSuccessEvent())
        }, 4000L)
    }

    private fun jsPayWithWechat() {
        val money = currentSelectGiftMoney().toDouble()
        loadingShow("支付中,请稍候")
        wxPayGift(uid, timuid, money, object : OnRequestListener<Any> {
            override fun onSuccess(result: Any?) {
                loadingHide()
            }

            override fun onFailure(error: String?) {
                // When error is null, the string template prints the literal text "null".
                ToastUtil.toastCS("支付失败：$error", false)
                loadingHide()
            }
        })
    }

    override fun viewBinding(inflater: LayoutInflater): ActivityGoodFeedbackBinding {
        return ActivityGoodFeedbackBinding.inflate(inflater)
    }

    override fun initImmersionBar() {
        // White status and navigation bars with dark status-bar text, with the content fitted to
        // the system windows.
        ImmersionBar.with(this)
            .statusBarColor(R.color.pure_white)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.pure_white)
            .fitsSystemWindows(true)
            .init()
    }


}
