/*
 * Shows a web page in a WebView and lets the page call back into the activity through a bridge
 * object registered as "android". The page comes from the "url" intent extra and is loaded with a
 * bid request header. Bridge calls arrive off the main thread, so each one posts its work to a
 * main-looper handler before it touches views or starts activities. Cookies, bid and child info
 * are pushed into the page through window.H5Bridge.setCookie, but only while the current URL keeps
 * the start URL's scheme, host and port. tel: links open the dialer, and Back walks page history
 * first.
 */
package com.taltetia.zyjl.kotlin.learning_forest

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.gyf.immersionbar.ImmersionBar
import com.jj.common.utils.toastCError
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityLearningForestWebBinding
import com.fenledex.jj.helper.httphelper.http.CookieProvider
import com.fenledex.jj.util.Logger
import com.fenledex.jj.util.ToastUtil
import net.pellazo.camera.inner.GsonUtils
import com.taltetia.common.parent.utils.UserManager
import com.taltetia.kt.utils.gone
import com.taltetia.kt.utils.visible
import com.taltetia.zyjl.kotlin.KotlinBaseActivity
import com.taltetia.zyjl.kotlin.utils.runSafely

import net.pellazo.base.utils.PermissionManager

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LearningForestWebActivity : KotlinBaseActivity<ActivityLearningForestWebBinding>() {
    private var mStatusBarHeight = 0
    /**
     * Start URL from the intent. It stays empty when the extra is missing, so nothing is loaded
     * and isOnStartOrigin returns false.
     */
    private var learningForestWebUrl = ""
    /**
     * Headers are sent only with the initial loadUrl. Later navigations inside the page do not
     * carry them.
     */
    private val mRequestHeaders: MutableMap<String, String> = LinkedHashMap()
    /**
     * Main-looper handler that moves bridge callbacks from the JavaScript thread onto the UI
     * thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    override fun viewBinding(inflater: LayoutInflater): ActivityLearningForestWebBinding {
        return ActivityLearningForestWebBinding.inflate(inflater)
    }

    override fun init() {
        initImmersionBar()
        // The URL must be read before initWebView, because initWebView loads it straight away.
        learningForestWebUrl = intent.getStringExtra("url").orEmpty()
        initWebView()
    }

    /**
     * Builds a JSON array of "name=value" strings from persistent cookies only. For example, with
     * a persistent cookie a=1 and a session cookie b=2, only a=1 is included. The array, the bid
     * and the JSON child list are passed as three single-quoted arguments to the page's setCookie
     * function.
     */
    private fun syncCookieReal() {
        Logger.d("========syncCookie[start]======")
        val arr = ArrayList<String?>()
        if (CookieProvider.getInstance().getCookies() != null) {
            var i = 0
            val size: Int = CookieProvider.getInstance().getCookies().size
            while (i < size) {
                val cookie = CookieProvider.getInstance().getCookies()[i]
                if (cookie.persistent) {
                    Logger.d(cookie.name)
                    arr.add(cookie.name + "=" + cookie.value)
                }
                i++
            }
        }
        val cookieString = GsonUtils.toJson(arr)
        val bid: String = UserManager.getInstance().bid.toString()
        val childrenInfo = GsonUtils.toJson(UserManager.getInstance().allSelfChild)

        // The script's return value is ignored; the callback is empty.
        binding.learningForestToolbarWebview.evaluateJavascript(
            "javascript:window.H5Bridge.setCookie('$cookieString','$bid','$childrenInfo')"
        ) { }
        Logger.d("========syncCookie[end]======")
    }

    private fun initWebView() {
        binding.learningForestToolbarWebview.apply {
            // Clearing first keeps a stale bid from surviving if the WebView is set up again.
            mRequestHeaders.clear()
            mRequestHeaders["bid"] = UserManager.getInstance().bid.toString()
            // The loading overlay stays visible until onPageFinished hides it. If the URL is
            // empty, nothing loads and it is never hidden.
            binding.learningForestRlLoading.visible()
    
            setWebViewClient(object : WebViewClient() {
                // Older-API overload. Both overloads send tel: links to the dialer and return true
                // so the WebView does not try to load them; false lets the WebView load every
                // other URL itself.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    if (url.startsWith("tel:")) {
                        handleTelLink(url)
                        return true
                    }
                    return false
                }

                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    val url = request.url.toString()
                    if (url.startsWith("tel:")) {
                        handleTelLink(url)
                        return true
                    }
                    return false
                }

                override fun onPageFinished(view: WebView, url: String) {
                    binding.learningForestRlLoading.gone()
                }

                // Only logs, then falls back to the default handling, which cancels the load.
                override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                    Logger.d(String.format("【onReceivedSslError】 url:%s", error?.url))
                    super.onReceivedSslError(view, handler, error)
                }

                // Unlike the other error callbacks, this one does not call super; the error is
                // only logged.
                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    Logger.d(java.lang.String.format("【onReceivedError】 url:%s", request?.url.toString()))
                    Logger.d(java.lang.String.format("【onReceivedError】 error:%s", error?.description.toString()))
                }

                override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                    Logger.d(java.lang.String.format("【onReceivedHttpError】 url:%s", request?.url.toString()))
                    Logger.d(java.lang.String.format("【onReceivedHttpError】 reasonPhrase:%s", errorResponse?.reasonPhrase))
                    super.onReceivedHttpError(view, request, errorResponse)
                }

                override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                    Logger.d(String.format("【onReceivedError】 desc:%s", description))
                    Logger.d(String.format("【onReceivedError】 url:%s", failingUrl))
                    super.onReceivedError(view, errorCode, description, failingUrl)
                }
            })
            settings.also {
                it.javaScriptEnabled = true
                it.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                it.javaScriptCanOpenWindowsAutomatically = true
                it.builtInZoomControls = true
                it.displayZoomControls = false
                it.useWideViewPort = true
                it.loadWithOverviewMode = true
                it.allowFileAccess = true
                it.textZoom = 100
                // With caching off, every load fetches fresh content from the network.
                it.cacheMode = WebSettings.LOAD_NO_CACHE
                it.domStorageEnabled = true
                it.databaseEnabled = true

                // 混合内容兼容模式（https页面不加载http脚本）
                it.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
            // Exposes JSTools to page scripts as window.android.
            addJavascriptInterface(JSTools(), "android")
            if (!TextUtils.isEmpty(learningForestWebUrl)) {
                loadUrl(learningForestWebUrl, mRequestHeaders)
            }
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; it places no call and needs no
     * call permission.
     */
    private fun handleTelLink(telUrl: String) {
        // 直接打开拨打电话界面
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse(telUrl))
        startActivity(intent)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).run {
            transparentStatusBar()
            keyboardEnable(false)
            statusBarDarkFont(true)
            navigationBarColor(R.color.pure_white)
            init()
        }
        mStatusBarHeight = ImmersionBar.getStatusBarHeight(this)
    }

    /**
     * 跳转上一页
     * 将本方法映射到js桥接方法
     */
    private fun jsBackpress() {
        // Unlike onBackPressed, this does nothing when there is no history, so the page must call
        // close to leave.
        if (binding.learningForestToolbarWebview.canGoBack()) {
            binding.learningForestToolbarWebview.goBack()
        }
    }

    /**
     * Steps back through WebView history first and closes the activity only when there is no
     * history left.
     */
    override fun onBackPressed() {
        if (binding.learningForestToolbarWebview.canGoBack()) {
            binding.learningForestToolbarWebview.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Runs on the main thread because it calls into the WebView. registerEventBus is set to true
     * below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedToWrongQuestionListPage(ev: LearningForestToWrongQuestionListEvent) {
        toWrongQuestionListPage()
    }

    /**
     * 去错题列表页
     * 调用h5的 pest 方法
     */
    private fun toWrongQuestionListPage() {
        // Asks the page to run its pest function, which opens the wrong-question list.
        binding.learningForestToolbarWebview.evaluateJavascript("javascript:window.H5Bridge.pest()"){}
    }

    /**
     * 关闭页面
     * 将本方法映射到js桥接方法
     */
    private fun jsClose() {
        finish()
    }

    private fun jsContact(phoneNumber: String?) {
        // A null or empty number is ignored; "123" becomes "tel:123".
        if (phoneNumber.isNullOrEmpty()) {
            return
        }
        handleTelLink("tel:$phoneNumber")
    }

    private fun jsLog(log :String){
        Logger.d("webviewlog:$log")
    }

    private fun jsShowToast(msg :String) {
        ToastUtil.safelyToastCS(msg, true)
    }

    /**
     * 打开相机
     * 将本方法映射到js桥接方法
     */
    private fun jsOpenCamera() {
        // Shows the notice (its HTML highlights the camera permission) before asking. If the
        // permission is granted, the camera activity opens; if it is denied, an error toast is
        // shown.
        PermissionManager.requestPermissionWithNotice(
            this,
            "即将拍摄作业页面，识别手写答案并进行批改，需要开启<font color = '#FF0000'>相机权限</font>。",
            arrayOf(Manifest.permission.CAMERA),
            {
                startActivity(Intent(this, LearningForestCameraActivity::class.java))
            },
            {
                toastCError("批改需要授予相机权限!")
            }
        );
    }

    private fun jsSyncCookie() {
        // User and cookie data is sent only while the WebView is still on the start URL's origin.
        if (!isOnStartOrigin()) {
            Logger.d("========syncCookie[skip]======")
            return
        }
        syncCookieReal()
    }

    private fun isOnStartOrigin(): Boolean {
        val current = binding.learningForestToolbarWebview.url ?: return false
        val start = Uri.parse(learningForestWebUrl)
        val page = Uri.parse(current)
        if (start.host.isNullOrEmpty()) {
            return false
        }
        return page.scheme.equals(start.scheme, ignoreCase = true) &&
            page.host.equals(start.host, ignoreCase = true) &&
            page.port == start.port
    }


    override val registerEventBus = true

    /**
     * Bridge methods are called on a JavaScript thread, not the main thread. Each one only posts
     * the matching private js* method to mHandler.
     */
    private inner class JSTools {

        @JavascriptInterface
        fun backpress() = runSafely {
            mHandler.post(::jsBackpress)
        }

        @JavascriptInterface
        fun syncCookie() = runSafely {
            mHandler.post(::jsSyncCookie)
        }

        @JavascriptInterface
        fun close() = runSafely {
            mHandler.post(::jsClose)
        }

        @JavascriptInterface
        fun openCamera() = runSafely {
            mHandler.post(::jsOpenCamera)
        }


        @JavascriptInterface
        fun contact(phoneNumber: String) = runSafely {
            // The lambda captures phoneNumber, and jsContact checks it on the main thread.
            mHandler.post {
                jsContact(phoneNumber)
            }
        }

        @JavascriptInterface
        fun log(msg :String) = runSafely {
            mHandler.post {
                jsLog(msg)
            }
        }

        @JavascriptInterface
        fun showToast(msg :String) = runSafely {
            mHandler.post {
                jsShowToast(msg)
            }
        }
    }
}
