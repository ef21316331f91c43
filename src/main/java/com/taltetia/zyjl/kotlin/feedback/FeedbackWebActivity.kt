/*
 * Hosts an H5 feedback page in a WebView and connects it to native networking, payment and
 * navigation. init reads the intent extras. For the "home" page it fetches feedback data; for any
 * other page it builds the full URL from BASE_URL and fetches gift types, and either success then
 * sets up and loads the WebView. The page calls native code through JSTools, exposed as
 * window.android, and each call is moved onto the main thread through mHandler. Native code
 * answers by evaluating window.H5Bridge functions. A finished payment ends in a 4 s waiting dialog
 * that posts PayGiftSuccessEvent and closes the page; a "home" instance that receives the event
 * refetches its data and pushes it to the page.
 */
package com.taltetia.zyjl.kotlin.feedback

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.gyf.immersionbar.ImmersionBar
import com.fenledex.jj.R
import com.fenledex.jj.base.CommonSubscriber
import com.fenledex.jj.databinding.ActivityFeedbackWebBinding
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew
import com.fenledex.jj.newutils.ExceptionUtil
import com.fenledex.jj.newutils.dialog.DialogFactory
import com.fenledex.jj.remedial.util.EventBusHelper
import com.fenledex.jj.util.Checker
import com.fenledex.jj.util.Logger
import com.fenledex.jj.util.ScreenUtil
import com.fenledex.jj.util.ToastUtil
import com.taltetia.common.base.event.WxPaySuccessEvent
import net.pellazo.camera.inner.GsonUtils
import com.taltetia.common.interf.OnRequestListener
import com.taltetia.kt.utils.ViewUtils
import com.taltetia.kt.utils.gone
import com.taltetia.kt.utils.visible
import com.taltetia.zyjl.kotlin.KotlinBaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 互动反馈H5页面
 */
class FeedbackWebActivity : KotlinBaseActivity<ActivityFeedbackWebBinding>() {

    /**
     * Set in initImmersionBar and used as the toolbar's top margin, so initImmersionBar must run
     * before the margin is applied or the margin stays 0.
     */
    private var mStatusBarHeight = 0

    /**
     * Set to true because onPaySuccess and onWxPaySuccess rely on EventBus delivery.
     */
    override val registerEventBus = true

    override fun viewBinding(inflater: LayoutInflater): ActivityFeedbackWebBinding {
        return ActivityFeedbackWebBinding.inflate(inflater)
    }

    private var webUrl = ""
    private var uid = ""
    private var timuid = ""
    private var pageName = "home"

    override fun init() {
        initImmersionBar()

        // A missing "url" extra falls back to BASE_URL; in the non-home branch this value is
        // treated as a path and prefixed again.
        webUrl = intent.getStringExtra("url") ?: BASE_URL
        uid = intent.getStringExtra("uid") ?: ""
        timuid = intent.getStringExtra("timuid") ?: ""
        // Selects both the startup branch and which data jsPageInitSuccess sends; only "home" and
        // "gift" get real data.
        pageName = intent.getStringExtra("page") ?: "home"


        Logger.d("webUrl:${webUrl}")
        Logger.d("uid:${uid}")
        Logger.d("timuid:${timuid}")

        ViewUtils.run { binding.feedbackToolbarRoot.marginTop(mStatusBarHeight) }

        if (pageName == "home") {
            // 首页 - 加载点赞和弹幕数据
            fetchFeedbackDatas()
        } else {
            // 其余 - 拼接url后加载礼物类型
            try {
                // BASE_URL already ends with a slash, so a leading slash is dropped: "/gift"
                // becomes "gift", giving BASE_URL + "gift" with no double slash.
                if (webUrl.startsWith("/")) {
                    webUrl = webUrl.substring(1)
                }
            } catch (e: Throwable) {
                // ignore
            }
            webUrl = BASE_URL + webUrl
            fetchGiftType()
        }
    }

    /**
     * The raw, untyped response is kept as-is and serialized back to JSON with Gson when the page
     * asks for it.
     */
    private var feedbackDatas: Any? = null

