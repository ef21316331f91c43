package com.jj.o5wang.classroom.ui

import android.graphics.Bitmap
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.viewpager.widget.PagerAdapter
import com.jj.common.interf.OnRequestListener
import com.jj.common.utils.AppInfoProvider
import com.jj.common.utils.Logger
import com.jj.common.utils.isNetworkConnected
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.bookinfo.JiexiDetailInfo
import com.jj.o5wang.bookinfo.Question
import com.jj.o5wang.bookinfo.compat.JiexiFeedbackHelper
import com.jj.o5wang.bookinfo.helper.HomeworkRecordHelper
import com.jj.o5wang.bookinfo.helper.ListUtils
import com.jj.o5wang.bookinfo.helper.ToastUtil
import com.jj.o5wang.clazz.widget.LazyViewPager
import com.jj.o5wang.http.Config
import com.jj.o5wang.manage.ConfigManager
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangHomeworkDetail2Binding
import net.pellazo.camera.inner.GsonUtils

class HomeworkDetail2Activity : BaseActivity<ActivityO5wangHomeworkDetail2Binding>() {
    private var mVpAnswerDetail: LazyViewPager? = null
    private var mJiexiDetailAdapter: JiexiDetailPagerAdapter? = null
    private var mPaied = false
    private var mRequestHeaders: Map<String, String>? = null

