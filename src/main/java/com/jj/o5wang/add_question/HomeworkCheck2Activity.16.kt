package com.jj.o5wang.add_question

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.annotation.Keep
import androidx.viewpager.widget.PagerAdapter
import com.alibaba.fastjson.JSONObject
import com.jj.common.interf.OnRequestListener
import com.jj.common.utils.AppInfoProvider
import com.jj.common.utils.Logger
import com.jj.common.utils.isNetworkConnected
import com.jj.o5wang.add_question.widget.HomeworkCheckView2
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.bookinfo.JiexiDetailInfo
import com.jj.o5wang.bookinfo.Question
import com.jj.o5wang.bookinfo.compat.JiexiFeedbackHelper
import com.jj.o5wang.bookinfo.helper.HomeworkRecordHelper
import com.jj.o5wang.bookinfo.helper.ListUtils
import com.jj.o5wang.bookinfo.helper.ToastUtil
import com.jj.o5wang.clazz.widget.LazyViewPager
import com.jj.o5wang.common.ErrorLayout
import com.jj.o5wang.manage.ConfigManager
import com.orhanobut.hawk.Hawk
import com.fenledex.jj.BuildConfig
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangHomeworkCheck2Binding
import net.pellazo.camera.inner.GsonUtils
import java.util.UUID

class HomeworkCheck2Activity : BaseActivity<ActivityO5wangHomeworkCheck2Binding>() {

    private var currentHomework: Homework? = null
    private var homeworksResp: Homeworks? = null
    var mVpAnswerDetail: LazyViewPager? = null
    var isShowingAnswer = false
    private var mJiexiDetailAdapter: JiexiDetailPagerAdapter? = null

    private val homeworks = mutableListOf<Homework>()

    /**
     * Keyed by homework id, not by pager position.
     */
    private val photoShowingTypes = mutableMapOf<Long, Boolean>()

    private var mPaied = false
    private var mRequestHeaders: MutableMap<String, String>? = null
    private val jsHandler: Handler = Handler()
    val jsValCallback: ValueCallback<String> = ValueCallback {

    }
    private val jiexiHomeworks = mutableListOf<FakeHomework>()
    /**
     * -1 when no page is showing its answer.
     */
    private var currentIsShowingAnswerPosition = -1

