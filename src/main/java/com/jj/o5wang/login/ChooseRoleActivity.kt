/*
 * Lets a signed-in user pick between two roles on a screen that the back key cannot close, then
 * hands the choice to the organization step. The role field starts at 0 (principal) and is kept in
 * step with the highlighted card by the two selection methods. Next passes that value to
 * OrganizationAuthActivity. Relogin signs out and finishes, and the close subscriber finishes this
 * screen when another part of the app asks.
 */
package com.jj.o5wang.login

import android.content.Intent
import android.view.LayoutInflater

import com.jj.common.utils.Coroutines
import com.jj.common.utils.EventBusHelper
import com.jj.common.utils.px
import com.jj.common.utils.screenInfo
import com.jj.common.utils.toastCError
import com.jj.common.utils.newHeight
import com.jj.common.utils.onClick
import com.jj.common.utils.visible
import com.jj.common.utils.invisible
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.ev.CloseActivityEvent
import com.jj.o5wang.ev.LogoutEvent
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse
import com.jj.o5wang.manage.UserManager
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangChooseRoleBinding

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChooseRoleActivity : BaseActivity<ActivityO5wangChooseRoleBinding>() {

    /**
     * Only teacherSelected and principalSelected write this, and Next reads it.
     */
    private var role = 0 //角色 0校长 1教师

    /**
     * True because this activity declares the close subscriber below.
     */
    override val registerEventBus: Boolean = true

    override fun viewBind(layoutInflater: LayoutInflater): ActivityO5wangChooseRoleBinding {
        return ActivityO5wangChooseRoleBinding.inflate(layoutInflater)
    }

    /**
     * Left empty so the back key does nothing here.
     */
    override fun onBackPressed() {
    }

    override fun init() {
        initRoleLayout()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun close(ev: CloseActivityEvent) {
        // Close events carry a target class, so events meant for other activities are ignored.
        if (ev.act == this::class.java) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun initRoleLayout() {
        val screenWidth = screenInfo(this).first
        // Skipped when the width is unknown (0 or less), leaving the layout's own image heights.
        if (screenWidth > 0) {
            // 按 160:120 的比例根据屏幕宽度计算图片高度
            val height = ((screenWidth - px(48)) / 2f - px(44)) * 160/120
            binding.chooseRoleIvTeacher.newHeight(height.toInt())
            binding.chooseRoleIvPrincipal.newHeight(height.toInt())
        }
        binding.chooseRoleVTeacher.onClick {
            teacherSelected()
        }
        binding.chooseRoleVPrincipal.onClick {
            principalSelected()
        }
        binding.chooseRoleTvRelogin.onClick {
            relogin()
        }
        // This screen stays open behind the next one, so coming back keeps the current selection.
        binding.chooseRoleVNext.onClick {
            val intent = Intent(this, OrganizationAuthActivity::class.java)
            intent.putExtra("role", role)
            startActivity(intent)
        }
        // Selects principal by default so the highlight matches the starting role of 0.
        principalSelected()
    }

    /**
     * Stops repeated taps from sending more than one logout request at a time.
     */
    private var inLogout = false

    private fun relogin() {
        if (inLogout) {
            toastCError("处理中")
            return
        }
        inLogout = true
        Coroutines.async(this) {
            HttpManager.getInstance().apiService().logout().parse()
        }.onSuccess {
            inLogout = false
            UserManager.logout()
            HttpManager.getInstance().clearCookie()
            EventBusHelper.send(LogoutEvent())
            finish()
        }.onError {
            inLogout = false
            UserManager.logout()
            HttpManager.getInstance().clearCookie()
            EventBusHelper.send(LogoutEvent())
            finish()
        }.start()
    }

    /**
     * Sets role 1 and swaps the check mark and background to the teacher card. It mirrors
     * principalSelected.
     */
    private fun teacherSelected() {
        role = 1
        binding.chooseRoleIvTeacherSelected.visible()
        binding.chooseRoleIvPrincipalSelected.invisible()
        binding.chooseRoleVPrincipal.setBackgroundResource(R.drawable.o5wang_shape_choose_role_item_normal_bg)
        binding.chooseRoleVTeacher.setBackgroundResource(R.drawable.o5wang_shape_choose_role_item_selected_bg)
    }

    private fun principalSelected() {
        role = 0
        binding.chooseRoleIvPrincipalSelected.visible()
        binding.chooseRoleIvTeacherSelected.invisible()
        binding.chooseRoleVTeacher.setBackgroundResource(R.drawable.o5wang_shape_choose_role_item_normal_bg)
        binding.chooseRoleVPrincipal.setBackgroundResource(R.drawable.o5wang_shape_choose_role_item_selected_bg)
    }
}