    /**
     * JavaScript return values are discarded. Scripts are run only for their side effects.
     */
    private val jsValCallback = ValueCallback<String> {}
    /**
     * 解析相关页面适配器
     */
    private inner class JiexiDetailPagerAdapter : PagerAdapter() {
        private val mWebViewCaches = SparseArray<WebView>()
        private val mErrorViewCaches = SparseArray<View>()
        val mWebViewFeedbacks: MutableMap<JSToolsV2, OnRequestListener<Any>?> = HashMap()
        private val mWebViewJSTools = SparseArray<JSToolsV2>()
        private var mDatas: List<Question>? = null
        private var mMarginBottom = 0
        private var mPage = 0
        private var mRequestHeaders: MutableMap<String, String>? = null
        internal val mJiexiDetaionInfoCaches = SparseArray<JiexiDetailInfo>()
        var jsValCallback = ValueCallback<String> {}
        fun reset() {
            mJiexiDetaionInfoCaches.clear()
        }

        /**
         * Returns null when there is no data or the pager's current item is outside the list.
         */
        fun getCurrentShowingTimuId(): String? {
            val currentItem = getMVpAnswerDetail()!!.currentItem
            return if (currentItem < 0 || mDatas == null || currentItem >= mDatas!!.size) {
                null
            } else mDatas!![currentItem].timuid
        }

        fun getJiexiDetailInfo(index: Int): JiexiDetailInfo {
            return mJiexiDetaionInfoCaches[index]
        }

        fun showFeedbackBtn(index: Int) {
            val webView = mWebViewCaches[index] ?: return
            webView.evaluateJavascript("javascript:showFeedbackBtn()", jsValCallback)
        }

        fun snapWebView(index: Int): Bitmap? {
            val webView = mWebViewCaches[index]
            return if (webView != null) JiexiFeedbackHelper.getInstance().snapWebView(webView) else null
        }

        /**
         * Only pages currently instantiated are reached. Pages created later decide through
         * initJiexiDetail.
         */
        fun hideNeedPayLayout() {
            val len = mWebViewCaches.size()
            for (i in 0 until len) {
                val webView = mWebViewCaches.valueAt(i)
                webView.evaluateJavascript("javascript:showAnalysis()", jsValCallback)
            }
        }

        fun onRequestJiexiVideo() {
            val currentItem = getMVpAnswerDetail()!!.currentItem
            if (currentItem < 0 || mDatas == null || currentItem >= mDatas!!.size) {
                return
            }
            // Dropping the cached detail forces the next fetch for this position to go to the
            // network.
            mJiexiDetaionInfoCaches.remove(currentItem)
            mJiexiDetailAdapter?.notifyDataSetChanged()
        }

        fun onJiexiVideoPurchased() {
            val len = mJiexiDetaionInfoCaches.size()
            for (i in 0 until len) {
                val valueAt = mJiexiDetaionInfoCaches.valueAt(i)
                // Only details still cached are updated. Evicted ones get fresh values when they
                // are fetched again.
                valueAt?.video_preview_percent = 0
            }
        }

        fun hideFeedbackBtn(index: Int) {
            val webView = mWebViewCaches[index] ?: return
            webView.evaluateJavascript("javascript:hideFeedbackBtn()", jsValCallback)
        }

        fun getWebView(index: Int): WebView {
            return mWebViewCaches[index]
        }

        fun setDatas(datas: List<Question>?) {
            mDatas = datas
        }

        /**
         * A cached detail is delivered synchronously. On a miss it is fetched by timuid and cached
         * only on success, so a failed fetch is retried on the next call. mDatas must be set and
         * index must be in range.
         */
        fun fetchJiexiDetailInfo(index: Int, listener: OnRequestListener<JiexiDetailInfo>) {
            Logger.d("fetchJiexiDetailInfo")
            val current = mDatas!![index]
            val result = mJiexiDetaionInfoCaches[index]
            if (null != result) {
                listener.onSuccess(result)
            } else {
                Logger.d("fetchJiexiDetailInfo:index=" + index)
                val ctx = this@HomeworkDetail2Activity
                HomeworkRecordHelper.getInstance().fetchAnswer(ctx, current.timuid, FetchJiexiDetailInfoListener(this, index, listener))
            }
        }

        fun initWebView(position: Int, mWebView: WebView, callback: OnRequestListener<Any>?) {
            Logger.d("initWebView")
            // The header map is built once and shared by every page; "VERA" carries the app
            // version code.
            if (null == mRequestHeaders) {
                mRequestHeaders = HashMap()
                val versionCode = AppInfoProvider.getInstance().versionCode()
                mRequestHeaders!!["VERA"] = versionCode.toString()
            }
            mWebView.settings.javaScriptEnabled = true
            mWebView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            mWebView.settings.javaScriptCanOpenWindowsAutomatically = true
            mWebView.settings.useWideViewPort = true
            mWebView.settings.loadWithOverviewMode = true
            mWebView.settings.allowFileAccessFromFileURLs = false
            mWebView.settings.allowUniversalAccessFromFileURLs = false
            mWebView.settings.allowFileAccess = true
            mWebView.settings.pluginState = WebSettings.PluginState.ON
            mWebView.settings.setSupportZoom(true)
            mWebView.settings.builtInZoomControls = true
            mWebView.settings.displayZoomControls = false
            mWebView.settings.minimumFontSize = 1
            mWebView.settings.minimumLogicalFontSize = 1
            mWebView.settings.textZoom = 100
            mWebView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            // Dev builds always hit the network. Other builds serve a cached copy of the template
            // when one exists.
            if (AppInfoProvider.getInstance().devVersion()) {
                mWebView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            } else {
                mWebView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            }

            val cacheDirPath = applicationContext.cacheDir.path
            val sysApiVersion = System.currentTimeMillis()
            val tools = JSToolsV2()
            // 找出序号
            val indexOfValue: Int = mWebViewCaches.indexOfValue(mWebView)
            if (0 <= indexOfValue) {
                val keyAt: Int = mWebViewCaches.keyAt(indexOfValue)
                mWebViewJSTools.put(keyAt, tools)
            }
            mWebViewFeedbacks[tools] = callback
            mWebView.addJavascriptInterface(tools, "android")
            mWebView.webViewClient = InitWebViewClient(sysApiVersion, callback)
            val config: Config? = ConfigManager.fetchConfigInternal()
            // With no template config or an empty URL, nothing is loaded and the callback is never
            // invoked, so the page's loading or error views are not updated.
            if (config?.tpl == null) {
                return
            }

            var url = config.tpl?.get("timu_detail") as String?
            if (null == url) {
                url = ""
            }
            Logger.d("服务端返回的URL:$url")
            if (TextUtils.isEmpty(url)) {
                return
            }
            // The flag is appended with '&', so the "timu_detail" template is expected to already
            // carry a query string.
            url += "&hide_btn=1"
            mWebView.setVisibility(View.VISIBLE);
            Logger.d("[DEBUGX]mWebView.loadUrl(url,header)")
            mWebView.loadUrl(url, mRequestHeaders!!)
        }

        override fun getCount(): Int {
            return if (ListUtils.isEmpty(mDatas)) 0 else mDatas!!.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val contentView = LayoutInflater.from(container.context).inflate(R.layout.item_o5wang_vp_remedial_homework_detail, container, false)
            Logger.d("instantiateItem:$position")
            val loadingView = contentView.findViewById<View>(R.id.item_vp_remedial_homework_detail_rl_loading)
            val errorView = contentView.findViewById<View>(R.id.item_vp_remedial_homework_detail_fl_error)
            val retryView = contentView.findViewById<View>(R.id.item_vp_remedial_homework_detail_tv_reload)
            mErrorViewCaches.put(position, errorView)
            val webView = contentView.findViewById<WebView>(R.id.progressWebView)
            // The WebView must be in mWebViewCaches before initWebView runs. Otherwise
            // indexOfValue finds no key, no JSToolsV2 is stored for the position, and destroyItem
            // cannot remove that page's entry from mWebViewFeedbacks.
            mWebViewCaches.put(position, webView)
            retryView.setOnClickListener {
                // Without a network, the retry is refused before any view state changes.
                if (!isNetworkConnected()) {
                    ToastUtil.toastCS("请求失败，请检查网络连接!", false)
                    return@setOnClickListener
                }
                loadingView.visibility = View.VISIBLE
                errorView.visibility = View.GONE
                initWebView(position, webView, ReloadWebViewCallback(position, loadingView, contentView, webView, errorView))
            }
            initWebView(position, webView, InitialWebViewCallback(position, loadingView, contentView, webView, errorView))
            container.addView(contentView)
            return contentView
        }

        fun initJiexiDetail(contentView: View?, result: JiexiDetailInfo?, mWebView: WebView?) {
            Logger.d("initJiexiDetail:result=" + GsonUtils.toJson(result))
            if (null == result || null == mWebView) {
                return
            }
            // The "###_###" marker is stripped from the serialized JSON, which is then inlined as
            // the argument of setQuestion.
            val json = GsonUtils.toJson(result).replace("###_###".toRegex(), "")
            Logger.d("json=$json")
            mWebView.evaluateJavascript("javascript:setQuestion($json)", jsValCallback)
            // 已付费或单题已购买时直接显示解析
            val payMode = (mPaied
                    || result.has_buy > 0)
            // Order matters: setQuestion supplies the data, parse2 renders it, and only then is
            // the analysis or the VIP prompt shown.
            mWebView.evaluateJavascript("javascript:parse2()", jsValCallback)
            if (payMode) {
                mWebView.evaluateJavascript("javascript:showAnalysis()", jsValCallback)
            } else {
                mWebView.evaluateJavascript("javascript:needVip()", jsValCallback)
            }
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
            mErrorViewCaches.remove(position)
            mWebViewCaches.remove(position)
            // The JS tools object is the key into mWebViewFeedbacks, so it is read before its
            // position mapping is dropped.
            val jsTools = mWebViewJSTools[position]
            mWebViewJSTools.remove(position)
            if (jsTools != null) {
                mWebViewFeedbacks.remove(jsTools)
            }
        }

        /**
         * POSITION_NONE makes every notifyDataSetChanged() destroy and re-create all live pages,
         * so each page reloads its WebView and fetches its detail again. onRequestJiexiVideo
         * depends on this to refresh the current page.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        fun onJiexiPaied() {}

    }

    /**
     * This wrapper fills the adapter's cache before forwarding success. Failures pass straight
     * through and leave no cache entry.
     */
    private inner class FetchJiexiDetailInfoListener(private val pagerAdapterInner: JiexiDetailPagerAdapter, private val index: Int, private val originListener: OnRequestListener<JiexiDetailInfo>) : OnRequestListener<JiexiDetailInfo> {
        override fun onSuccess(result: JiexiDetailInfo) {
            pagerAdapterInner.mJiexiDetaionInfoCaches.put(index, result)
            originListener.onSuccess(result)
        }

        override fun onFailure(statuCode: Int, errMsg: String) {
            originListener.onFailure(statuCode, errMsg)
        }

    }

    private inner class InitialWebViewCallback(private val position: Int, private val loadingView: View, private val contentView: View, private val webView: WebView, private val errorView: View) : OnRequestListener<Any> {
        override fun onSuccess(result: Any) {
            Logger.e("初始化成功，下载HTML再此")
            // The UI update is posted and skipped once the pager is detached, so a load finishing
            // after the screen closes touches no views.
            mVpAnswerDetail?.post(Runnable {
                if (mVpAnswerDetail?.isAttachedToWindow != true) {
                    return@Runnable
                }
                loadingView.visibility = View.GONE
                webView.visibility = View.VISIBLE
                errorView.visibility = View.GONE
                mMainThreadHandler.sendEmptyMessage(MSG_WEBVIEW_FEEDBACK_VISIBLE)
                // Details are requested only when this position has none cached, which avoids a
                // second fetch after a reload.
                if (null == mJiexiDetailAdapter?.mJiexiDetaionInfoCaches?.get(position)) {
                    mMainThreadHandler.sendEmptyMessageDelayed(MSG_FETCH_JIEXIS, MSG_FETCH_JIEXIS_DELAY_PER_ITEM)
                }
            })
        }

        override fun onFailure(statuCode: Int, errMsg: String) {
            Logger.e("初始化失败")
            Logger.d("不处理")
            // Unlike onSuccess, the views are changed directly on the calling thread. Only the
            // feedback message is posted.
            loadingView.visibility = View.GONE
            webView.visibility = View.GONE
            errorView.visibility = View.VISIBLE
            mVpAnswerDetail?.post(Runnable {
                if (mVpAnswerDetail?.isAttachedToWindow != true) {
                    return@Runnable
                }
                mMainThreadHandler.sendEmptyMessage(MSG_WEBVIEW_FEEDBACK_VISIBLE)
            })
        }

    }

    private inner class ReloadWebViewCallback(private val position: Int, private val loadingView: View, private val contentView: View, private val webView: WebView, private val errorView: View) : OnRequestListener<Any> {
        override fun onSuccess(result: Any) {
            Logger.d("正在加载题目详情")
            webView.visibility = View.VISIBLE
            errorView.visibility = View.GONE
            mMainThreadHandler.sendEmptyMessageDelayed(MSG_WEBVIEW_FEEDBACK_VISIBLE, MSG_WEBVIEW_FEEDBACK_VISIBLE_DEFAULT_DELAY)
            val r = mJiexiDetailAdapter?.mJiexiDetaionInfoCaches?.get(position)
            if (r == null) {
                mMainThreadHandler.sendEmptyMessageDelayed(MSG_FETCH_JIEXIS, MSG_FETCH_JIEXIS_DELAY_PER_ITEM)
            } else {
                Logger.d("onSuccess:onRequestJieXi")
            }
        }

        override fun onFailure(statuCode: Int, errMsg: String) {
            Logger.w("加载页面失败:$errMsg")
            // If a detail is already cached, the page keeps its content and only a toast reports
            // the failure. The error view is shown only when there is nothing to display.
            val r = mJiexiDetailAdapter?.mJiexiDetaionInfoCaches?.get(position)
            if (r == null) {
                webView.visibility = View.GONE
                errorView.visibility = View.VISIBLE
            } else {
                ToastUtil.toastCS("解析初始化失败", false)
                Logger.w("onFailure:$errMsg")
            }
        }

    }

    /**
     * 初始化WebViewClient
     */
    private inner class InitWebViewClient(private val start: Long, private val callback: OnRequestListener<Any>?) : WebViewClient() {
        /**
         * This can run more than once per load, for example after redirects, and each run invokes
         * the callback and schedules MSG_PAGE_FINISHED again.
         */
        override fun onPageFinished(view: WebView, url: String) {
            Logger.d("mInitWebViewClient:onPageFinished")
            mMainThreadHandler.sendEmptyMessageDelayed(MSG_PAGE_FINISHED, 100)
            callback?.onSuccess(view)
        }
    }
}
