package com.jj.o5wang.add_question

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.fenledex.jj.R
import com.jj.common.base.BottomFragmentDialog
import com.jj.common.utils.AppInfoProvider
import com.jj.common.utils.Logger
import com.jj.common.utils.onClick
import com.jj.o5wang.bookinfo.JiexiImg
import com.jj.o5wang.clazz.widget.CirclePagerTitleView
import com.jj.o5wang.manage.ConfigManager
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import org.json.JSONObject
import org.json.JSONTokener

/**
 * 修改答案: one numbered title per sub-question (timu2) of the page; the answer editor page (config tpl
 * "answer_input", as in HomeworkCheckChangeWebInfoDialog) shows the selected one. "修改答案" passes the page's
 * changedAnswer() to onChangeAnswer, "恢复初始答案" passes the original answer (oa) to onResetAnswer.
 */
class HomeworkCheckChangeAnswerDialog : BottomFragmentDialog() {
    private var jiexiImg: JiexiImg? = null
    private var currentIndex: Int = 0
    private var webView: WebView? = null

    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getLayoutId(): Int = R.layout.dialog_o5wang_pigai_edit_answer

    fun setInfo(jiexiImg: JiexiImg, index: Int) {
        this.jiexiImg = jiexiImg
        this.currentIndex = index
        if (webView != null) showItem(index)
    }

    private var onChangeAnswer: ((index: Int, answer: String) -> Unit) = { _, _ -> }

    fun onChangeAnswer(callback: (index: Int, answer: String) -> Unit) {
        this.onChangeAnswer = callback
    }

    private var onResetAnswer: ((index: Int, answer: String) -> Unit) = { _, _ -> }

    fun onResetAnswer(callback: (index: Int, answer: String) -> Unit) {
        this.onResetAnswer = callback
    }

    private fun showItem(index: Int) {
        currentIndex = index
        val item = jiexiImg?.timu2?.getOrNull(index) ?: return
        val data = JSONObject()
        data.put("q", item.q)
        data.put("a", item.a)
        webView?.evaluateJavascript("javascript:setItem(${data})") {}
    }

    override fun init(contentView: View?) {
        val view = contentView ?: return
        val wv = view.findViewById<WebView>(R.id.dialog_pigai_edit_answer_wv)
        webView = wv
        view.findViewById<TextView>(R.id.dialog_pigai_edit_answer_tv_change_answer).onClick {
            wv.evaluateJavascript("javascript:changedAnswer()") { result ->
                var r = result ?: ""
                // evaluateJavascript hands back a JSON-encoded value, so a JS string arrives quoted.
                if (r.length >= 2 && r.startsWith("\"") && r.endsWith("\"")) {
                    r = JSONTokener(r).nextValue() as? String ?: r.substring(1, r.length - 1)
                }
                Logger.d("changedAnswer:$r")
                onChangeAnswer(currentIndex, r)
            }
        }
        view.findViewById<TextView>(R.id.dialog_pigai_edit_answer_tv_reset_answer).onClick {
            val origin = jiexiImg?.timu2?.getOrNull(currentIndex)?.oa ?: return@onClick
            onResetAnswer(currentIndex, origin)
        }
        val indicator = view.findViewById<MagicIndicator>(R.id.dialog_pigai_edit_answer_indictor)
        val navigator = CommonNavigator(requireContext())
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = jiexiImg?.timu2?.size ?: 0

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val title = CirclePagerTitleView(context)
                title.text = "${index + 1}"
                title.setOnClickListener {
                    indicator.onPageSelected(index)
                    indicator.onPageScrolled(index, 0f, 0)
                    showItem(index)
                }
                return title
            }

            override fun getIndicator(context: Context): IPagerIndicator? = null
        }
        indicator.navigator = navigator
        indicator.onPageSelected(currentIndex)

        wv.settings.javaScriptEnabled = true
        wv.settings.domStorageEnabled = true
        wv.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                showItem(currentIndex)
            }
        }
        val headers = mutableMapOf("VERA" to AppInfoProvider.getInstance().versionCode().toString())
        val url = ConfigManager.fetchConfigInternal()?.tpl?.get("answer_input") ?: ""
        wv.loadUrl(url, headers)
    }
}