    /**
     * Called once from init and again after each PayGiftSuccessEvent on the home page;
     * needRefreshFeedbackData tells the two calls apart.
     */
    private fun fetchFeedbackDatas() {
        loadingShow("请稍候")
        HttpManagerNew.getInstance().httpService
            .getV2TimuFeedback(uid, timuid)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonSubscriber<Any>() {
                override fun error(t: Throwable?) {
                    loadingHide()
                    ToastUtil.toastCS(ExceptionUtil.getMessageFromExceptionSafely(t) + "!", false)
                }

                override fun success(result: Any) {
                    loadingHide()
                    feedbackDatas = result
                    // The first fetch builds the WebView; a refetch after payment only pushes new
                    // data through setData, so the page is not reloaded.
                    if (needRefreshFeedbackData) {
                        changeFeedbackDatas()
                    } else {
                        initWebView()
                    }
                }
            })
    }

    /**
     * Holds the gift-type list that jsPageInitSuccess sends when pageName is "gift".
     */
    private var gifyTypeDatas: List<Any>? = null
    private fun fetchGiftType() {
        loadingShow("加载中")
        HttpManagerNew.getInstance().httpService
            .getGiftType()
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonSubscriber<List<Any>>() {
                override fun error(t: Throwable?) {
                    loadingHide()
                    ToastUtil.toastCS(ExceptionUtil.getMessageFromExceptionSafely(t) + "!", false)
                }

                override fun success(result: List<Any>) {
                    loadingHide()
                    gifyTypeDatas = result
                    // The WebView is only built after the data arrives, so the page's
                    // pageInitSuccess callback always finds the data already set.
                    initWebView()
                }
            })
    }

    /**
     * Starts false and is set to true only in onPaySuccess; it never resets.
     */
    private var needRefreshFeedbackData = false

    /**
     * Resends the current data with the same setData call the page gets when it first finishes
     * loading.
     */
    private fun changeFeedbackDatas() {
        jsPageInitSuccess()
    }

    @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
    private fun initWebView() {
        val webView = binding.feedbackToolbarWebview
        // The loading overlay covers the WebView until onPageFinished hides it.
        binding.feedbackRlLoading.visible()
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                binding.feedbackRlLoading.gone()
            }
        }
        webView.settings.apply {
            javaScriptEnabled = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            javaScriptCanOpenWindowsAutomatically = true
            builtInZoomControls = true
            displayZoomControls = false
            useWideViewPort = true
            loadWithOverviewMode = true
            allowFileAccess = true
            textZoom = 100
            // Every load goes to the network instead of the WebView cache.
            cacheMode = WebSettings.LOAD_NO_CACHE
        }
        // Exposes JSTools to page scripts as window.android; only its @JavascriptInterface methods
        // can be called from JS.
        webView.addJavascriptInterface(JSTools(), "android")
        if (!TextUtils.isEmpty(webUrl)) {
            Logger.d("loadUrl:${webUrl}")
            webView.loadUrl(webUrl)
        }
    }

    /**
     * 初始化沉浸式
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .transparentStatusBar() //透明状态栏，不写默认透明色
            .keyboardEnable(false)
            .statusBarDarkFont(true) //状态栏字体是深色，不写默认为亮色
            .navigationBarColor(R.color.pure_white)
            .init()
        // Read after init() so the status bar height is known before the toolbar margin is set.
        mStatusBarHeight = ImmersionBar.getStatusBarHeight(this)
    }

    /**
     * Only a "home" instance reacts, refetching data that the gift page's payment may have
     * changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccess(ev: PayGiftSuccessEvent) {
        if (pageName == "home") {
            needRefreshFeedbackData = true
            fetchFeedbackDatas()
        }
    }

    /**
     * js->native:页面初始化完成
     *
     * - window.android.pageInitSuccess()
     */
    private fun jsPageInitSuccess() {
        // Picks the payload by page: "home" sends feedbackDatas, "gift" sends gifyTypeDatas, and
        // anything else, or null data, sends "{}".
        val json = if (pageName == "home") {
            feedbackDatas?.let { GsonUtils.toJson(it) } ?: "{}"
        } else if (pageName == "gift") {
            gifyTypeDatas?.let { GsonUtils.toJson(it) } ?: "{}"
        } else {
            "{}"
        }
        Logger.d("jsPageInitSuccess:json=${json}")
        // JSONObject.quote turns the JSON into a quoted, escaped JS string literal, so setData
        // receives a string that the page must parse itself.
        binding.feedbackToolbarWebview.evaluateJavascript("javascript:window.H5Bridge.setData(${JSONObject.quote(json)})") { }
    }

    /**
     * js->native:支付宝支付
     *
     * - window.android.payWithAlipay()
     */
    private fun jsPayWithAlipay(params: String) {
        // Expects params such as {"amount": 9.9}. A missing, malformed or non-numeric amount
        // throws, which becomes null and ends the call with a toast.
        val amount = try {
            JSONObject(params).getDouble("amount")
        } catch (t: Throwable) {
            null
        }
        if (amount == null) {
            ToastUtil.toastCS("金额有误，请重试!", false)
            return
        }
        loadingShow("支付中,请稍候")
        // On success, Alipay goes straight to the waiting dialog; WeChat waits for
        // WxPaySuccessEvent instead.
        alipayGift(uid, timuid, amount, this, object : OnRequestListener<Any> {
            override fun onSuccess(response: Any) {
                loadingHide()
                showWattingResultDialog()
            }

            override fun onFailure(error: String) {
                ToastUtil.toastCS("支付失败", false)
                loadingHide()
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWxPaySuccess(ev: WxPaySuccessEvent?) {
        // Only a "gift" page shows the dialog, so a "home" instance in the back stack ignores the
        // event.
        if (pageName == "gift") {
            showWattingResultDialog()
        }
    }

    /**
     * Non-cancelable, so the user cannot leave before the delayed runnable finishes.
     */
    private fun showWattingResultDialog() {
        // 弹窗预期关闭 - 4s
        val dialog = DialogFactory.custom()
            .layout(R.layout.dialog_watting_for_pay_result)
            .width(ScreenUtil.dp2px(184))
            .roundedRadius(16)
            .cancelable(false)
            .show(this)
        // After 4000 ms: dismiss, toast, post PayGiftSuccessEvent so a home instance can refresh,
        // then close this page.
        mHandler.postDelayed({
            // onDestroy also clears mHandler, and this check covers a runnable that is already
            // running.
            if (Checker.assertActivityDestroyed(this@FeedbackWebActivity)) return@postDelayed
            DialogFactory.dismiss(dialog)
            ToastUtil.toastCS("成功", true)
            EventBusHelper.post(PayGiftSuccessEvent())
            finish()
        }, 4000)
    }

    /**
     * js->native:微信支付
     *
     * - window.android.payWithWechat()
     */
    private fun jsPayWithWechat(params: String) {
        val amount = try {
            JSONObject(params).getDouble("amount")
        } catch (t: Throwable) {
            null
        }
        if (amount == null) {
            ToastUtil.toastCS("金额有误，请重试!", false)
            return
        }
        loadingShow("支付中,请稍候")
        // Success only hides the loading indicator; the waiting dialog comes later from
        // onWxPaySuccess.
        wxPayGift(uid, timuid, amount, object : OnRequestListener<Any> {
            override fun onSuccess(response: Any) {
                loadingHide()
            }

            override fun onFailure(error: String) {
                ToastUtil.toastCS("支付失败：$error", false)
                loadingHide()
            }
        })
    }

    /**
     * js->native:发送弹幕
     *
     * - window.android.sendMessage()
     */
    private fun jsSendMessage(params: String) {
        Logger.d("jsSendMessage:${params}")
        var remark = ""
        var content = ""
        // -1 marks "no danmaku selected"; it survives when text_type is missing, non-numeric, or
        // when the JSON fails to parse.
        var type = -1
        try {
            JSONObject(params).let {
                if (it.has("remark")) {
                    remark = it.getString("remark")
                }
                if (it.has("content")) {
                    content = it.getString("content")
                }
                if (it.has("text_type")) {
                    // getString also converts a number, so both 3 and "3" become 3, while "abc"
                    // leaves type at -1.
                    type = it.getString("text_type").toIntOrNull() ?: type
                }
            }
        } catch (t: Throwable) {
            // ignore
        }
        Logger.d("jsSendMessage:remark=${remark}")
        Logger.d("jsSendMessage:content=${content}")
        Logger.d("jsSendMessage:text_type=${type}")
        if (type < 0) {
            ToastUtil.toastCS("请选择弹幕!", false)
            return
        }
        // Echoed back to the page as {"text": content} once the post succeeds.
        val message = mutableMapOf<String, String>()
        message["text"] = content
        loadingShow("发送中")
        // 提交弹幕
        HttpManagerNew.getInstance().httpService
            .postV2TimuFeedback(timuid, uid, type, content)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonSubscriber<Any>() {
                override fun error(t: Throwable?) {
                    loadingHide()
                    ToastUtil.toastCS(ExceptionUtil.getMessageFromExceptionSafely(t) + "!", false)
                }

                override fun success(result: Any) {
                    loadingHide()
                    ToastUtil.toastCS("发送成功!", true)
                    Logger.d("js:reveiveDanmaku=${GsonUtils.toJson(message)}")
                    // Sends the new danmaku to the page only after the server accepts it, again as
                    // a quoted JSON string.
                    binding.feedbackToolbarWebview.evaluateJavascript("javascript:window.H5Bridge.receiveDanmaku(${JSONObject.quote(GsonUtils.toJson(message))})") { }
                }
            })
    }

    /**
     * js->native:页面跳转
     * - window.android.navigateTo()
     */
    private fun jsNavigateTo(params: String) {
        val url = try {
            // The "page" value becomes the next instance's "url" extra, which that instance
            // prefixes with BASE_URL.
            JSONObject(params).getString("page")
        } catch (t: Throwable) {
            null
        }
        if (url == null) {
            ToastUtil.toastCS("参数异常，请重试!", false)
            return
        }
        // Opens a new instance of this activity on top, always as a "gift" page with the same uid
        // and timuid.
        val intent = Intent(this, FeedbackWebActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("uid", uid)
        intent.putExtra("timuid", timuid)
        intent.putExtra("page", "gift")
        startActivity(intent)
    }

    /**
     * js->native:关闭页面
     * - window.android.closePage()
     */
    private fun jsClosePage() {
        this@FeedbackWebActivity.finish()
    }

    /**
     * WebView calls these methods on a background thread, so each one returns early when Checker
     * reports the activity destroyed, then posts the real work to the main thread for UI and
     * WebView access.
     */
    private inner class JSTools {
        @JavascriptInterface
        fun pageInitSuccess() {
            Logger.d("pageInitSuccess")
            if (Checker.assertActivityDestroyed(this@FeedbackWebActivity)) return
            mHandler.post { jsPageInitSuccess() }
        }

        @JavascriptInterface
        fun payWithAlipay(params: String) {
            Logger.d("payWithAlipay")
            if (Checker.assertActivityDestroyed(this@FeedbackWebActivity)) return
            mHandler.post { jsPayWithAlipay(params) }
        }

        @JavascriptInterface
        fun payWithWechat(params: String) {
            Logger.d("payWithWechat")
            if (Checker.assertActivityDestroyed(this@FeedbackWebActivity)) return
            mHandler.post { jsPayWithWechat(params) }
        }

        @JavascriptInterface
        fun sendMessage(params: String) {
            Logger.d("sendMessage")
            if (Checker.assertActivityDestroyed(this@FeedbackWebActivity)) return
            mHandler.post { jsSendMessage(params) }
        }

        @JavascriptInterface
        fun navigateTo(url: String) {
            Logger.d("navigateTo")
            if (Checker.assertActivityDestroyed(this@FeedbackWebActivity)) return
            mHandler.post { jsNavigateTo(url) }
        }

        @JavascriptInterface
        fun closePage() {
            Logger.d("closePage")
            if (Checker.assertActivityDestroyed(this@FeedbackWebActivity)) return
            mHandler.post { jsClosePage() }
        }
    }

    /**
     * Bound to the main looper; it runs both the JS bridge hand-offs and the delayed dialog close.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending bridge calls and the 4 s dialog runnable so none of them run against a
        // destroyed activity.
        mHandler.removeCallbacksAndMessages(null)
    }

    companion object {
        const val BASE_URL = "https://handler.feedback.example/html/zan/#/"
    }
}
