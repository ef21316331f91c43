package com.jj.o5wang.classroom.ui

import android.view.LayoutInflater
import android.webkit.WebSettings
import android.webkit.WebViewClient
import com.fenledex.jj.databinding.ActivityZyjlHomeworkCheckRecordBinding
import com.fenledex.jj.provider.ConfigProvider
import com.jj.common.utils.gone
import com.jj.common.utils.onClick
import com.jj.o5wang.base.BaseActivity

/**
 * Homework check records: the H5 page of config tpl "check_record", opened from the homework check camera.
 */
class ZyjlHomeworkCheckRecordActivity : BaseActivity<ActivityZyjlHomeworkCheckRecordBinding>() {

    override fun viewBind(layoutInflater: LayoutInflater): ActivityZyjlHomeworkCheckRecordBinding {
        return ActivityZyjlHomeworkCheckRecordBinding.inflate(layoutInflater)
    }

    override fun init() {
        binding.wrongQuestionDetailToolbarIvBack.onClick {
            finish()
        }
        binding.wrongQuestionDetailToolbarTvEdit.gone()
        binding.wrongQuestionDetailToolbarTvTitle.text = "检查记录"
        val webView = binding.wrongQuestionDetailWvContent
        webView.webViewClient = WebViewClient()
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            textZoom = 100
            cacheMode = WebSettings.LOAD_NO_CACHE
        }
        val url = ConfigProvider.getInstance().configInternal?.tpl?.get("check_record") ?: ""
        if (url.isNotEmpty()) {
            webView.loadUrl(url)
        }
    }

    override fun onBackPressed() {
        if (binding.wrongQuestionDetailWvContent.canGoBack()) {
            binding.wrongQuestionDetailWvContent.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
