/*
 * Shows a bottom dialog hosting a web page that edits either a question's answer or its wrong
 * reason, then returns the edited text through a callback. setInfo must be called before the view
 * is built, because init reads questionDetail, currentIndex and isWrongReason while setting up.
 * init configures the WebView and loads the URL from the config's "answer_input" template, sending
 * a version header. When the page finishes loading, the current value is pushed in through
 * setItem. Save calls the page's changedAnswer(), unwraps the JSON string result and passes it to
 * onChangeAnswer along with currentIndex.
 */
package com.jj.o5wang.add_question

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.jj.common.base.BottomFragmentDialog
import com.jj.common.utils.AppInfoProvider
import com.jj.common.utils.Logger
import com.jj.common.utils.onClick
import com.jj.o5wang.http.Config
import com.jj.o5wang.manage.ConfigManager
import com.fenledex.jj.R
import org.json.JSONObject
import org.json.JSONTokener
import java.util.HashMap

class HomeworkCheckChangeWebInfoDialog : BottomFragmentDialog() {
    /**
     * Headers for the page load, built once in init and reused if init runs again on the same
     * instance.
     */
    private var mRequestHeaders: MutableMap<String, String>? = null
    private var questionDetail: QuestionDetailInfo? = null
    /**
     * Returned unchanged to onChangeAnswer so the caller knows which slot was edited.
     */
    private var currentIndex: Int = 0
    /**
     * Chooses the title and which html_data key is sent to the page: "wrong_reason" under "q" when
     * true, "answer" under "a" when false.
     */
    private var isWrongReason: Boolean = false

    override fun applyDialog(dialog: Dialog?) {
        dialog?.window?.let {
            // Resizes the window when the keyboard opens, so the web editor stays above it.
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getLayoutId(): Int = R.layout.dialog_o5wang_pigai_edit_web_info

    /**
     * With only questionDetail given, index defaults to 0 and the dialog edits the answer.
     */
    fun setInfo(questionDetail: QuestionDetailInfo?, index: Int = 0, isWrongReason: Boolean = false) {
        this.questionDetail = questionDetail
        this.currentIndex = index
        this.isWrongReason = isWrongReason
    }

    private var onResetAnswer: ((index: Int, answer: String) -> Unit) = { _, _ ->
    }

    fun onResetAnswer(callback: (index: Int, answer: String) -> Unit = { _, _ -> }) {
        this.onResetAnswer = callback
    }

    private var onChangeAnswer: ((index: Int, answer: String) -> Unit) = { _, _ ->
    }

    /**
     * Replaces any earlier callback; calling it with no argument sets a no-op.
     */
    fun onChangeAnswer(callback: (index: Int, answer: String) -> Unit = { _, _ -> }) {
        this.onChangeAnswer = callback
    }


    override fun init(contentView: View?) {
        contentView?.let {

            it.findViewById<TextView>(R.id.dialog_add_question_info_tv_title).text = if (isWrongReason){
                "编辑错因"
            }else{
                "编辑答案"
            }
            val wv = it.findViewById<WebView>(R.id.dialog_pigai_edit_answer_wv)
            it.findViewById<TextView>(R.id.dialog_pigai_edit_answer_tv_cancel).onClick {
                dismissAllowingStateLoss()
            }
            it.findViewById<TextView>(R.id.dialog_pigai_edit_answer_tv_save).onClick {
                // evaluateJavascript delivers the script's value serialized as JSON, so a string
                // result arrives wrapped in quotes and escaped.
                wv?.evaluateJavascript("javascript:changedAnswer()") { result ->
                    Logger.d("execResult:${result}")
                    Logger.d("execResult:${result.first()}")
                    var r = result
                    // A quoted result such as "a\nb" is decoded to a, a newline and b. Non-string
                    // results such as null or a number pass through as their raw text.
                    if (r.length >= 2 && r.startsWith("\"") && r.endsWith("\"")) {
                        r = JSONTokener(r).nextValue() as? String ?: r
                    }
                    Logger.d("execResult(result):${r}")
                    // The dialog stays open after saving; only cancel dismisses it here.
                    onChangeAnswer(currentIndex, r)
                }
            }
            // The "VERA" header carries the app version code and is added only on first creation.
            if (mRequestHeaders == null) {
                //构建一个新的Map
                mRequestHeaders = HashMap<String, String>()

                val versionCode = AppInfoProvider.getInstance().versionCode()

                mRequestHeaders?.put("VERA", versionCode.toString())
            }

            val wvs = wv!!.settings
            wvs.javaScriptEnabled = true // JS支持
            wvs.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            wvs.javaScriptCanOpenWindowsAutomatically = true
            wvs.useWideViewPort = true
            wvs.loadWithOverviewMode = true
            // 禁止 file: 页面中的 JS 读取其他文件
            wvs.allowFileAccessFromFileURLs = false
            wvs.allowUniversalAccessFromFileURLs = false
            //允许file:加载
            wvs.allowFileAccess=true

            wvs.pluginState = WebSettings.PluginState.ON

            // A minimum of 1 effectively removes the font-size floor, so the page's own small
            // sizes are kept.
            wvs.minimumFontSize = 1
            wvs.minimumLogicalFontSize = 1
            wvs.textZoom = 100

            wvs.setSupportZoom(true)
            wvs.builtInZoomControls = true
            wvs.displayZoomControls = false
            // No cache, so each opening fetches the template fresh.
            wvs.cacheMode = WebSettings.LOAD_NO_CACHE

            wvs.domStorageEnabled = true
            wvs.databaseEnabled = true

            wvs.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            wv.webViewClient = object : WebViewClient() {

                // Loads every link in this same WebView and returns true, so navigation never
                // leaves the dialog.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

                    view.loadUrl(url)

                    return true
                }

                // Runs after every finished load, including pages reached by navigation, so the
                // value is sent again each time. In answer mode the page receives {"a":"..."}. A
                // missing detail or key sends an empty string.
                override fun onPageFinished(view: WebView, url: String) {
                    val data = JSONObject()
                    if (isWrongReason){
                        data.put("q", questionDetail?.html_data?.get("wrong_reason") ?: "")
                    }else {
                        data.put("a", questionDetail?.html_data?.get("answer") ?: "")
                    }
                    wv.evaluateJavascript("javascript:setItem(${data})") {
                    }
                }
            }
            val config: Config? = ConfigManager.fetchConfigInternal()
            var url: String = ""
            if (config != null) {
                // With no config or no template entry, url stays empty.
                url = config.tpl.get("answer_input") as String? ?: ""
                com.jj.o5wang.bookinfo.compat.Logger.d("服务端返回的URL:$url")
            }
            wv.loadUrl(url, mRequestHeaders!!)
        }
    }

}
