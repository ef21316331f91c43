package com.jj.o5wang.bookinfo

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.viewpager.widget.PagerAdapter
import com.jj.common.interf.OnRequestListener
import com.jj.common.utils.AppInfoProvider
import com.jj.common.utils.isNetworkConnected
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.bookinfo.compat.JiexiFeedbackHelper
import com.jj.o5wang.bookinfo.compat.Logger
import com.jj.o5wang.bookinfo.helper.HomeworkRecordHelper
import com.jj.o5wang.bookinfo.helper.ListUtils
import com.jj.o5wang.bookinfo.helper.ToastUtil
import com.jj.o5wang.clazz.widget.LazyViewPager
import com.jj.o5wang.manage.ConfigManager
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangHomeworkRecord4Binding
import net.pellazo.camera.inner.GsonUtils

// This file shows part of the class HomeworkRecord4Activity: its private pager adapter that
// shows the answer analysis pages, with their web views, loading and error states, and the
// JavaScript bridge. The members used here but declared in other parts of the class:
// private inner class JSToolsV2
class HomeworkRecord4Activity : BaseActivity<ActivityO5wangHomeworkRecord4Binding>() {
    companion object {
    }

    var mVpAnswerDetail: LazyViewPager? = null
    private var mJiexiDetailAdapter: JiexiDetailPagerAdapter? = null
    private var mPaied = false

