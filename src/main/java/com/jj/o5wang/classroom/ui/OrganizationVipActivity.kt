package com.jj.o5wang.classroom.ui

import android.view.LayoutInflater
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.fenledex.jj.databinding.ActivityOrganizationVipBinding
import com.jj.common.utils.gone
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.manage.ConfigManager

/**
 * Member center of the organization: a page of the H5 home app (config tpl "home"), opened at the route
 * given as extra "subPath" (e.g. "#/package-assign?studentId=..."), else at the member-center route.
 */
class OrganizationVipActivity : BaseActivity<ActivityOrganizationVipBinding>() {

    override fun viewBind(layoutInflater: LayoutInflater): ActivityOrganizationVipBinding {
        return ActivityOrganizationVipBinding.inflate(layoutInflater)
    }

    override fun init() {
        val webView = binding.webInfoToolbarWvContent
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                binding.webInfoRlLoading.gone()
            }
        }
        webView.settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            textZoom = 100
            cacheMode = WebSettings.LOAD_NO_CACHE
        }
        val home = ConfigManager.fetchConfigInternal()?.tpl?.get("home") ?: ""
        val subPath = intent.getStringExtra("subPath") ?: "#/vip"
        if (home.isNotEmpty()) {
            webView.loadUrl(home.substringBefore('#') + subPath)
        }
    }

    override fun onBackPressed() {
        if (binding.webInfoToolbarWvContent.canGoBack()) {
            binding.webInfoToolbarWvContent.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