    private inner class JiexiDetailPagerAdapter : PagerAdapter() {
        private val mWebViewCaches = SparseArray<WebView>()
        private val mErrorViewCaches = SparseArray<View>()

        val mWebViewFeedbacks: MutableMap<JSToolsV2, OnRequestListener<Any>?> = HashMap()
        private val mWebViewJSTools = SparseArray<JSToolsV2>()

        private var mDatas: List<Question>? = null

        val mJiexiDetaionInfoCaches = SparseArray<JiexiDetailInfo>()

        private var mMarginBottom = 0

        private var mPage = 0

        fun reset() {
            mJiexiDetaionInfoCaches.clear()
        }

        fun getCurrentShowingTimuId(): String? {
            val pos = mVpAnswerDetail!!.currentItem
            // Guards against the pager pointing past the data, or data not yet set.
            if (pos < 0 || mDatas == null || pos >= mDatas!!.size) {
                return null
            }
            return mDatas!![pos].timuid
        }

        /**
         * Only valid for a position whose detail has already been fetched and cached.
         */
        fun getJiexiDetailInfo(index: Int): JiexiDetailInfo {
            return mJiexiDetaionInfoCaches.get(index)
        }

        private var mRequestHeaders: MutableMap<String, String>? = null

        var jsValCallback = ValueCallback<String> {

        }

        fun showFeedbackBtn(index: Int) {
            val webView = mWebViewCaches.get(index) ?: return
            webView.evaluateJavascript("javascript:showFeedbackBtn()", jsValCallback)

        }

        fun snapWebView(index: Int): Bitmap? {
            val webView = mWebViewCaches.get(index) ?: return null
            return JiexiFeedbackHelper.getInstance().snapWebView(webView)
        }

        /**
         * This reaches only pages that are currently instantiated. Pages created later decide for
         * themselves in initJiexiDetail.
         */
        fun hideNeedPayLayout() {
            val size = mWebViewCaches.size()
            for (i in 0 until size) {
                mWebViewCaches.valueAt(i).evaluateJavascript("javascript:showAnalysis()", jsValCallback)
            }
        }

        fun onRequestJiexiVideo() {
            val pos = mVpAnswerDetail!!.currentItem
            if (pos < 0 || mDatas == null || pos >= mDatas!!.size) {
                return
            }
            // With the cache entry gone, the recreated page's fetchJiexiDetailInfo goes back to
            // fetchAnswer instead of answering from the cache.
            mJiexiDetaionInfoCaches.remove(pos)
            if (mJiexiDetailAdapter != null) {
                mJiexiDetailAdapter!!.notifyDataSetChanged()
            }
        }

        fun onJiexiPaied() {
        }

        fun onJiexiVideoPurchased() {
            val size = mJiexiDetaionInfoCaches.size()
            for (i in 0 until size) {
                val jiexiDetailInfo = mJiexiDetaionInfoCaches.valueAt(i)
                // Applies to cached details only. Details fetched later come from the server as
                // they are.
                jiexiDetailInfo?.video_preview_percent = 0
            }
        }

        fun hideFeedbackBtn(index: Int) {
            val webView = mWebViewCaches.get(index) ?: return
            webView.evaluateJavascript("javascript:hideFeedbackBtn()", jsValCallback)

        }

        /**
         * Only valid for a position whose page is currently instantiated.
         */
        fun getWebView(index: Int): WebView {
            return mWebViewCaches.get(index)
        }

        fun setDatas(datas: List<Question>?) {
            this.mDatas = datas
        }

        fun fetchJiexiDetailInfo(index: Int, listener: OnRequestListener<JiexiDetailInfo>) {
            Logger.d("fetchJiexiDetailInfo")
            // Requires setDatas to have been called and index to be within mDatas.
            val question = mDatas!![index]
            var jiexiDetailInfo = mJiexiDetaionInfoCaches.get(index)
            if (jiexiDetailInfo != null) {
                listener.onSuccess(jiexiDetailInfo)
                return
            }
            Logger.d("fetchJiexiDetailInfo:index=$index")
            HomeworkRecordHelper.getInstance().fetchAnswer(
                this@HomeworkCheck2Activity,
                question.timuid,
                object : OnRequestListener<JiexiDetailInfo> {
                    override fun onSuccess(result: JiexiDetailInfo) {
                        // Only successful results are cached, so a failed fetch is retried on the
                        // next reload.
                        mJiexiDetaionInfoCaches.put(index, result)
                        listener.onSuccess(result)
                    }

                    override fun onError(code: Int, msg: String?) {
                        listener.onError(code, msg)
                    }
                }
            )
        }

        fun initWebView(position: Int, mWebView: WebView, callback: OnRequestListener<Any>?) {
            Logger.d("initWebView")
            // Built once per adapter and reused for every page load. VERA carries the app version
            // code.
            if (mRequestHeaders == null) {
                mRequestHeaders = HashMap()
                val devVersionCode = AppInfoProvider.getInstance().versionCode()
                mRequestHeaders!!.put("VERA", devVersionCode.toString())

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
            mWebView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            // Dev builds always go to the network. Other builds serve cached content when
            // available.
            if (AppInfoProvider.getInstance().devVersion()) {
                mWebView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            } else {
                mWebView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            }
            val cachePath = applicationContext.cacheDir.path
            val time = System.currentTimeMillis()
            val jsTools = JSToolsV2()
            // instantiateItem caches the WebView before calling this method, so the lookup finds
            // its position. That lets destroyItem later drop this jsTools and its entry in
            // mWebViewFeedbacks.
            val indexOfValue = mWebViewCaches.indexOfValue(mWebView)
            if (indexOfValue >= 0) {
                val index = mWebViewCaches.keyAt(indexOfValue)
                mWebViewJSTools.put(index, jsTools)
            }
            mWebViewFeedbacks[jsTools] = callback
            // The page calls these methods as "android.*". A new JSToolsV2 is registered on every
            // init, including reloads.
            mWebView.addJavascriptInterface(jsTools, "android")
            mWebView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    Logger.d("onPageFinished:cost=${System.currentTimeMillis() - time}")
                    // The answer detail is fetched and injected only from here, after the page has
                    // finished loading. That way setQuestion and the other page functions exist
                    // before evaluateJavascript calls them.
                    callback?.onSuccess(url ?: "")
                }
            }

            val configResp =
                ConfigManager.fetchConfigInternal()
            // If the config, its tpl map, or the timu_detail entry is missing, nothing is loaded.
            // Neither callback method runs, so the page keeps showing its loading view.
            if (configResp?.tpl == null) {
                return
            }
            var url: String? = configResp.tpl["timu_detail"] as String?
            if (url == null) {
                url = ""
            }
            Logger.d("服务端返回的URL:$url")
            if (TextUtils.isEmpty(url)) {
                return
            }
            // The flag is joined with '&', so the timu_detail template must already carry a query
            // string. For example, "a?b=1" becomes "a?b=1&hide_btn=1".
            url += "&hide_btn=1"
            mWebView.visibility = View.VISIBLE
            Logger.d("[DEBUGX]mWebView.loadUrl(url,header)")

            mWebView.loadUrl(url, mRequestHeaders!!)
        }

