/*
 * Shows one web page with a toolbar title. The page comes from a "url" extra or, if that is empty,
 * a "web_file_path" extra. Links open inside the same WebView, and a loading view stays up until a
 * page finishes. Pages can close the screen by calling finish on the "android" JavaScript object,
 * which is passed to the main thread. Back moves through the web history before it leaves.
 */
package com.jj.o5wang.login

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.jj.common.utils.gone
import com.jj.common.utils.onClick
import com.jj.o5wang.base.BaseActivity
import com.fenledex.jj.databinding.ActivityO5wangWebInfoBinding

class WebInfoActivity : BaseActivity<ActivityO5wangWebInfoBinding>() {

    private var title = ""
    private var webUrl = ""
    private var webFilePath = ""

    override fun viewBind(layoutInflater: LayoutInflater): ActivityO5wangWebInfoBinding {
        return ActivityO5wangWebInfoBinding.inflate(layoutInflater)
    }

    override fun init() {
        // A missing extra becomes an empty string, so the isEmpty checks below pick the source.
        title = intent.getStringExtra("title") ?: ""
        webUrl = intent.getStringExtra("url") ?: ""
        webFilePath = intent.getStringExtra("web_file_path") ?: ""
        binding.webInfoToolbarIvBack.onClick {
            finish()
        }
        binding.webInfoToolbarTvTitle.text = title
        initWebView()
    }

    private fun initWebView() {
        val webSettings = binding.webInfoToolbarWvContent.settings
        binding.webInfoToolbarWvContent.webViewClient = object : WebViewClient() {
            // Returning true after loadUrl keeps every link in this view rather than handing it to
            // another app.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }
            override fun onPageFinished(view: WebView, url: String) {
                // Runs for each page that finishes, and hiding an already-gone view has no effect.
                binding.webInfoRlLoading.gone()
            }
        }
        binding.webInfoToolbarWvContent.settings.javaScriptEnabled = true
        binding.webInfoToolbarWvContent.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        binding.webInfoToolbarWvContent.settings.javaScriptCanOpenWindowsAutomatically = true
        // Pinch zoom is on, but the on-screen zoom buttons are hidden.
        webSettings.setBuiltInZoomControls(true)
        webSettings.setDisplayZoomControls(false)
        binding.webInfoToolbarWvContent.settings.useWideViewPort = true
        binding.webInfoToolbarWvContent.settings.loadWithOverviewMode = true
        binding.webInfoToolbarWvContent.settings.allowFileAccess = true
        binding.webInfoToolbarWvContent.settings.pluginState = WebSettings.PluginState.ON
        // Fixed at 100 so the system font size does not rescale the page.
        binding.webInfoToolbarWvContent.settings.textZoom = 100
        // Every load goes to the network instead of the cache.
        binding.webInfoToolbarWvContent.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.webInfoToolbarWvContent.settings.allowFileAccessFromFileURLs = false
        binding.webInfoToolbarWvContent.settings.allowUniversalAccessFromFileURLs = false
        binding.webInfoToolbarWvContent.addJavascriptInterface(JSTools(), "android")
        // A URL wins over a file path. If both are empty, nothing loads and the loading view stays
        // visible.
        if (!TextUtils.isEmpty(webUrl)) {
            loadWebWithUrl(webUrl)
        } else if (!TextUtils.isEmpty(webFilePath)) {
            loadWebWithFilePath(webFilePath)
        }
    }

    private inner class JSTools {
        @JavascriptInterface
        fun finish() {
            // JavascriptInterface calls arrive off the main thread, so finish is posted to the
            // main looper.
            handler.post(Runnable { jsFinish() })
        }
    }

    private val handler = Handler(Looper.getMainLooper())

    private fun jsFinish() {
        finish()
    }

    private fun loadWebWithUrl(url: String) {
        binding.webInfoToolbarWvContent.loadUrl(url)
    }

    private fun loadWebWithFilePath(path: String) {
        binding.webInfoToolbarWvContent.loadUrl(path)
    }

    override fun onBackPressed() {
        if (binding.webInfoToolbarWvContent.canGoBack()) {
            binding.webInfoToolbarWvContent.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
