/*
 * Notice screen whose header and content images are scaled from the screen width, with the toolbar
 * pushed below the status bar. initImmersionBar makes the status bar transparent and stores its
 * real height. Until then statusBarHeight keeps the px(32) fallback, so adjustTopBgRect uses the
 * real height only if the base activity calls initImmersionBar before init. The add-group entry is
 * shown or hidden from the config, and tapping it reads the config again before joining the group.
 */
package com.jj.o5wang.upload_content

import android.view.LayoutInflater
import com.gyf.immersionbar.ImmersionBar
import com.jj.common.utils.gone
import com.jj.common.utils.marginTop
import com.jj.common.utils.marginTopUnCheck
import com.jj.common.utils.newHeight
import com.jj.common.utils.onClick
import com.jj.common.utils.px
import com.jj.common.utils.screenWidth
import com.jj.common.utils.visible
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.manage.ConfigManager
import com.jj.o5wang.utils.joinQQGroup
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangUploadPdfNoticeBinding

class UploadPdfNoticeActivity : BaseActivity<ActivityO5wangUploadPdfNoticeBinding>() {
    private var statusBarHeight = px(32)
    override fun viewBind(layoutInflater: LayoutInflater): ActivityO5wangUploadPdfNoticeBinding {
        return ActivityO5wangUploadPdfNoticeBinding.inflate(layoutInflater)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .keyboardEnable(false)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.pure_white)
            .init()

        statusBarHeight = ImmersionBar.getStatusBarHeight(this)

    }

    private fun adjustTopBgRect() {
        val screenWidth = screenWidth()
        // The header keeps a 375:240 ratio to the screen width. Example: a width of 750 gives a
        // height of 480.
        val topBgRectHeight = screenWidth * 1f / 375 * 240

        // The description card then gets a negative top margin of 32/240 of the header height, so
        // it overlaps the header. Example: a header of 480 gives -64.
        binding.uploadContentDescriptionToolbarIvBg.newHeight(topBgRectHeight.toInt())
        //调整白色文字描述小卡容器
        binding.uploadContentDescriptionVContent.marginTopUnCheck(-(topBgRectHeight * (32f / 240)).toInt())
        //容器图片高度
        val contentIvHeight = (screenWidth - px(32)) * 1f / 343 * 570
        // The content image keeps a 343:570 ratio to the screen width less px(32). Example: if
        // px(32) is 32, a width of 375 gives 343 and a height of 570.
        binding.uploadContentDescriptionIvContent.newHeight(contentIvHeight.toInt())
        //状态栏高度
        binding.uploadContentDescriptionToolbar.marginTop(statusBarHeight)
    }

    override fun init() {
        adjustTopBgRect()
        binding.uploadContentDescriptionToolbarIvBack.onClick {
            finish()
        }
        binding.uploadContentIvAddQq.onClick {
            openQQGroup()
        }
        val qqGroupKey = ConfigManager.fetchConfigInternal()
        // The add-group button (its picture and word) is shown only when the config has a qqun entry.
        val addQq = binding.uploadContentIvAddQq.parent as android.view.View
        if (qqGroupKey?.qqun != null) addQq.visible() else addQq.gone()
    }

    private fun openQQGroup() {
        // The config is read again at tap time instead of reusing the value read in init.
        val qqGroupKey = ConfigManager.fetchConfigInternal()
        val qqGroupIsValid = qqGroupKey?.qqun != null
        val key = qqGroupKey?.qqun?.key ?: ""
        if (qqGroupIsValid) this.joinQQGroup(key)
    }
}