        override fun getCount(): Int {
            // Zero pages when there is no data or the list is empty.
            return if (ListUtils.isEmpty(mDatas)) {
                0
            } else mDatas!!.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = LayoutInflater.from(container.context)
                .inflate(R.layout.item_o5wang_vp_remedial_homework_detail, container, false)
            Logger.d("instantiateItem:$position")
            val rlLoading: View = view.findViewById(R.id.item_vp_remedial_homework_detail_rl_loading)
            val flError: View = view.findViewById(R.id.item_vp_remedial_homework_detail_fl_error)
            val tvReload: View = view.findViewById(R.id.item_vp_remedial_homework_detail_tv_reload)
            // Both caches are keyed by pager position, and destroyItem removes the entries.
            mErrorViewCaches.put(position, flError)
            val mWebView: WebView = view.findViewById(R.id.progressWebView)
            mWebViewCaches.put(position, mWebView)

            tvReload.setOnClickListener {
                // A reload is refused while offline, and the error view stays in place.
                if (!isNetworkConnected()) {
                    ToastUtil.toastCS("请求失败，请检查网络连接!", false)
                    return@setOnClickListener
                }
                // A reload reruns the whole chain: page load, then detail fetch, then injection.
                rlLoading.visibility = View.VISIBLE
                flError.visibility = View.GONE
                initWebView(
                    position,
                    mWebView,
                    object : OnRequestListener<Any> {
                        override fun onSuccess(result: Any) {
                            fetchJiexiDetailInfo(position, object : OnRequestListener<JiexiDetailInfo> {
                                override fun onSuccess(result: JiexiDetailInfo) {
                                    rlLoading.visibility = View.GONE
                                    initJiexiDetail(view, result, mWebView)
                                }

                                override fun onError(code: Int, msg: String?) {
                                    rlLoading.visibility = View.GONE
                                    flError.visibility = View.VISIBLE
                                }
                            })
                        }

                        override fun onError(code: Int, msg: String?) {
                            rlLoading.visibility = View.GONE
                            flError.visibility = View.VISIBLE
                        }
                    }
                )
            }
            initWebView(
                position,
                mWebView,
                object : OnRequestListener<Any> {
                    override fun onSuccess(result: Any) {
                        fetchJiexiDetailInfo(position, object : OnRequestListener<JiexiDetailInfo> {
                            override fun onSuccess(result: JiexiDetailInfo) {
                                rlLoading.visibility = View.GONE
                                initJiexiDetail(view, result, mWebView)
                            }

                            override fun onError(code: Int, msg: String?) {
                                rlLoading.visibility = View.GONE
                                flError.visibility = View.VISIBLE
                            }
                        })
                    }

                    override fun onError(code: Int, msg: String?) {
                        rlLoading.visibility = View.GONE
                        flError.visibility = View.VISIBLE
                    }
                }
            )
            container.addView(view)
            return view
        }

        fun initJiexiDetail(contentView: View, result: JiexiDetailInfo?, mWebView: WebView?) {
            Logger.d("initJiexiDetail:result=" + GsonUtils.toJson(result))
            if (result == null || mWebView == null ) {
                return
            }

            // Result is serialized, and the "###_###" markers are removed. The JSON is then
            // spliced straight into the setQuestion(...) call as a literal, so it has to be valid
            // script.
            var json = GsonUtils.toJson(result!!)
            json = json.replace("###_###".toRegex(), "")
            Logger.d("json=$json")

            mWebView.evaluateJavascript("javascript:setQuestion(${json})", jsValCallback)
            // Counts as paid if the activity-wide flag is set or this question reports has_buy >
            // 0. setQuestion and parse2 must run before showAnalysis or needVip.
            val paied = mPaied || result.has_buy > 0
            mWebView.evaluateJavascript("javascript:parse2()", jsValCallback)
            if (paied) {
                mWebView.evaluateJavascript("javascript:showAnalysis()", jsValCallback)
            } else {
                mWebView.evaluateJavascript("javascript:needVip()", jsValCallback)
            }

        }

