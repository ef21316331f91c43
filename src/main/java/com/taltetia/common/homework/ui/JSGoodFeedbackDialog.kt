/*
 * Shows a full-height bottom dialog that hosts a WebView page and connects it to native code
 * through an object exposed to JavaScript as "android". Callers pass the URL, ids and optional
 * data through initDatas before init runs, because initWebView loads webUrl only if it is
 * non-empty at that moment. Bridge calls arrive on a WebView thread and are reposted through
 * mHandler to the main thread. When the page reports it is ready, the serialized data goes to
 * window.H5Bridge.setData. A message triggers a feedback POST, and on success the text is sent
 * back through receiveDanmaku. A navigation call opens FeedbackWebActivity, and release clears any
 * pending posts.
 */
package com.taltetia.common.homework.ui

import android.app.Dialog
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AlertDialog

import com.fenledex.jj.R
import com.fenledex.jj.base.BottomFragmentDialog
import com.fenledex.jj.base.CommonSubscriber
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew
import com.fenledex.jj.newutils.ExceptionUtil
import com.fenledex.jj.newutils.dialog.DialogFactory
import com.fenledex.jj.util.Logger
import com.fenledex.jj.util.ToastUtil
import net.pellazo.camera.inner.GsonUtils
import com.taltetia.kt.utils.changeMsg
import com.taltetia.kt.utils.dismissChecked
import com.taltetia.kt.utils.gone
import com.taltetia.kt.utils.showChecked
import com.taltetia.kt.utils.visible
import com.taltetia.zyjl.kotlin.feedback.FeedbackWebActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

/**
 * 好评反馈
 */
class JSGoodFeedbackDialog : BottomFragmentDialog() {

    private var webview: WebView? = null
    private var loading: View? = null
    private var mLoading: AlertDialog? = null
    private var webUrl = ""
    private var uid = ""
    private var timuid = ""
    private var pageName = "home"
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * When the page reports it is ready, this is serialized to JSON with GsonUtils; if it is null,
     * "{}" is sent instead.
     */
    private var feedbackDatas : Any? = null

    override fun applyDialog(dialog: Dialog?) {
        dialog?.run {
            window?.apply {
                // ADJUST_RESIZE shrinks the window above the soft keyboard, so inputs on the page
                // stay visible.
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            }
        }
    }

    override fun getHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun init(view: View?) {
        webview = view?.findViewById(R.id.feedback_toolbar_webview)
        loading = view?.findViewById(R.id.feedback_rl_loading)
        initWebView()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_js_good_feedback
    }

    /**
     * webUrl is read only once, by initWebView, so a URL set after init is never loaded. uid,
     * timuid and data are read later by bridge calls.
     */
    fun initDatas(webUrl: String, uid: String, timuid: String, data: Any?) {
        this.webUrl = webUrl
        this.uid = uid
        this.timuid = timuid
        feedbackDatas = data
    }

    private fun initWebView() {
        webview?.apply {
            // The loading view stays visible until onPageFinished hides it.
            loading?.visible()
            //设置视图客户端，不然跳到系统浏览器
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    loading?.gone()
                }
            }
            settings.run {
                javaScriptEnabled = true
                layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                javaScriptCanOpenWindowsAutomatically = true
                builtInZoomControls = true
                setDisplayZoomControls(false)
                useWideViewPort = true
                loadWithOverviewMode = true
                allowFileAccess = true // 允许访问文件
                textZoom = 100
                cacheMode = WebSettings.LOAD_NO_CACHE
            }

