/*
 * Screen for redeeming a code. Back closes the screen, the record icon opens
 * NewCouponRecordActivity, and confirm submits the entered code. The request runs on the IO
 * scheduler and delivers its result on the main thread. A loading indicator is shown before the
 * call and hidden in both the error and success callbacks. On success the input is cleared, the
 * VIP plan is reset, and a RefreshVipInfoEvent is posted for any EventBus subscribers.
 */
package com.taltetia.common.user.ui

import android.content.Intent
import android.view.LayoutInflater
import com.gyf.immersionbar.ImmersionBar
import com.fenledex.jj.R
import com.fenledex.jj.base.CommonSubscriber
import com.fenledex.jj.databinding.ActivityNewCouponBinding
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew
import com.fenledex.jj.util.ToastUtil
import com.taltetia.common.base.event.RefreshVipInfoEvent
import com.taltetia.common.user.utils.VipHelper
import com.taltetia.kt.utils.ViewUtils.onClick
import com.taltetia.zyjl.kotlin.KotlinBaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class NewCouponActivity : KotlinBaseActivity<ActivityNewCouponBinding>() {
    override fun viewBinding(inflater: LayoutInflater): ActivityNewCouponBinding {
        return ActivityNewCouponBinding.inflate(inflater)
    }

    override fun init() {
        binding.newCouponToolbarIvBack.onClick {
            finish()
        }
        binding.newCouponIvRecord.onClick {
            toCouponRecordPage()
        }
        binding.newCouponTvConfirm.onClick {
            couponConfirm()
        }
    }

    private fun toCouponRecordPage() {
        val record = Intent(this, NewCouponRecordActivity::class.java)
        startActivity(record)
    }

    private fun couponConfirm() {
        // The text is trimmed first, so input that is only whitespace counts as empty and is
        // rejected with a toast before any request is made.
        val code = binding.newCouponEtCode.text.trim().toString()
        if (code.isEmpty()) {
            ToastUtil.toastCS("请输入兑换码!", false)
            return
        }
        loadingShow("处理中")
        HttpManagerNew.getInstance().httpService.confirmCouponCode(code)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonSubscriber<Any>() {
                override fun error(e: Throwable?) {
                    // A null exception message is appended to the toast as the text "null".
                    ToastUtil.safelyToastCS("兑换失败:" + e?.message, false)
                    loadingHide()
                }

                override fun success(result: Any?) {
                    ToastUtil.safelyToastCS("兑换成功!", true)
                    loadingHide()
                    // Clearing the field after success stops the same code from being resubmitted
                    // by accident.
                    binding.newCouponEtCode.setText("")
                    // The plan is reset before the event is posted, so subscribers that refresh
                    // VIP info run after the reset.
                    VipHelper.getInstance().resetVipPlan()
                    EventBus.getDefault().post(RefreshVipInfoEvent())
                }
            })
    }

    /**
     * White status and navigation bars with dark status-bar text. fitsSystemWindows keeps the
     * content below the system bars.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.pure_white)  // 设置状态栏颜色
            .statusBarDarkFont(true)  // 设置状态栏文字为深色
            .navigationBarColor(R.color.pure_white)  // 设置导航栏颜色
            .fitsSystemWindows(true)
            .init()
    }
}
