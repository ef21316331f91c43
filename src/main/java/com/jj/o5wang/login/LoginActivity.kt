/*
 * Lets a user sign in through WeChat app authorization, a WeChat QR code scanned on another
 * device, or a test username/password login or registration, then broadcasts LoginSuccessEvent and
 * finishes. Each dialog or WeChat entry point first checks privacyChecked, which the user toggles
 * through the checkbox or the privacy text. Password flows hash the password with md5 before
 * calling the API. Login flows clear both cookie stores first. In the WeChat app route the code
 * arrives separately as a WeixinAuthorizedEvent. The QR route fetches a signed ticket from the
 * server, runs the SDK's DiffDev auth to show a QR image, and passes the returned code to the same
 * doAfterAuthWx exchange.
 */
package com.jj.o5wang.login

import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.jj.common.utils.Coroutines
import com.jj.common.utils.AppInfoProvider
import com.jj.common.utils.EventBusHelper
import com.jj.common.utils.Logger
import com.jj.common.utils.destroyed
import com.jj.common.utils.marginTop
import com.jj.common.utils.md5
import com.jj.common.utils.onClick
import com.jj.common.utils.screenInfo
import com.jj.common.utils.showGlobalNetworkErrorToast
import com.jj.common.utils.text
import com.jj.common.utils.toast
import com.jj.common.utils.toastCError
import com.jj.common.utils.toastCSuccess
import com.jj.common.widget.dialog.DialogFactory
import com.jj.kt.utils.ConfigHelper
import com.jj.kt.utils.saveBoolean
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.clazz.utils.ScreenUtil
import com.jj.o5wang.ev.LoginSuccessEvent
import com.jj.o5wang.http.CookieProvider
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.WxQrLoginInfo
import com.jj.o5wang.http.error.isBusinessError
import com.jj.o5wang.http.parse
import com.jj.o5wang.http.result
import com.jj.o5wang.manage.ConfigManager
import com.jj.o5wang.wxapi.WXEntryActivity
import com.jj.o5wang.wxapi.WeixinAuthorizedEvent
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangLoginBinding
import com.taltetia.common.config.HttpConfig
import com.tencent.mm.opensdk.diffdev.DiffDevOAuthFactory
import com.tencent.mm.opensdk.diffdev.IDiffDevOAuth
import com.tencent.mm.opensdk.diffdev.OAuthErrCode
import com.tencent.mm.opensdk.diffdev.OAuthListener
import net.pellazo.base.utils.MD5
import net.pellazo.base.utils.exitApp
import net.pellazo.base.utils.gone
import net.pellazo.base.utils.msg
import net.pellazo.base.utils.visible
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginActivity : BaseActivity<ActivityO5wangLoginBinding>() {

    override val registerEventBus: Boolean
        get() = true

    override fun viewBind(layoutInflater: LayoutInflater) =
        ActivityO5wangLoginBinding.inflate(layoutInflater)

    /**
     * Time in milliseconds of the last back press that showed the exit hint. It starts at 0, so
     * the first press always shows the hint, and onBackPressed resets it to 0 when it exits.
     */
    private var mExitTime: Long = 0
    /**
     * Read from the "backpressable" intent extra. When false, back does not close this screen and
     * instead needs a double press to exit the app.
     */
    private var enableBackpress = false
    /**
     * Starts false, so every gated login or register action refuses with a toast until the user
     * ticks the agreement.
     */
    private var privacyChecked = false
    /**
     * Set by the agreement link spans so the click listener on the same text view skips its toggle
     * for the tap that opened a link.
     */
    private var privacyLinkClicked = false
    /**
     * Reassigned by the dialog's action callbacks each time the login or register dialog is shown,
     * so these always point at the latest dialog's views.
     */
    private var tvBtnLogin: TextView? = null
    private var tvBtnRegister: TextView? = null
    private var etLoginUsername: EditText? = null
    private var etLoginPassword: EditText? = null
    /**
     * Dismissed by both the password login and the WeChat code login success paths.
     */
    private var loginDialog: androidx.appcompat.app.AlertDialog? = null

    private var etRegisterUsername: EditText? = null
    private var etRegisterPassword: EditText? = null
    private var registerDialog: androidx.appcompat.app.AlertDialog? = null

    /**
     * Reads the back-press mode before wiring the buttons, then sets layout margins and builds the
     * clickable privacy text.
     */
    override fun init() {
        enableBackpress = intent.getBooleanExtra("backpressable", false)
        initLogin()
        initLayouts()
        initPrivacyInfo()
    }

    private fun cleanCookies() {
        //保证切换账号,登录后下一次接口肯定需要的是改账户的cookies
        HttpManager.instance.clearCookie()
        // Both stores are cleared: the HTTP client's cookies and the provider's. login, testLogin
        // and doAfterAuthWx call this before sending their request.
        CookieProvider.instance.clearCookies()
    }

    private fun initLogin() {
        onClick(binding.loginVWeixin) { weixinLogin() }
        onClick(binding.loginVWeixinQr) { showWeixinQrLogin() }
        // The mobile button is wired to a "under development" toast but is hidden right away.
        onClick(binding.loginVMobile) { toastCError("开发中...") };gone(binding.loginVMobile)
        onClick(binding.loginVTestLogin) { showLoginDialog() }
        // The test-login button is shown only in a dev version.
        if (AppInfoProvider.instance.devVersion()) {
            visible(binding.loginVTestLogin)
        } else {
            gone(binding.loginVTestLogin)
        }
        // The register button keeps its handler but is always hidden here.
        onClick(binding.loginVTestRegister) { showRegisterDialog() };gone(binding.loginVTestRegister)
        // A missing config or show_test field counts as 0 and hides loginVTest. Any positive value
        // shows it, and it opens the same login dialog as loginVTestLogin.
        if ((ConfigManager.fetchConfigInternal()?.show_test ?: 0) > 0) {
            visible(binding.loginVTest)
        } else {
            gone(binding.loginVTest)
        }
        onClick(binding.loginVTest) { showLoginDialog() }
    }

    private fun initLayouts() {
        // Margins are set as percentages of the second value of the screen info. For example, with
        // 2000 the welcome margin is 14.78*2000/100 = 295.6, truncated to 295, and the WeChat
        // button margin is 246. A non-positive value leaves the layout's own margins in place.
        val dpi = screenInfo(this)
        if (dpi.second > 0) {
            marginTop(binding.loginVWelcome, 14.78f.times(dpi.second).div(100f).toInt())
            marginTop(binding.loginVWeixin, 12.32f.times(dpi.second).div(100f).toInt())
        }
    }

    private fun mobileLogin() {
        // Opens role selection and finishes this screen, so back does not return here.
        this.startActivity(Intent(this, ChooseRoleActivity::class.java))
        finish()
    }

    /**
     * Needs the privacy tick. It then only launches WXEntryActivity, and the login completes later
     * in onWeixinAuthorized.
     */
    private fun weixinLogin() {
        if (!privacyChecked) {
            toastCError("请先阅读并同意下方的《用户协议》与《隐私政策》")
            return
        }
        this.startActivity(Intent(this, WXEntryActivity::class.java))
    }

    private fun showRegisterDialog() {
        if (!privacyChecked) {
            toastCError("请先阅读并同意下方的《用户协议》与《隐私政策》")
            return
        }
        // Touching outside does not close this dialog, but back does. The field and button
        // references are captured as the layout is built.
        registerDialog = DialogFactory.custom()
            .layout(R.layout.dialog_o5wang_register_test)
            .cancelableOnTouchOutside(false)
            .cancelableOnBackPress(true)
            .action<EditText>(R.id.dialog_login_test_et_username) {
                etRegisterUsername = it
            }
            .action<EditText>(R.id.dialog_login_test_et_password) {
                etRegisterPassword = it
            }
            .action<TextView>(R.id.dialog_login_test_tv_login) {
                tvBtnRegister = it
            }
            .addListener(R.id.dialog_login_test_tv_login) {
                // Reads whatever text the fields hold at tap time.
                register(text(etRegisterUsername), text(etRegisterPassword))
                false
            }
            .backgroundColor(Color.TRANSPARENT)
            .show(this)
    }

    /**
     * Both fields must be non-empty. A null or empty md5 result aborts with a generic error toast.
     */
    private fun register(username: String, password: String) {
        if (username.isNotEmpty() && password.isNotEmpty()) {
            val md5Password = md5(password) ?: ""
            if (md5Password.isEmpty()) {
                toastCError("其他错误!")
                return
            }
            // Disables the button while the request runs to block duplicate taps. Both the success
            // and error paths restore its text and enable it again.
            tvBtnRegister?.text = "注册中"
            tvBtnRegister?.isEnabled = false
            Coroutines.async(this) {
                result(
                    HttpManager.instance.apiService().register(username,
                        md5Password))
            }.onSuccess {
                tvBtnRegister?.text = "注册"
                tvBtnRegister?.isEnabled = true
                toastCSuccess("注册成功:uid=${it?.uid}")
                DialogFactory.dismiss(registerDialog)
                // Sends LoginSuccessEvent(false), unlike the other success paths, then goes on to
                // role selection instead of just finishing.
                EventBusHelper.send(LoginSuccessEvent(false))
                this@LoginActivity.startActivity(Intent(this@LoginActivity, ChooseRoleActivity::class.java))
                finish()
            }.onError {
                tvBtnRegister?.text = "注册"
                tvBtnRegister?.isEnabled = true
                // Business errors show the server's message. Any other failure shows the global
                // network toast. The other requests in this class use the same split.
                if (it.isBusinessError()) {
                    toastCError(it.msg())
                } else {
                    showGlobalNetworkErrorToast()
                }
            }.start()
        } else {
            toastCError("用户名或密码不能为空!")
        }
    }

    /**
     * Same structure as the register dialog, but this one can also be cancelled by touching
     * outside.
     */
    private fun showLoginDialog() {
        if (!privacyChecked) {
            toastCError("请先阅读并同意下方的《用户协议》与《隐私政策》")
            return
        }
        loginDialog = DialogFactory.custom()
            .layout(R.layout.dialog_o5wang_login_test)
            .cancelableOnTouchOutside(true)
            .cancelableOnBackPress(true)
            .action<EditText>(R.id.dialog_login_test_et_username) {
                etLoginUsername = it
            }
            .action<EditText>(R.id.dialog_login_test_et_password) {
                etLoginPassword = it
            }
            .action<TextView>(R.id.dialog_login_test_tv_login) {
                tvBtnLogin = it
            }
            .addListener(R.id.dialog_login_test_tv_login) {
                login(text(etLoginUsername), text(etLoginPassword))
                false
            }
            .backgroundColor(Color.TRANSPARENT)
            .show(this)
    }

    /**
     * Marks the session as a test account in MMKV under "test_account". The password and WeChat
     * login success paths remove that key. The loading indicator is hidden on both outcomes.
     */
    private fun testLogin() {
        showLoading()
        cleanCookies()
        Coroutines.async(this) {
            result(HttpManager.instance.apiService().testLogin())
        }.onSuccess {
            hideLoading()
            ConfigHelper.mmkv()?.saveBoolean("test_account", true)
            EventBusHelper.send(LoginSuccessEvent())
            finish()
        }.onError {
            hideLoading()
            if (it.isBusinessError()) {
                toastCError(it.msg())
            } else {
                showGlobalNetworkErrorToast()
            }
        }.start()
    }

    /**
     * Validates and hashes exactly like register, but clears cookies before the request so it runs
     * under the new account's session.
     */
    private fun login(username: String, password: String) {
        if (username.isNotEmpty() && password.isNotEmpty()) {
            val md5Password = md5(password) ?: ""
            if (md5Password.isEmpty()) {
                toastCError("其他错误!")
                return
            }
            tvBtnLogin?.text = "登录中"
            tvBtnLogin?.isEnabled = false
            cleanCookies()
            Coroutines.async(this) {
                result(
                    HttpManager.instance.apiService().login(username,
                        md5Password))
            }.onSuccess {
                tvBtnLogin?.text = "登录"
                tvBtnLogin?.isEnabled = true
                toastCSuccess("登录成功:uid=${it?.uid}")
                DialogFactory.dismiss(loginDialog)
                // Clears any test-account mark left by testLogin.
                ConfigHelper.mmkv()?.removeValueForKey("test_account")
                EventBusHelper.send(LoginSuccessEvent())
                finish()
            }.onError {
                tvBtnLogin?.text = "登录"
                tvBtnLogin?.isEnabled = true
                if (it.isBusinessError()) {
                    toastCError(it.msg())
                } else {
                    showGlobalNetworkErrorToast()
                }
            }.start()
        } else {
            toastCError("用户名或密码不能为空!")
        }
    }


    /**
     * Keeps the checkbox image in step with privacyChecked. Both toggle handlers call it after
     * flipping the flag.
     */
    private fun initPrivacyCheckBox() {
        if (privacyChecked) {
            binding.loginCbPrivacy.setImageResource(R.drawable.o5wang_icon_opt_selected_blue_16)
        } else {
            binding.loginCbPrivacy.setImageResource(R.drawable.o5wang_icon_opt_normal_grey_16)
        }
    }

    /**
     * Builds the agreement sentence and makes the two bracketed titles tappable links. The leading
     * phrase is 7 characters, so "《用户协议》" starts at 7 and spans 7 to 13, and "《隐私政策》" spans 14 to
     * 20 after the separator.
     */
    private fun initPrivacyInfo() {
        val privacyInfo = SpannableStringBuilder()
            .append("我已阅读并同意")
            .append("《用户协议》")
            .append("、")
            .append("《隐私政策》")
        val privacySpanInfoStr = privacyInfo.toString()
        val userAgreementStart = privacySpanInfoStr.indexOf("《用户协议》")
        val privacyAgreementStart = privacySpanInfoStr.indexOf("《隐私政策》")
        val agreementColor = Color.parseColor("#ff121f2a")
        val clickColor = Color.parseColor("#00000000")
        // indexOf returns -1 when the title is absent, so the > 0 check skips the spans in that
        // case. Both titles follow the leading phrase, so each found start is positive.
        if (userAgreementStart > 0) {
            // A tap records privacyLinkClicked before anything else, sets the widget's highlight
            // color, and opens WebInfoActivity with the title and agreement URL as extras.
            privacyInfo.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    privacyLinkClicked = true
                    (widget as TextView).setHighlightColor(clickColor)
                    val intent = Intent(this@LoginActivity, WebInfoActivity::class.java)
                    intent.putExtra("title", "《用户协议》")
                    intent.putExtra("url", HttpConfig.userAgreement())
                    startActivity(intent)
                }
            }, userAgreementStart, userAgreementStart + "《用户协议》".length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // A second span over the same range draws the title in agreementColor with the
            // underline turned off.
            privacyInfo.setSpan(object : UnderlineSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = agreementColor
                    ds.isUnderlineText = false
                }
            }, userAgreementStart, userAgreementStart + "《用户协议》".length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        if (privacyAgreementStart > 0) {
            privacyInfo.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    privacyLinkClicked = true
                    (widget as TextView).setHighlightColor(clickColor)
                    val intent = Intent(this@LoginActivity, WebInfoActivity::class.java)
                    intent.putExtra("title", "《隐私政策》")
                    intent.putExtra("url", HttpConfig.privacyAgreement())
                    startActivity(intent)
                }
            }, privacyAgreementStart, privacyAgreementStart + "《隐私政策》".length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            privacyInfo.setSpan(object : UnderlineSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = agreementColor
                    ds.isUnderlineText = false
                }
            }, privacyAgreementStart, privacyAgreementStart + "《隐私政策》".length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Without LinkMovementMethod the text view would not pass taps to the ClickableSpans.
        binding.loginTvPrivacy.movementMethod = LinkMovementMethod.getInstance()
        binding.loginTvPrivacy.text = privacyInfo
        // Ticking the checkbox toggles consent directly.
        onClick(binding.loginCbPrivacy) {
            privacyChecked = !privacyChecked
            initPrivacyCheckBox()
        }
        // A tap on the plain text also toggles consent. A tap that hit a link only clears the
        // flag, so the next plain tap toggles again.
        onClick(binding.loginTvPrivacy) {
            if (privacyLinkClicked) {
                privacyLinkClicked = false
            } else {
                privacyChecked = !privacyChecked
                initPrivacyCheckBox()
            }
        }
    }

    /**
     * When back is not allowed, two presses within 1000 ms exit the app. For example, a press at
     * t=5000 shows the hint and stores 5000. A second press at 5600 exits, while one at 6200 shows
     * the hint again and restarts the window.
     */
    override fun onBackPressed() {
        if (enableBackpress) {
            super.onBackPressed()
        } else {
            if (System.currentTimeMillis() - mExitTime > 1000) {
                toast("再按一次退出程序")
                mExitTime = System.currentTimeMillis()
            } else {
                mExitTime = 0
                exitApp(this)
            }
        }
    }

    //region 微信扫码登录

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeixinAuthorized(event: WeixinAuthorizedEvent) {
        // TextUtils.isEmpty treats null as empty, so code is non-null once past this check. Events
        // without a code are ignored.
        if (!TextUtils.isEmpty(event.code)) {
            doAfterAuthWx(event.code!!)
        }
    }

    /**
     * Exchanges a WeChat auth code for a session over httpsApiService. This is called from both
     * the WeChat app event and the QR flow's onAuthFinish. On success it mirrors password login:
     * dismiss, clear the test mark, broadcast, finish.
     */
    private fun doAfterAuthWx(wx_code: String) {
        cleanCookies()
        Coroutines.async(this) {
            parse(HttpManager.instance.httpsApiService().loginByWXCode(wx_code))
        }.onSuccess {
            toastCSuccess("登录成功:uid=${it?.uid}")
            DialogFactory.dismiss(loginDialog)
            ConfigHelper.mmkv()?.removeValueForKey("test_account")
            EventBusHelper.send(LoginSuccessEvent())
            finish()
        }.onError {
            if (it.isBusinessError()) {
                toastCError(it.msg())
            } else {
                showGlobalNetworkErrorToast()
            }
        }.start()
    }

    /**
     * Views inside the QR dialog, captured when it is built. The SDK callback writes the QR image
     * into the first and hides the second.
     */
    private var mIvLoginWexinQr: ImageView? = null
    private var mVLoginWexinQrLoding: View? = null
    /**
     * Set to true when the QR dialog closes and reset after each show. The async ticket and SDK
     * callbacks check it, together with destroyed(activity), and drop their results once the
     * dialog is gone.
     */
    private var mDialogClosed = false
    /**
     * True once onAuthFinish has handled a result. The dismiss callback stops the auth session
     * only while this is still false.
     */
    private var mAuthFinished = false
    /**
     * A single DiffDev auth instance, created lazily and reused each time the QR dialog opens.
     */
    private var mAuth: IDiffDevOAuth? = null

    /**
     * Needs the privacy tick. It shows the dialog first, then fetches the ticket and starts the
     * SDK auth once the ticket arrives.
     */
    fun showWeixinQrLogin() {
        if (!privacyChecked) {
            toastCError("请先阅读并同意下方的《用户协议》与《隐私政策》")
            return
        }
        val activity = this
        val dialog = DialogFactory.custom().width(ScreenUtil.dp2px(246))
            .cancelable(true)
            .layout(R.layout.dialog_o5wang_login_weixin_qr)
            .action<ImageView>(R.id.dialog_login_weixin_qr_iv_qr) {
                mIvLoginWexinQr = it
            }
            .action<View>(R.id.dialog_login_weixin_qr_fl_loading) {
                mVLoginWexinQrLoding = it
            }
            .dismiss {
                mDialogClosed = true
                mAuth?.let {
                    if (!mAuthFinished) {
                        it.removeAllListeners()
                        it.stopAuth()
                    }
                }
            }
            .show(this)
        // Reset after show so callbacks for this new dialog are not dropped because of an earlier
        // dismissal.
        mDialogClosed = false
        fetchWeixinTicket({ wxQrLoginInfo ->
            if (mDialogClosed || destroyed(activity)) return@fetchWeixinTicket
            val timestamp = wxQrLoginInfo.timestamp
            val noncestr = wxQrLoginInfo.noncestr
            val signature = wxQrLoginInfo.signature
            if (mAuth == null) {
                mAuth = DiffDevOAuthFactory.getDiffDevOAuth()
            }
            // Removes listeners and stops and detaches any earlier session before starting a new
            // one, so stale callbacks cannot update this dialog.
            mAuth!!.apply {
                removeAllListeners()
                stopAuth()
                detach()
                mAuthFinished = false
                // The scope, nonce, timestamp and signature all come from the server's
                // WxQrLoginInfo, not from the local helper methods below.
                auth("YOUR_WX_APP_ID",
                    wxQrLoginInfo.scope,
                    noncestr,
                    timestamp,
                    signature,
                    object : OAuthListener {
                        // bytes holds the QR image, which Glide loads into the captured view
                        // before the loading overlay is hidden.
                        override fun onAuthGotQrcode(s: String?, bytes: ByteArray) {
                            Logger.d("onAuthGotQrcode:s=$s")
                            if (mDialogClosed || destroyed(activity)) {
                                return@onAuthGotQrcode
                            }
                            mIvLoginWexinQr?.let {
                                Glide.with(activity).load(bytes).into(it)
                            }
                            mVLoginWexinQrLoding?.visibility = View.INVISIBLE
                            Logger.d("onAuthGotQrcode:" + s)
                        }

                        override fun onQrcodeScanned() {
                            Logger.d("onQrcodeScanned")
                        }

                        // Only WechatAuth_Err_OK counts as success. Every other code, including
                        // unlisted ones, maps to an error toast.
                        override fun onAuthFinish(oAuthErrCode: OAuthErrCode, s: String?) {
                            if (mDialogClosed || destroyed(activity)) {
                                return
                            }
                            mAuthFinished = true
                            var success = false
                            val errorMsg: String
                            when (oAuthErrCode) {
                                OAuthErrCode.WechatAuth_Err_OK -> {
                                    success = true
                                    errorMsg = ""
                                }
                                OAuthErrCode.WechatAuth_Err_NormalErr -> {
                                    errorMsg = "登录失败,一般错误"
                                }
                                OAuthErrCode.WechatAuth_Err_NetworkErr -> {
                                    errorMsg = "登录失败,网络错误"
                                }
                                OAuthErrCode.WechatAuth_Err_JsonDecodeErr -> {
                                    errorMsg = "json解码失败"
                                }
                                OAuthErrCode.WechatAuth_Err_Cancel -> {
                                    errorMsg = "用户取消"
                                }
                                OAuthErrCode.WechatAuth_Err_Timeout -> {
                                    errorMsg = "登录失败,超时错误"
                                }
                                else -> {
                                    errorMsg = "其他错误"
                                }
                            }
                            if (success) {
                                toastCSuccess("登录成功")
                            } else {
                                toastCError(errorMsg)
                            }
                            // Dismisses the QR dialog whatever the outcome. After that, only a
                            // success with a non-empty code moves on to the server code exchange.
                            DialogFactory.dismiss(dialog)
                            if (success && !TextUtils.isEmpty(s)) {
                                doAfterAuthWx(s!!)
                            }
                        }
                    })
            }
        }, { errorMsg ->
            toastCError("获取登录二维码失败," + errorMsg)
        })
    }

    /**
     * Current time in milliseconds, as a decimal string.
     */
    fun getTimestamp(): String {
        return "" + System.currentTimeMillis()
    }

    /**
     * MD5 of the app id, a random number below 10000 and the current time, which gives a fresh
     * nonce on each call.
     */
    fun getNonceStr(): String {
        return MD5.md5(
            "" + "YOUR_WX_APP_ID" + Math.random() * 10000 + System.currentTimeMillis()
        )
    }

    /**
     * Joins the four fields as a query string in key order appid, noncestr, sdk_ticket, timestamp,
     * then hashes it with SHA-1.
     */
    fun getSignature(noncestr: String, timestamp: String, sdk_ticket: String): String {
        val signTmp =
            "appid=" + "YOUR_WX_APP_ID" + "&noncestr=" + noncestr + "&sdk_ticket=" + sdk_ticket + "&timestamp=" + timestamp
        return MD5.sha1(signTmp)
    }

    /**
     * success runs only when the server returns data. Null data calls error with a "no data from
     * server" message. A failed request is reported through toasts here and does not call error.
     */
    private fun fetchWeixinTicket(success: (WxQrLoginInfo) -> Unit, error: (String) -> Unit) {
        Coroutines.async(this) {
            parse(HttpManager.instance.apiService().fetchWeixinTicket())
        }.onSuccess {
            if (it != null) {
                success.invoke(it)
            } else {
                error.invoke("服务端未返回数据!")
            }
        }.onError {
            if (it.isBusinessError()) {
                toastCError(it.msg())
            } else {
                showGlobalNetworkErrorToast()
            }
        }.start()
    }

    companion object
}