            // Page scripts reach the JSTools methods under the global name "android".
            addJavascriptInterface(JSTools(), "android")
            if (!TextUtils.isEmpty(webUrl)) {
                Logger.d("loadUrl:${webUrl}")
                loadUrl(webUrl)
            }
        }

    }

    /**
     * The WebView calls these methods on a background thread, so each one only checks isDetached
     * and posts the real work to the main-thread handler.
     */
    private inner class JSTools {
        @JavascriptInterface
        fun pageInitSuccess() {
            Logger.d("pageInitSuccess")
            if (isDetached) {
                return
            }
            mHandler.post(Runnable() {
                jsPageInitSuccess()
            })
        }

        @JavascriptInterface
        fun sendMessage(params: String) {
            Logger.d("sendMessage")
            if (isDetached) {
                return
            }
            mHandler.post(Runnable() {
                jsSendMessage(params)
            })
        }

        @JavascriptInterface
        fun navigateTo(url: String) {
            Logger.d("navigateTo")
            if (isDetached) {
                return
            }
            mHandler.post(Runnable() {
                jsNavigateTo(url)
            })
        }
    }

    private fun jsPageInitSuccess() {
        val json = if(feedbackDatas!=null){
            GsonUtils.toJson(feedbackDatas)
        }else "{}"
        Logger.d("jsPageInitSuccess:json=${json}")
        // JSONObject.quote turns the JSON into a JavaScript string literal, so {"a":1} becomes
        // "{\"a\":1}" and setData receives text to parse.
        webview?.evaluateJavascript("javascript:window.H5Bridge.setData(${JSONObject.quote(json)})") {}
    }

    private fun jsSendMessage(params: String) {
        Logger.d("jsSendMessage:${params}")
        var remark = ""
        var content = ""
        // -1 means no type was chosen. It stays -1 if the field is missing, is non-numeric such as
        // "abc", or if parsing throws.
        var text_type = -1
        // 解析失败时保留已读取到的字段
        try {
            JSONObject(params).run {
                remark = if (has("remark")) getString("remark") else ""
                try {
                    content = if (has("content")) getString("content") else ""
                    // getString also accepts a numeric JSON value, so both {"text_type":2} and
                    // {"text_type":"2"} give 2.
                    text_type = if (has("text_type")) getString("text_type").toIntOrNull() ?: -1 else -1
                } catch (e: Throwable) {
                }
            }
        } catch (e: Throwable) {
        }
        Logger.d("jsSendMessage:remark=${remark}")
        Logger.d("jsSendMessage:content=${content}")
        Logger.d("jsSendMessage:text_type=${text_type}")
        // A negative type stops the request and shows a prompt asking the user to pick a danmaku.
        if (text_type < 0) {
            ToastUtil.toastCS("请选择弹幕!", false)
            return
        }
        // Only the content goes back to the page, as {"text": content}.
        val dataDto = linkedMapOf<String, String>()
        dataDto["text"] = content
        loadingShow("发送中")
        // The request runs on the io scheduler, and the callbacks run on the main thread so they
        // can touch the loading dialog and the WebView.
        HttpManagerNew.getInstance().getHttpService().postV2TimuFeedback(timuid, uid, text_type, content)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonSubscriber<Any>() {

                override fun success(data: Any) {
                    loadingHide()
                    ToastUtil.toastCS("发送成功!", true)
                    // The sent text is pushed into the page only after the server has accepted it.
                    webview?.evaluateJavascript("javascript:window.H5Bridge.receiveDanmaku(${JSONObject.quote(GsonUtils.toJson(dataDto))})") {}
                }

                override fun error(ex: Throwable) {
                    loadingHide()
                    ToastUtil.toastCS("${ExceptionUtil.getMessageFromExceptionSafely(ex)}!", false)
                }
            })
    }

    private fun jsNavigateTo(fData: String) {
        var url: String? = null
        try {
            // The argument is expected to look like {"page": "..."}; a parse failure or a missing
            // key leaves url null.
            JSONObject(fData).getString("page").run {
                url = this
            }
        } catch (e: Throwable) {
        }
        if (url == null) {
            ToastUtil.toastCS("参数异常，请重试!", false)
            return
        }
        val toIntent = Intent(context, FeedbackWebActivity::class.java)
        toIntent.putExtra("url", url)
        toIntent.putExtra("uid", uid)
        toIntent.putExtra("timuid", timuid)
        // The page extra is fixed to "gift", while the target taken from the bridge goes in "url".
        toIntent.putExtra("page", "gift")
        startActivity(toIntent)
    }

    private fun jsClosePage() {
        dismissAllowingStateLoss()
    }

    override fun release() {
        super.release()
        // Removes bridge runnables that are still queued, so they do not run after teardown.
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Keeps one loading dialog: it is created on first use, and later calls update its message and
     * show it again. Any exception is swallowed.
     */
    private fun loadingShow(msg: String) {
        try {
            if (mLoading == null) {
                mLoading = DialogFactory.loading2().message(msg).show(context)
            } else {
                mLoading!!.changeMsg(msg)
                mLoading!!.showChecked()
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * dismissChecked is called on the nullable field, so a hide before any show passes null to
     * that extension.
     */
    private fun loadingHide() {
        try {
            mLoading.dismissChecked()
        } catch (e: Throwable) {
        }
    }
}