    /*****
     * -
     * 作业解析 h5 的Adapter
     */
    private inner class JiexiDetailPagerAdapter : PagerAdapter() {
        /**
         * A shared no-op callback; script results are ignored.
         */
        var jsValCallback = ValueCallback<String> { }
        private var mDatas: List<Question>? = null
        private var mMarginBottom: Int = 0
        private val mWebViewCaches = SparseArray<WebView>()
        private val mErrorViewCaches = SparseArray<View>()
        private var mPage: Int = 0
        fun reset() {
            mJiexiDetaionInfoCaches.clear()
        }

        fun getCurrentShowingTimuId(): String? {
            val pager = mVpAnswerDetail!!
            val position = pager.currentItem
            // Returns null while the pager's position lies outside the data, for example before
            // data is set.
            if (position < 0 || mDatas == null || position >= mDatas!!.size) {
                return null
            }
            val question = mDatas!![position]
            return question.timuid
        }

        fun getJiexiDetailInfo(index: Int): JiexiDetailInfo {
            // Throws if no analysis is cached for this index.
            return mJiexiDetaionInfoCaches[index]
        }

        fun showFeedbackBtn(position: Int) {
            val webView = mWebViewCaches[position] ?: return
            webView.evaluateJavascript("javascript:showFeedbackBtn()", jsValCallback)
        }

        fun snapWebView(page: Int): Bitmap? {
            val webView = mWebViewCaches[page]
            return if (webView != null) {
                JiexiFeedbackHelper.getInstance().snapWebView(webView)
            } else null
        }

        fun hideNeedPayLayout() {
            // Unlocks the analysis on every page that currently exists; pages created later rely
            // on the paid state in initJiexiDetail.
            val size = mWebViewCaches.size()
            for (i in 0 until size) {
                val vv = mWebViewCaches.valueAt(i)
                vv.evaluateJavascript("javascript:showAnalysis()", jsValCallback)
            }
        }

        val mWebViewFeedbacks: MutableMap<JSToolsV2, OnRequestListener<Any>?> = HashMap()
        private val mWebViewJSTools = SparseArray<JSToolsV2>()
        private var mRequestHeaders: MutableMap<String, String>? = null
        /*****
         * 丢弃当前题的缓存解析并刷新页面
         */
        fun onRequestJiexiVideo() {
            val currentIndex = mVpAnswerDetail!!.currentItem
            if (currentIndex < 0 || mDatas == null || currentIndex >= mDatas!!.size) return
            // Dropping the cached analysis forces fetchJiexiDetailInfo to request it again when
            // the page is rebuilt.
            mJiexiDetaionInfoCaches.remove(currentIndex)
            mJiexiDetailAdapter?.run {
                notifyDataSetChanged()
            }
        }

        /***
         * 视频购买成功
         */
        fun onJiexiVideoPurchased() {
            // Resets the preview percentage on every cached analysis.
            val size = mJiexiDetaionInfoCaches.size()
            for (i in 0 until size) {
                val vv = mJiexiDetaionInfoCaches.valueAt(i)
                vv?.setVideo_preview_percent(0)
            }
        }

        fun hideFeedbackBtn(position: Int) {
            val webView = mWebViewCaches[position] ?: return
            webView.evaluateJavascript("javascript:hideFeedbackBtn()", jsValCallback)
        }

        fun getWebView(position: Int): WebView {
            // Throws if the page is not currently instantiated, since the non-null return type
            // rejects a missing entry.
            return mWebViewCaches[position]
        }

        fun onJiexiPaied() {}
        fun setDatas(data: List<Question>?) {
            mDatas = data
        }

        /*****
         * * 缓存
         */
        val mJiexiDetaionInfoCaches = SparseArray<JiexiDetailInfo>()
        fun fetchJiexiDetailInfo(index: Int, listener: OnRequestListener<JiexiDetailInfo>) {
            Logger.d("fetchJiexiDetailInfo")
            // index must be within mDatas, and mDatas must be set, otherwise this throws. A cache
            // hit answers the listener at once, without a request.
            val question = mDatas!![index]
            val detailInfo = mJiexiDetaionInfoCaches[index]
            if (detailInfo != null) {
                listener.onSuccess(detailInfo)
                return
            }
            Logger.d("fetchJiexiDetailInfo:index=$index")
            HomeworkRecordHelper.getInstance().fetchAnswer(
                this@HomeworkRecord4Activity,question.timuid,
                FetchJiexiDetailInfoCallback(
                    this,
                    index,
                    listener
                )
            )
        }

        /***
         * 初始化webview,
         */
        @SuppressLint("SetJavaScriptEnabled")
        fun initWebView(
            position: Int,
            mWebView: WebView,
            callback: OnRequestListener<Any>?
        ) {
            Logger.d("initWebView")
            // Headers are built once per adapter and reused by every page; VERA carries the app
            // version code.
            if (mRequestHeaders == null) {
                mRequestHeaders = HashMap()
                val versionCode = AppInfoProvider.getInstance().versionCode()
                mRequestHeaders!!["VERA"] = versionCode.toString()
            }
            mWebView.settings.javaScriptEnabled = true
            mWebView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN //支持内容重新布局
            mWebView.settings.javaScriptCanOpenWindowsAutomatically = true //支持通过JS打开新窗口
            mWebView.settings.useWideViewPort = true //将图片调整到适合webView的大小
            mWebView.settings.loadWithOverviewMode = true // 缩放至屏幕的大小
            mWebView.settings.allowFileAccessFromFileURLs = false
            mWebView.settings.allowUniversalAccessFromFileURLs = false
            mWebView.settings.allowFileAccess = true
            mWebView.settings.pluginState = WebSettings.PluginState.ON //支持插件
            mWebView.settings.setSupportZoom(true)
            mWebView.settings.setBuiltInZoomControls(true) //设置内置的缩放控件，若为false，则该WebView不可缩放
            mWebView.settings.setDisplayZoomControls(false) //隐藏原生的缩放控件
            // Font size floors at 1 and text zoom is fixed at 100 percent.
            mWebView.settings.minimumFontSize = 1
            mWebView.settings.minimumLogicalFontSize = 1
            mWebView.settings.textZoom = 100
            mWebView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            if (AppInfoProvider.getInstance().devVersion()) {
                // 2 is LOAD_NO_CACHE for development builds; 1 is LOAD_CACHE_ELSE_NETWORK
                // otherwise.
                mWebView.settings.cacheMode = 2
            } else {
                mWebView.settings.cacheMode = 1
            }
            val cacheDirPath: String = applicationContext.cacheDir.path

            // The start time goes to InitWebViewClient together with the same callback.
            val currentTimeMillis = System.currentTimeMillis()
            val finalJSTools = JSToolsV2()
            // The web view must already be in mWebViewCaches (instantiateItem puts it there before
            // calling this) so its JSToolsV2 is stored under the page key and destroyItem can
            // release it. A reload replaces that page's entry with the new instance.
            val index = mWebViewCaches.indexOfValue(mWebView)
            if (index >= 0) {
                val key = mWebViewCaches.keyAt(index)
                mWebViewJSTools.put(key, finalJSTools)
            }
            mWebViewFeedbacks[finalJSTools] = callback
            // Exposes the bridge to page scripts as the global object "android".
            mWebView.addJavascriptInterface(finalJSTools, "android")
            mWebView.webViewClient = InitWebViewClient(currentTimeMillis, callback)

            val config = ConfigManager.fetchConfigInternal()
            // Without a config or a "timu_detail" template nothing is loaded, and the web view's
            // visibility is left unchanged.
            if (config == null || config.tpl== null) {
                return
            }
            val uri: String = config.tpl.get("timu_detail") ?: ""
            Logger.d("服务端返回的URL:$uri")
            if (uri.isEmpty()) {
                return
            }
            mWebView.visibility= View.VISIBLE
            Logger.d("[DEBUGX]mWebView.loadUrl(url,header)")
            mWebView.loadUrl(uri, mRequestHeaders!!)
        }

        override fun getCount(): Int {
            // A null or empty list gives no pages.
            return if (ListUtils.isEmpty(mDatas)) 0 else mDatas!!.size
        }

        override fun isViewFromObject(view: View, o: Any): Boolean {
            return view === o
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val contentView =
                LayoutInflater.from(container.context).inflate(
                    R.layout.item_o5wang_vp_remedial_homework_detail,
                    container,
                    false
                )
            Logger.d("instantiateItem:$position")
            val loadLayout =
                contentView.findViewById<View>(R.id.item_vp_remedial_homework_detail_rl_loading)
            val errLayout =
                contentView.findViewById<View>(R.id.item_vp_remedial_homework_detail_fl_error)
            val reloadTv =
                contentView.findViewById<View>(R.id.item_vp_remedial_homework_detail_tv_reload)
            // Both caches are keyed by pager position and cleared in destroyItem, so they only
            // hold pages that currently exist.
            mErrorViewCaches.put(position, errLayout)
            val webView = contentView.findViewById<WebView>(R.id.progressWebView)
            val finalContentView = contentView
            mWebViewCaches.put(position, webView)
            reloadTv.setOnClickListener {
                // Offline, the error view stays and only a toast is shown. Otherwise the loading
                // view replaces it and the page is initialised again with the reload callback.
                if(!isNetworkConnected()){
                    ToastUtil.toastCS( "请求失败，请检查网络连接!", false)
                    return@setOnClickListener
                }
                loadLayout.visibility = View.VISIBLE
                errLayout.visibility = View.GONE
                initWebView(
                    position,
                    webView,
                    ReloadWebViewCallback(
                        this,
                        position,
                        loadLayout,
                        finalContentView,
                        webView,
                        errLayout
                    )
                )
            }
            initWebView(
                position,
                webView,
                WebViewLoadCallback(
                    this,
                    position,
                    loadLayout,
                    finalContentView,
                    webView,
                    errLayout
                )
            )
            container.addView(contentView)
            return contentView
        }
        fun initJiexiDetail(
            contentView: View?,
            jiexiDetailInfo: JiexiDetailInfo?,
            webView: WebView?
        ) {
            Logger.d("initJiexiDetail:result=" + GsonUtils.toJson(jiexiDetailInfo))
            if (jiexiDetailInfo == null || webView == null) {
                return
            }
            val jiexiDetaiInfo = GsonUtils.toJson(jiexiDetailInfo)
            // Removes every "###_###" marker from the JSON before it is inlined into the script
            // call.
            val replace = jiexiDetaiInfo.replace("###_###".toRegex(), "")

            Logger.d("json=$replace")
            // Order matters: setQuestion gives the page its data, parse2 renders it, then either
            // showAnalysis or needVip picks what is visible.
            webView.evaluateJavascript(
                "javascript:setQuestion($replace)",
                jsValCallback
            )
            // The local paid flag unlocks every page, even when the item's has_buy is 0 or less.
            val hasBuy = mPaied || jiexiDetailInfo.has_buy > 0
            webView.evaluateJavascript("javascript:parse2()", jsValCallback)
            if (hasBuy) {
                webView.evaluateJavascript("javascript:showAnalysis()", jsValCallback)
            } else {
                webView.evaluateJavascript("javascript:needVip()", jsValCallback)
            }
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
            mErrorViewCaches.remove(position)
            mWebViewCaches.remove(position)
            val finalJSTools = mWebViewJSTools[position] ?: return
            mWebViewJSTools.remove(position)
            if (mWebViewFeedbacks
                    .containsKey(finalJSTools)
            ) {
                mWebViewFeedbacks.remove(finalJSTools)
            }
        }

        /**
         * Every notifyDataSetChanged() destroys and re-creates all pages, so a page whose cached
         * analysis was removed is rebuilt and fetches it again.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }
    }


}