        /**
         * Clears every per-position cache, so no stale WebView or JSToolsV2 survives for a
         * recycled position.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
            mErrorViewCaches.remove(position)
            mWebViewCaches.remove(position)
            val remove = mWebViewJSTools.get(position)
            mWebViewJSTools.remove(position)
            if (remove != null) {
                mWebViewFeedbacks.remove(remove)
            }
        }

        /**
         * POSITION_NONE makes every notifyDataSetChanged destroy and recreate all live pages. This
         * is what lets onRequestJiexiVideo reload a page just by dropping its cached detail.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

    }

    @Keep
    private inner class JSToolsV2 {

        val TAG = "JSToolsV2"
        private var onButtonCallback: (buttonTxt: String) -> Unit = {}

        private var payBitmapCallback: (data: String) -> Unit = {}

        @Keep
        @JavascriptInterface
        fun share(data: String) {
            Logger.d("JS-share:data=$data")
            ToastUtil.toastCS(data)

        }

        fun setPayBitmapCallback(callback: (data: String) -> Unit) {
            this.payBitmapCallback = callback
        }

        @Keep
        @JavascriptInterface
        fun onButtonClick(data: String?) {
            Logger.d("JS-onButtonClick: data=$data")

            onButtonCallback.invoke(data ?: "")
        }

        fun setOnButtonCallback(callback: (buttonTxt: String) -> Unit) {
            this.onButtonCallback = callback
        }

        @Keep
        @JavascriptInterface
        fun isUserLogin(): Boolean {
            // This always reports a logged-in user to the page.
            Logger.d(TAG, "JS-isUserLogin:")
            return true
        }

        @Keep
        @JavascriptInterface
        fun onPayBitmapData(data: String) {
            Logger.d("JS-onPayBitmapData: dataLen=${data.length}")
            this.payBitmapCallback(data)
        }

        @Keep
        @JavascriptInterface
        fun getPageInfo(): String {
            Logger.d("JS-getPageInfo:")
            val randomUUID = UUID.randomUUID()
            val jsonData = JSONObject()
            jsonData.put("dataType", "RELATION")//必要:详解（RELATION）,知识点(KNOWLEDGE)
            jsonData.put("qid", "0")
            jsonData.put("subject", "")
            // Uses the stored "puuid" and falls back to the stored "puid", or "0" when neither is
            // set.
            jsonData.put("puid", Hawk.get<String>("puuid").ifNullOrBlank { Hawk.get("puid", "0") })
            jsonData.put("versionCode", BuildConfig.VERSION_CODE.toString())
            jsonData.put("serverType", "prod")
            // Milliseconds since the epoch.
            jsonData.put("ts", System.currentTimeMillis())
            jsonData.put("sign", "")
            return jsonData.toJSONString()
        }

        @Keep
        @JavascriptInterface
        fun payVip(data: String) {
            Logger.d("JS-payVip:data=$data")
        }

        @Keep
        @JavascriptInterface
        fun addToHomeWork(data: String) {
            // This shares onButtonCallback with onButtonClick, so the same handler receives both
            // kinds of call.
            onButtonCallback(data)
            Logger.d("JS-addToHomeWork:data=$data")
        }
    }

    /**
     * Pages are kept per position in viewHolders and survive destroyItem, so returning to a page
     * reuses its inflated views.
     */
    inner class QuestionAdapter : PagerAdapter() {

        /**
         * 缓存全局的
         */
        private val doodleMaps = mutableMapOf<Long, MutableList<HomeworkCheckView2.DoodlePath>>()
        private val doodleInits = mutableMapOf<Long, Boolean>()
        private val viewHolders = mutableMapOf<Int, ViewHolder>()

        private var currentTime = 0L

        init {
            this.initDoodleMaps()
        }

        override fun getCount(): Int {
            return homeworks.size
        }

        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        }

        override fun isViewFromObject(view: View, any: Any): Boolean {
            return view == any
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Reuses the holder for this position if one exists. Otherwise it creates and stores a
            // new one.
            val holder: ViewHolder = viewHolders.getOrElse(position) { ViewHolder().also { viewHolders[position] = it } }
            if (holder.hasReset()) {
                // LD或侧滑返回将内部view清空引用了的，再次使用时要重新载入的
                holder.root = LayoutInflater.from(container.context).inflate(
                    R.layout.item_o5wang_vp_homework_check,
                    container,
                    false
                )
                holder.loading = holder.root!!.findViewById(R.id.item_vp_homework_check_loading)
                holder.err = holder.root!!.findViewById(R.id.item_vp_homework_check_err)
                val reload =
                    holder.root!!.findViewById<TextView>(R.id.item_vp_homework_check_tv_reload)
                holder.pv = holder.root!!.findViewById(R.id.item_vp_homework_check_pv)

                reload.setOnClickListener { v: View? ->
                    val holder1 =
                        viewHolders[position]
                    holder1?.err?.visibility = View.GONE
                    holder1?.loading?.visibility = View.GONE
                }
                holder.err!!.setOnClickListener { v: View? -> }

                //----作业详情初始化---
                holder.pv!!.setMinScale(1.0f)
                // Zoom is limited to between 1x and 2.5x.
                holder.pv!!.setMaxScale(2.5f)
                holder.pv!!.setBackgroundColor(Color.WHITE)

                holder.pv!!.controller =
                    GestureControlProvider.DEFAULT.createController(holder.pv!!)
            } else {
                // A reused page starts with the loading and error views hidden.
                holder.loading!!.visibility = View.GONE
                holder.err!!.visibility = View.GONE
            }
            // The page view is inserted at index 0 of the container.
            container.addView(holder.root, 0)
            return holder.root!!
        }

