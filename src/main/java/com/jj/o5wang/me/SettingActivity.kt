/*
 * A settings screen that links to web pages listing personal and third-party data use and to a
 * permissions screen. It also offers three account actions: log out, revoke privacy consent and
 * delete the account. Logout and deletion first call the server through Coroutines.async and then
 * clear the local session in logoutReal. Revoking consent skips the server, clears a stored key
 * and the session, then asks the process to exit. The screen subscribes to LoginSuccessEvent and
 * closes itself when a login is reported.
 */
package com.jj.o5wang.me

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import com.jj.common.interf.OnRequestListener
import com.jj.common.utils.AppInfoProvider
import com.jj.common.utils.Coroutines
import com.jj.common.utils.EventBusHelper
import com.jj.common.utils.ExitProcessReceiver
import com.jj.common.utils.onClick
import com.jj.common.utils.sp.SpUtils
import com.jj.common.widget.dialog.DialogFactory
import com.jj.kt.utils.ConfigHelper
import com.jj.o5wang.app.App
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.bookinfo.helper.ToastUtil
import com.jj.o5wang.ev.LoginSuccessEvent
import com.jj.o5wang.ev.LogoutEvent
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse
import com.jj.o5wang.login.WebInfoActivity
import com.jj.o5wang.manage.UserManager
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangSettingBinding
import com.taltetia.common.config.HttpConfig
import net.pellazo.base.utils.HandlerUtils
import net.pellazo.base.utils.msg
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettingActivity : BaseActivity<ActivityO5wangSettingBinding>() {
  override fun init() {
    binding.systemSettingToolbarIvBack.onClick {
      finish()
    }

    // Only a title extra is sent here, with no url, unlike the third-party list below.
    binding.userInfoList.onClick {
      val intent = Intent(this, WebInfoActivity::class.java)
      intent.putExtra("title", "个人信息收集清单")
      startActivity(intent)
    }

    binding.thirdPartInfoList.onClick {
      val intent = Intent(this, WebInfoActivity::class.java)
      intent.putExtra("title", "第三方信息共享清单")
      // The URL is the configured base with the app's version code appended as text.
      intent.putExtra("url", HttpConfig.thirdPartInfoList() + AppInfoProvider.getInstance()
        .versionCode())
      startActivity(intent)
    }

    binding.appPermissions.onClick {
      startActivity(Intent(this, AppPermissionsActivity::class.java))
    }

    binding.revokePrivacy.onClick {
      revokePrivacy()
    }

    binding.deleteAccount.onClick {
      showDeleteAccountDialog2()
    }

    binding.logout.onClick {
      showLogoutDialog()
    }
  }

  /**
   * logoutReal runs on both success and error, so a failed server call still signs the user out
   * locally.
   */
  private fun logout() {
    showLoading("退出中")
    Coroutines.async(this) {
      parse(HttpManager.getInstance().apiService().logout())
    }
      .onSuccess { _ ->
        logoutReal()
        hideLoading()
      }
      .onError { _ ->
        logoutReal()
        hideLoading()
      }
      .start()
  }

  override fun viewBind(layoutInflater: LayoutInflater): ActivityO5wangSettingBinding {
    return ActivityO5wangSettingBinding.inflate(layoutInflater)
  }

  override val registerEventBus = true

  @Subscribe(threadMode = ThreadMode.MAIN)
  public fun onLogin(ev: LoginSuccessEvent) {
    // The screen closes only when the event reports a logged-in state; other login events are
    // ignored.
    if (ev.isLogin) {
      finish()
    }
  }

  private fun showLogoutDialog() {
    // Taps outside the dialog don't close it, and only the commit button starts logout().
    DialogFactory.custom2()
      .layout(R.layout.dialog_o5wang_logout)
      .cancelableOnTouchOutside(false)
      .addListener(R.id.dialog_logout_tv_cancel, View.OnClickListener { })
      .addListener(R.id.dialog_logout_tv_commit, View.OnClickListener { logout() })
      .backgroundColor(0)
      .show(this)
  }

  /**
   * A new dialog is created on each delete request, so this field holds only the latest one.
   */
  private var mDeleteAccountFragmentDialog: DeleteAccountFragmentDialog? = null
  private fun revokePrivacy() {
    DialogFactory.notice()
      .message("请注意，撤销后，您将退出登录并且删除本地存储的数据。\n\n如需继续使用零五网，您必须重新同意用户隐私政策。请注意，部分记录在本地的数据不可恢复。")
      .leftButton("取消", null)
      .rightButton("仍要撤销") {
        revokePrivacyReal()
      }
      .rightButtonColor(Color.parseColor("#FF6666"))
      .show(this)
  }

  private fun revokePrivacyReal() {
    // LAST_APP_CODE is cleared first, and then the same local logout as the logout button runs,
    // with no server call.
    SpUtils.remove("LAST_APP_CODE")
    logoutReal()
    // Exit the process shortly after logging out
    HandlerUtils.getInstance().postDelay({
      // The exit broadcast uses the application context, not this activity.
      ExitProcessReceiver.send(App.appContext)
    }, 200)
  }

  private fun logoutReal() {
    // The test-account key and cookies are cleared before LogoutEvent is sent, and
    // UserManager.logout runs last.
    ConfigHelper.mmkv()?.removeValueForKey("test_account")
    HttpManager.getInstance().clearCookie()
    EventBusHelper.send(LogoutEvent())
    UserManager.logout()
  }

  private fun showDeleteAccountDialog2() {
    mDeleteAccountFragmentDialog = DeleteAccountFragmentDialog()
    mDeleteAccountFragmentDialog?.setOnClickListener(object : OnRequestListener<Any> {
      // Only onSuccess starts deletion; onFailure does nothing.
      override fun onSuccess(result: Any?) {
        deleteAccountInner()
      }

      override fun onFailure(error: String) {
      }
    })
    mDeleteAccountFragmentDialog?.show(supportFragmentManager, "dialog_delete_account")
  }

  private fun deleteAccountInner() {
    showLoading("注销帐号中")
    Coroutines.async(this) {
      parse(HttpManager.getInstance().apiService().deleteAccount())
    }
      .onSuccess { _ ->
        hideLoading()
        ToastUtil.toastCS("注销账号成功", true)
        // The local session is cleared only after the server confirms deletion, so on error the
        // user stays logged in.
        logoutReal()
      }
      .onError { e ->
        hideLoading()
        ToastUtil.toastCS("注销账号失败:${e.msg()}", false)
      }
      .start()
  }
}