        /**
         * Only the view is detached. Its holder stays in viewHolders for reuse.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        inner class ViewHolder {
            var root: View? = null//根布局
            var pv: HomeworkCheckView2? = null
            var err: ErrorLayout? = null
            var loading: View? = null

            fun clean() {
                root = null
                pv = null
                err = null
                loading = null
            }

            fun hasReset(): Boolean {
                // True if any of the four references is missing. clean() sets all four to null.
                return root == null || pv == null || err == null || loading == null
            }
        }


        /**
         * 重设部分记录
         */
        fun onHomeworkDeleted(id: Long) {
            // An unknown id is ignored.
            val homework = homeworks.firstOrNull { it.id == id } ?: return
            val curPos = binding.homeworkCheckVp.currentItem
            Logger.d("onHomeworkDeleted:homeworkId=$id")
            this@HomeworkCheck2Activity.homeworks.remove(homework)
            if (this@HomeworkCheck2Activity.homeworksResp != null) {
                // The same homework is also removed from the response list so it matches
                // homeworks.
                homeworksResp?.imgs?.removeIf {
                    it.id == homework.id
                }
            }
            photoShowingTypes.remove(homework.id)
            jiexiHomeworks.removeIf { it.id == homework.id.toString() }
            // -1 means no page is showing its answer.
            currentIsShowingAnswerPosition = -1

            // Deleting the last homework closes the screen. The return keeps the empty list from
            // reaching the pager and the deferred refresh.
            if (homeworks.isEmpty()) {
                finish()
                return
            }
            // The page at the old position now shows a different homework. Clearing its holder
            // makes hasReset() true, so the next instantiateItem re-inflates the page instead of
            // reusing the old views.
            viewHolders[curPos]?.clean()
            this.notifyDataSetChanged()

            // Refresh the current homework state once the pager has picked up the data change
            val activity = this@HomeworkCheck2Activity
            // Deferred by 200 ms so the pager has rebuilt its pages after notifyDataSetChanged.
            // The current item is read again here because it can differ from curPos once an item
            // has been removed.
            activity.jsHandler.postDelayed({
                val curPos2 = binding.homeworkCheckVp.currentItem
                currentHomework = homeworks.getOrNull(curPos2)
                initQuestionIndicator(curPos2)
                onSwitchChanged(activity.isShowingAnswer)
            }, 200)
        }

        /**
         * Only homeworks that have saved doodle paths get an entry. The rest stay absent from
         * doodleMaps.
         */
        fun initDoodleMaps() {
            this.doodleMaps.clear()
            homeworks.forEach { homework ->
                val homeworkPaths = DoodlePathManager
                    .loadDoodlePath(homework.id).toMutableList()
                if (homeworkPaths.isNotEmpty()) {
                    this.doodleMaps[homework.id] = homeworkPaths
                }
            }
        }

        fun enterPigaiState() {
            viewHolders.values.forEach { it.pv?.startCheck() }
        }
        /**
         * 重设部分记录,当前作业不reload
         */
        fun enterPigaiStateV2() {
            // 当前作业单独处理
            val curPos = binding.homeworkCheckVp.currentItem
            // Every cached page except the current one gets startCheck(). The current page gets
            // startCheckV2() instead.
            viewHolders.entries.forEach {
                val position = it.key
                val viewHolder = it.value
                if (curPos != position) {
                    viewHolder.pv?.startCheck()
                }
            }
            viewHolders[curPos]?.pv?.startCheckV2()
        }

        fun doodleMode() {
            val curPos = binding.homeworkCheckVp.currentItem
            viewHolders[curPos]?.pv?.setMode(HomeworkCheckView2.Mode.DOODLE)
            // Pager swiping is disabled while the current page is in doodle mode.
            binding.homeworkCheckVp.scrollable(false)
        }
    }


    companion object {

        private var imgs: List<String>? = null
    }
}
