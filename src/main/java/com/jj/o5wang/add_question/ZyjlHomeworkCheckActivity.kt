/*
 * Shows the result of checking one homework record, identified by the intent extra hid, in a
 * WebView page built from the configured "check_analysis" template. When a photo path is passed, a
 * scanning animation covers the screen while homeworkDetail is polled; ending that animation by
 * cancelling it triggers the page load, and a poll result with status 1 is pushed into the page
 * through setDataImgDetail. The page calls back through JavascriptInterface objects named
 * "android", whose calls are re-posted to main-thread handlers. popDetail opens a bottom sheet
 * whose ViewPager holds one WebView per question id; each loads the "timu_detail" template and
 * then receives fetched answer data. tobook and tobook2 open the book detail screen instead, and
 * the flags isRunningScanningAnimation and skipInitWebview decide whether the page still loads.
 */
package com.jj.o5wang.add_question

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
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

import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.jj.common.interf.OnRequestListener
import com.jj.common.utils.AppInfoProvider
import com.jj.common.utils.GSON
import com.jj.common.utils.Logger
import com.jj.common.utils.destroyed
import com.jj.common.utils.isNetworkConnected
import com.jj.common.utils.json
import com.jj.common.utils.newHeight
import com.jj.common.utils.onClick
import com.jj.common.utils.px
import com.jj.common.utils.screenHeight
import com.jj.common.utils.screenInfo
import com.jj.common.utils.screenWidth
import com.jj.common.utils.toastCError
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.bookinfo.JiexiDetailInfo
import com.jj.o5wang.bookinfo.compat.JiexiFeedbackHelper
import com.jj.o5wang.bookinfo.extra.ViewUtils
import com.jj.o5wang.bookinfo.helper.HomeworkRecordHelper
import com.jj.o5wang.bookinfo.helper.ListUtils
import com.jj.o5wang.bookinfo.helper.ToastUtil
import com.jj.o5wang.clazz.utils.ScreenUtil
import com.jj.o5wang.clazz.widget.LazyViewPager
import com.jj.o5wang.manage.ConfigManager
import com.jj.o5wang.needbook.ui.UploadBookCoverAndCIPActivity
import com.jj.o5wang.utils.bookISBN
import com.jj.o5wang.utils.isISBN
import com.fenledex.jj.R
import com.fenledex.jj.act.BookDetailNewNewActivity
import com.fenledex.jj.base.CommonSubscriber
import com.fenledex.jj.databinding.ActivityO5wangZyjlHomeworkCheckBinding
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew
import com.fenledex.jj.provider.ConfigProvider
import com.taltetia.common.parent.utils.UserManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import kotlin.math.max

import net.pellazo.base.utils.Toasts
import net.pellazo.base.utils.gone
import net.pellazo.base.utils.visible
import net.pellazo.camera.inner.FastClickCheckerProxy
import net.pellazo.camera.inner.GsonUtils
import net.pellazo.compat.photoSize
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * Call order: init runs preViewBind, reads the extras and then initViews. Page loads go through
 * _initAnswerLayout, and question detail flows from popDetail through toAnalysisPage2 to
 * initAnswerDetail and the pager adapter.
 */
class ZyjlHomeworkCheckActivity : BaseActivity<ActivityO5wangZyjlHomeworkCheckBinding>() {
    companion object {
        /**
         * Kept in the companion, so it outlives this activity and is shared by every instance. It
         * is cleared when a check opens and set only when a poll returns status 1.
         */
        var homeworks: ZyjlHomeworkDetail? = null
    }

    override val registerEventBus: Boolean
        get() = true

    /**
     * These four view fields are null until preViewBind copies them from the binding, so every
     * user that runs after init sees them set.
     */
    var mVBootomLayer: View? = null
    var mVAnalysisDetail: View? = null
    var mMiAnswerDetailIndicator: MagicIndicator? = null
    var mVpAnswerDetail: LazyViewPager? = null

    private var currentIsInCheckingHomework = false

    // 轮询作业详情的间隔秒数
    private var waitfor = 0
    /**
     * This is the homework id from the extra "hid". A value of 0 or below (the default when the
     * extra is missing) makes init toast and stop, so no view or poll is set up.
     */
    private var hid = 0L
    /**
     * This is the photo path from the extra "animation_photo_file". Empty means no scanning
     * animation, and the check page loads at once.
     */
    private var animationPhotoFile: String = ""
    /**
     * When true, initJiexiDetail shows the analysis for every question, whatever each result's
     * has_buy says.
     */
    private var mPaied = false
    /**
     * Both the animation's after block and the no-photo path can reach _initAnswerLayout. This
     * flag lets initAnswerLayout run at most once per activity.
     */
    private var answerInited = false
    /**
     * This is the image index from the last popDetail. initAnswerDetail compares it with mPrevPage
     * to decide whether the pager's data and caches must be replaced.
     */
    private var mPage = 0
    private var mCurrentQuestionPos = 0
    /**
     * These headers are built once, on the first initAnswerLayout, and sent with the main page's
     * loadUrl. They hold the version code under VERA and the user's bid.
     */
    private var mRequestHeaders: MutableMap<String, String>? = null
    /**
     * This handler carries the delayed poll. onDestroy sets it to null, so a later
     * fetchHomeworkInfoWithDelay, reached through the ?. calls, schedules nothing.
     */
    private var delayHandler: Handler? = Handler(Looper.getMainLooper())
    /**
     * JSToolsV2 posts onto this handler because JavascriptInterface methods are called off the UI
     * thread.
     */
    private var mHandler: Handler? = Handler(Looper.getMainLooper())
    /**
     * This holds the last status bar mode applied by changeStatusBarForBootomLayer. It starts
     * false, matching the white bar set in initImmersionBar.
     */
    private var mPrevShow = false
    /**
     * The flag is true while the scanning overlay is up. A status 1 poll result checks it to
     * choose between stopping the animation (which leads to the page load) and pushing the data
     * straight into an already loaded page.
     */
    private var isRunningScanningAnimation = false
    /**
     * It is set before the animation is stopped on back, on the toolbar back icon, or on a tobook
     * result. The after block then skips the page load for a screen that is closing or being
     * replaced.
     */
    private var skipInitWebview = false

    override fun initImmersionBar() {
        ImmersionBar.with(this).statusBarColor(R.color.pure_white).statusBarDarkFont(true)
            .navigationBarColor(R.color.pure_white).fitsSystemWindows(true).init()
    }

    override fun viewBind(layoutInflater: LayoutInflater): ActivityO5wangZyjlHomeworkCheckBinding {
        return ActivityO5wangZyjlHomeworkCheckBinding.inflate(layoutInflater)
    }

    /**
     * Order matters: the view fields must be bound before initViews uses them. The shared
     * homeworks is cleared so a result left by an earlier instance is not pushed into this page. A
     * missing "waitfor" extra reads as 0, which the poll raises to 1 second.
     */
    override fun init() {
        preViewBind()
        homeworks = null
        waitfor = intent.getIntExtra("waitfor", 0)
        hid = intent.getLongExtra("hid", 0)
        animationPhotoFile = intent.getStringExtra("animation_photo_file") ?: ""
        if (hid <= 0) {
            toastCError("数据异常，请重新打开当前页面")
            return
        }
        currentIsInCheckingHomework = true
        initViews()
    }

    /**
     * With a photo, the page load waits for the animation to be cancelled, while the first poll is
     * scheduled after the delay. Without a photo, only the page is loaded here and no poll is
     * started by this method.
     */
    private fun initViews() {
        // If the animation is still running, skipInitWebview is set first so the cancel callback
        // does not start a page load on an activity that is finishing.
        binding.homeworkCheckToolbarIvBack.onClick {
            if (isRunningScanningAnimation) {
                skipInitWebview = true
                stopScanningAnimation()
            }
            this@ZyjlHomeworkCheckActivity.finish()
        }
        // The bottom sheet is configured before any page is loaded, so a popDetail from the page
        // always finds mAnswerBottomSheetBehavior set.
        initAnswerDetailLayout()

        if (animationPhotoFile.isNotEmpty()) {
            runScanningAnimation(animationPhotoFile) {
                if (skipInitWebview) {
                    return@runScanningAnimation
                }
                _initAnswerLayout()
            }
            fetchHomeworkInfoWithDelay()
        } else {
            _initAnswerLayout()
        }
    }

    /**
     * A poll ends in one of four ways. An error or a null body stops the animation. A result
     * carrying tobook leaves for the book screen without loading the page. Status 1 stores the
     * result and delivers it, and any other status schedules another poll.
     */
    private fun fetchHomeworkInfo() {
        HttpManagerNew.getInstance().httpService.homeworkDetail(hid)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonSubscriber<ZyjlHomeworkDetail?>() {
                // Stopping the animation here still leads to the page load through the cancel
                // callback, so the user is not left on the overlay after a failed request.
                override fun error(e: Throwable?) {
                    //错误了也执行
                    stopScanningAnimation()
                }

                override fun success(result: ZyjlHomeworkDetail?) {
                    if (result == null) {
                        stopScanningAnimation()
                        return
                    }
                    // skipInitWebview is set before the stop so the cancel callback does not load
                    // the check page. tobook is then serialized back to JSON for jsToBook, which
                    // finishes this activity.
                    if (result.tobook != null) {
                        skipInitWebview = true
                        stopScanningAnimation()
                        jsToBook(json(result.tobook))
                        return
                    }
                    // If the animation is still up, the data is not pushed here. Stopping it loads
                    // the page, and the page's onLoaded then calls jsOnLoaded, which reads the
                    // stored homeworks.
                    if (result.status == 1) {
                        homeworks = result
                        if (isRunningScanningAnimation) {
                            stopScanningAnimation()
                        } else {
                            jsOnLoaded()
                        }
                    } else {
                        fetchHomeworkInfoWithDelay()
                    }
                }
            })
    }

    /**
     * Any pending poll is removed first, so at most one is queued. The delay is max(waitfor, 1)
     * seconds: waitfor 0 gives 1000 ms, and waitfor 3 gives 3000 ms.
     */
    private fun fetchHomeworkInfoWithDelay() {
        delayHandler?.removeCallbacksAndMessages(null)
        delayHandler?.postDelayed(
            { fetchHomeworkInfo() }, max(waitfor, 1) * 1000L
        )
    }

    /**
     * While the answer sheet is in any state other than hidden, back only hides it. Otherwise the
     * animation is stopped without a page load, and the activity closes.
     */
    override fun onBackPressed() {
        if (mAnswerBottomSheetBehavior == null || mAnswerBottomSheetBehavior!!.state == BottomSheetBehavior.STATE_HIDDEN) {
            if (isRunningScanningAnimation) {
                skipInitWebview = true
                stopScanningAnimation()
            }
            super.onBackPressed()
        } else {
            hideAnswerDetailLayout()
        }
    }

    /**
     * After the main WebView is destroyed, queued JSTool posts and the pending poll are removed.
     * delayHandler is set to null so a poll callback already running cannot schedule another.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.homeworkCheckVAnswerVState12Webview.destroy()

        jsHandler.removeCallbacksAndMessages(null)
        delayHandler?.removeCallbacksAndMessages(null)
        delayHandler = null
    }

    /**
     * This keeps a reference to the interface object registered on the main page under the name
     * "android".
     */
    private var jsTool: JSTools? = null
    private val jsHandler = Handler(Looper.getMainLooper())

    private fun jsToast(msg: String?) {
        Toasts.s("jsToast:" + msg)
    }

    private fun jsLog(msg: String) {
        Logger.d("jsLog:" + msg)
    }

    /**
     * This is the only way initAnswerLayout is reached. answerInited makes a second call, from the
     * animation path or elsewhere, return at once.
     */
    private fun _initAnswerLayout() {
        if (answerInited) {
            return
        }
        answerInited = true
        initAnswerLayout()
    }

    /**
     * Each method re-posts onto jsHandler, because the WebView invokes JavascriptInterface methods
     * on a background thread and toasts need the main thread.
     */
    inner class JSTool {
        @JavascriptInterface
        fun toast(msg: String?) {
            jsHandler.post {
                jsToast(msg)
            }
        }

        @JavascriptInterface
        fun log(log: String) {
            jsHandler.post {
                jsLog(log)
            }
        }
    }

    /**
     * This interface is registered on the check page as "android". Each call that touches views or
     * starts activities is re-posted through mAnswerHandler onto the main thread.
     */
    inner class JSTools {
        @JavascriptInterface
        fun fetchJiexiInfo() {
            mAnswerHandler?.post {
                destroyed()
            }
        }

        /**
         * The page reports that it is ready. If no status 1 result has arrived yet, homeworks is
         * still null at this point, and a later result with no animation running calls jsOnLoaded
         * itself.
         */
        @JavascriptInterface
        fun onLoaded() {
            Logger.d("onLoaded")
            mAnswerHandler?.post {
                jsOnLoaded()
            }
        }

        @JavascriptInterface
        fun log(msg: String) {
            Logger.d("jstool.log:$msg")
        }

        /**
         * The JSON is parsed into QuestionDetailParams on the main thread. Parse failures are
         * logged and dropped. For example,
         * {"timuids":["a","b"],"currentImageIndex":1,"questionIndex":1} opens the sheet on the
         * second of two questions for image 1.
         */
        @JavascriptInterface
        fun popDetail(jsonParams: String) {
            Logger.d("popDetail:$jsonParams")

            mAnswerHandler?.post {
                // The payload's hashCode goes to FastClickCheckerProxy.check. A true result drops
                // this call before any parsing.
                if (FastClickCheckerProxy.check(jsonParams.hashCode())) {
                    return@post
                }

                val params: QuestionDetailParams? = try {
                    GSON.fromJson(jsonParams, object : TypeToken<QuestionDetailParams>() {}.type)
                } catch (e: Throwable) {
                    Logger.d("parse() error:" + e.message)
                    null
                }
                if (params == null) {
                    return@post
                }
                pendingToJiexiPage(params.timuids.toList(), params.currentImageIndex, params.questionIndex)

            }
        }

        /**
         * This path finishes the check screen after opening the book. tobook2 keeps it open
         * underneath.
         */
        @JavascriptInterface
        fun tobook(json: String) {
            Logger.d("tobook:$json")
            mAnswerHandler?.post {
                jsToBook(json)
            }
        }

        @JavascriptInterface
        fun tobook2(json: String) {
            Logger.d("tobook:$json")
            mAnswerHandler?.post {
                jsToBook(json, false)
            }
        }
    }

    /**
     * A new instance is created for each pager WebView load, and the instance itself is the key
     * into mWebViewFeedbacks. That is how a call from one page finds that page's callback.
     */
    private inner class JSToolsV2 {
        @JavascriptInterface
        fun fetchJiexiInfo() {
            Logger.d("JSTool2.fetchJiexiInfo()")
            mHandler?.post {
                if (destroyed()) return@post
                mJiexiDetailAdapter?.let {
                    // Inside the posted lambda, this still refers to the JSToolsV2 instance, so
                    // the lookup finds the callback registered for this WebView. onSuccess then
                    // starts the answer fetch for that item.
                    it.mWebViewFeedbacks[this]?.let { invoker ->
                        Logger.d("JSTool2.fetchJiexiInfo() mWebViewFeedback.onSuccess")
                        invoker.onSuccess(Unit)
                    }
                }
            }
        }
    }

    /**
     * Results of JavaScript calls on the main page are ignored. The callback exists only to
     * satisfy evaluateJavascript.
     */
    private val jsValCallback = ValueCallback<String> {

    }

    /**
     * homeworks is serialized and passed as the argument of setDataImgDetail. The destroyed check
     * covers calls posted from the page or the poll after the activity has gone.
     */
    private fun jsOnLoaded() {
        if (destroyed()) {
            return
        }
        Logger.d("jsOnLoaded:javascript:setDataImgDetail(${json(homeworks)})")
        binding.homeworkCheckVAnswerVState12Webview
            .evaluateJavascript("javascript:setDataImgDetail(${json(homeworks)})") {

            }
    }

    /**
     * The WebView is configured and the "android" interface is attached before the load, so page
     * scripts can call back from the start. The configured URL is a template with a query string:
     * template T becomes "T&hid=42&bid=7" for hid 42 and bid 7. An empty or missing template
     * returns before any load.
     */
    private fun initAnswerLayout() {
        val webView = binding.homeworkCheckVAnswerVState12Webview

        if (mRequestHeaders == null) {
            mRequestHeaders = HashMap()
            mRequestHeaders!!["VERA"] = AppInfoProvider.getInstance().versionCode().toString()
            // 带上用户ID
            mRequestHeaders!!["bid"] = UserManager.getInstance().bid.toString()
        }

        webView.settings.javaScriptEnabled = true // 让WebView能够执行javaScript
        webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webView.settings.javaScriptCanOpenWindowsAutomatically = true // 让JavaScript可以自动打开

        webView.settings.useWideViewPort = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.allowFileAccessFromFileURLs = false
        webView.settings.allowUniversalAccessFromFileURLs = false
        webView.settings.allowFileAccess = true
        webView.settings.pluginState = WebSettings.PluginState.ON

        webView.settings.setSupportZoom(true)
        webView.settings.builtInZoomControls = true
        webView.settings.displayZoomControls = false
        webView.settings.minimumFontSize = 1
        webView.settings.minimumLogicalFontSize = 1
        webView.settings.textZoom = 100
        if (AppInfoProvider.getInstance().devVersion()) {
            webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        } else {
            webView.settings
                .cacheMode = WebSettings.LOAD_NO_CACHE
        }
        webView.settings.domStorageEnabled = true
        webView.settings.databaseEnabled = true
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW //android 5.0以上默认不支持混合模式

        // The interface is added before loadUrl, so it is present when the page's scripts first
        // run.
        jsTool = JSTools()
        webView.addJavascriptInterface(jsTool!!, "android")

        webView.webViewClient = object : WebViewClient() {}

        // The live app's config (ConfigManager); the other version's ConfigProvider is not loaded here.
        var url = ConfigManager.fetchConfigInternal()?.tpl?.get("check_analysis")
            ?: ""
        Logger.d("服务端返回的URL:" + url)
        // Without a template the WebView stays blank, but the JavaScript interface and the
        // settings are already applied.
        if (TextUtils.isEmpty(url)) {
            return
        }
        url = "${url}&hid=${hid}&bid=${UserManager.getInstance().bid}"
        com.jj.o5wang.bookinfo.compat.Logger.d("最终加载的URL:" + url)
        webView.loadUrl(url, mRequestHeaders!!)
    }

    /**
     * The JSON must carry onlyid plus bookid, typeid and page as integers. For example,
     * {"onlyid":"x","bookid":"12","typeid":"3","page":"5"} opens the book screen. If any key is
     * missing or a number fails to parse, such as page "5a", the method returns without any
     * message.
     */
    private fun jsToBook(json: String, close: Boolean = true) {
        //onlyid, bookid , typeid, page
        var map: Map<String, String?>? = try {
            GSON.fromJson(json, object : TypeToken<Map<String, String?>>() {}.type)
        } catch (e: Throwable) {
            Logger.d("parse() error:" + e.message)
            null
        }
        if (map == null) {
            return
        }
        val only_id = map["onlyid"]
        if (only_id == null) {
            return
        }
        val book_id = map["bookid"]?.toIntOrNull()
        if (book_id == null) {
            return
        }
        val type_id = map["typeid"]?.toIntOrNull()
        if (type_id == null) {
            return
        }
        val page = map["page"]?.toIntOrNull()
        if (page == null) {
            return
        }
        // only_id goes through as a string, and the other three as Int extras tagged with
        // from_homework_check, so the book screen knows where the caller came from.
        val intent = Intent(this@ZyjlHomeworkCheckActivity, BookDetailNewNewActivity::class.java)
        intent.putExtra("only_id", only_id)

        intent.putExtra("from_homework_check", true)
        intent.putExtra("from_homework_check_book_id", book_id)
        intent.putExtra("from_homework_check_type_id", type_id)
        intent.putExtra(
            "from_homework_check_book_page", page
        )
        startActivity(intent)
        if (close) {
            finish()
        }
    }

    /**
     * Runs before anything else in init, so the nullable view fields point at the binding's views
     * from then on.
     */
    private fun preViewBind() {
        mVBootomLayer = binding.homeworkRecord3VBottomLayer
        mVAnalysisDetail = binding.homeworkAnalysisVAnswerDetail
        mMiAnswerDetailIndicator = binding.homeworkAnalysisMiAnswerDetailIndictor
        mVpAnswerDetail = binding.homeworkAnalysisVpAnswerDetail
    }

    /**
     * popDetail posts to the main thread, so this may run after the activity has gone. The check
     * drops such calls.
     */
    private fun pendingToJiexiPage(timuIds: List<String>, pageIndex: Int, questionIndex: Int) {
        if (destroyed()) {
            return
        }
        toAnalysisPage2(timuIds, pageIndex, questionIndex)
    }

    /**
     * tobook, tobook2, popDetail and onLoaded post onto this handler. It is not cleared in
     * onDestroy, which is why the posted blocks check destroyed.
     */
    private var mAnswerHandler: Handler? = Handler(Looper.getMainLooper())

    /**
     * mPage and mDefaultSelectIndex must be set before initAnswerDetail, which reads both to
     * decide on reloading and to pick the first question.
     */
    private fun toAnalysisPage2(timuIds: List<String>, pageIndex: Int, questionIndex: Int) {
        mPage = pageIndex
        mDefaultSelectIndex = questionIndex
        initAnswerDetail(timuIds)
        showAnswerDetailLayout()
    }

    /**
     * This is null until initAnswerDetailLayout runs. After that it drives the answer sheet
     * between the hidden and expanded states.
     */
    private var mAnswerBottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var mJiexiDetailAdapter: JiexiDetailPagerAdapter? = null
    private var mDefaultSelectIndex = 0
    /**
     * The sheet height is the screen height minus the navigation and status bars: a 2400 px screen
     * with bars of 120 and 80 gives 2200. The sheet starts hidden, and each state change toggles
     * the bottom layer and the status bar colour.
     */
    private fun initAnswerDetailLayout() {
        mVAnalysisDetail?.apply {
            // The empty listener makes the sheet clickable, so taps on it are consumed rather than
            // reaching the page beneath.
            setOnClickListener {

            }
            layoutParams?.let {
                it.height =
                    screenHeight() - ImmersionBar.getNavigationBarHeight(this@ZyjlHomeworkCheckActivity) - ImmersionBar.getStatusBarHeight(
                        this@ZyjlHomeworkCheckActivity
                    )
                layoutParams = it
            }
            mAnswerBottomSheetBehavior = BottomSheetBehavior.from(this)
            mAnswerBottomSheetBehavior!!.setBottomSheetCallback(object :
                    BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        Logger.d("onStateChanged:newState=" + newState)
                        // Any state other than hidden, including dragging or settling, counts as
                        // shown and switches the status bar to the record background colour.
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            mVBootomLayer?.visibility = View.INVISIBLE
                            changeStatusBarForBootomLayer(false)
                        } else {
                            mVBootomLayer?.visibility = View.VISIBLE
                            changeStatusBarForBootomLayer(true)
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    }
                })
            mAnswerBottomSheetBehavior!!.skipCollapsed = false
            mAnswerBottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    /**
     * A successful result is stored in the adapter's cache at mPosition before it is forwarded, so
     * later requests for that position are answered without a network call. A null result is
     * neither cached nor forwarded, so the listener gets no call.
     */
    private class FetchJiexiDetailCallback(
        val mAdapter: JiexiDetailPagerAdapter,
        position: Int,
        val mListener: OnRequestListener<JiexiDetailInfo>
    ) :
        OnRequestListener<JiexiDetailInfo> {
        val mPosition = position
        override fun onFailure(msg: String?) {
            mListener.onFailure(msg)
        }

        override fun onSuccess(result: JiexiDetailInfo?) {
            if (result == null) {
                return
            }

            Logger.d("fetchJiexiDetailInfo:saveToCache")
            mAdapter.mJiexiDetaionInfoCaches.put(mPosition, result)
            mListener.onSuccess(result)
        }
    }

    // 页面加载完成后拉取解析详情并填充到页面
    private class InstantiateItemCallback(
        val mAdapter: JiexiDetailPagerAdapter,
        val mPosition: Int,
        val mLoadingView: View,
        val mItemView: View,
        val mWebView: WebView,
        val mErrorView: View
    ) : OnRequestListener<Any> {
        /**
         * A page load error means no answer is fetched. The item swaps its loading view for the
         * error view, whose reload button retries.
         */
        override fun onFailure(msg: String?) {
            mLoadingView.visibility = View.GONE
            mErrorView.visibility = View.VISIBLE
        }

        /**
         * Called once the item's WebView has loaded. The detail is fetched, from the cache when
         * possible, and handed to initJiexiDetail, which fills the page through JavaScript.
         */
        override fun onSuccess(result: Any?) {
            mAdapter.fetchJiexiDetailInfo(mPosition, object : OnRequestListener<JiexiDetailInfo> {
                override fun onFailure(msg: String?) {
                    mLoadingView.visibility = View.GONE
                    mErrorView.visibility = View.VISIBLE
                }

                override fun onSuccess(result: JiexiDetailInfo?) {
                    mLoadingView.visibility = View.GONE
                    mAdapter.initJiexiDetail(mItemView, result, mWebView)
                }
            })
        }
    }

    // 重新加载后拉取解析详情并填充到页面
    private class RetryCallback(
        val mAdapter: JiexiDetailPagerAdapter,
        val mPosition: Int,
        val mLoadingView: View,
        val mItemView: View,
        val mWebView: WebView,
        val mErrorView: View
    ) : OnRequestListener<Any> {
        /**
         * This follows the same flow as InstantiateItemCallback. It is the callback passed by the
         * error view's reload button in instantiateItem.
         */
        override fun onFailure(msg: String?) {
            mLoadingView.visibility = View.GONE
            mErrorView.visibility = View.VISIBLE
        }

        override fun onSuccess(result: Any?) {
            mAdapter.fetchJiexiDetailInfo(mPosition, object : OnRequestListener<JiexiDetailInfo> {
                override fun onFailure(msg: String?) {
                    mLoadingView.visibility = View.GONE
                    mErrorView.visibility = View.VISIBLE
                }

                override fun onSuccess(result: JiexiDetailInfo?) {
                    mLoadingView.visibility = View.GONE
                    mAdapter.initJiexiDetail(mItemView, result, mWebView)
                }
            })
        }
    }

    /**
     * A collapsed sheet is left where it is. Any other state, including hidden, is expanded.
     */
    private fun showAnswerDetailLayout() {
        if (mAnswerBottomSheetBehavior == null) {
            return
        }
        if (mAnswerBottomSheetBehavior!!.state == BottomSheetBehavior.STATE_COLLAPSED) {
            return
        }
        mAnswerBottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun hideAnswerDetailLayout() {
        mAnswerBottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * Repeated calls with the same value return early, so ImmersionBar is re-initialised only when
     * the mode actually flips. Starting from false, a first call with true applies the record
     * colour, and a second call with true does nothing.
     */
    private fun changeStatusBarForBootomLayer(show: Boolean) {
        if (mPrevShow == show) {
            return
        }
        mPrevShow = show
        Logger.d("ImmersionBar.init()")
        if (show) {
            ImmersionBar.with(this@ZyjlHomeworkCheckActivity).statusBarColor(R.color.bg_homework_record)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white).fitsSystemWindows(true).init()
        } else {
            ImmersionBar.with(this@ZyjlHomeworkCheckActivity).statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white).fitsSystemWindows(true).init()

        }
    }

    /**
     * This returns true for every sheet state except hidden, and false when the sheet has not been
     * set up.
     */
    private fun answerDetailLayoutIsShowing(): Boolean {
        return mAnswerBottomSheetBehavior?.run {
            state != BottomSheetBehavior.STATE_HIDDEN
        } ?: false
    }

    /**
     * The first call creates the adapter and the page listener. Later calls replace the ids and
     * clear cached answers only when the image index changed, so reopening questions of the same
     * image reuses loaded pages. initJiexiDetailIndicator must run before mPrevPage is updated,
     * because it uses the same comparison.
     */
    private fun initAnswerDetail(timuids: List<String>) {
        if (mJiexiDetailAdapter == null) {
            mJiexiDetailAdapter = JiexiDetailPagerAdapter()
            mJiexiDetailAdapter!!.setDatas(timuids)
            mVpAnswerDetail!!.adapter = mJiexiDetailAdapter
            mVpAnswerDetail!!.addOnPageChangeListener(object :
                LazyViewPager.SimpleOnPageChangeListener() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    mMiAnswerDetailIndicator?.onPageScrolled(
                        position,
                        positionOffset,
                        positionOffsetPixels
                    )
                }

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    mMiAnswerDetailIndicator?.onPageScrollStateChanged(state)
                }

                // The main page is told which question is selected through timuSelect, using the
                // zero-based pager position.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    mMiAnswerDetailIndicator?.onPageSelected(position)
                    mCurrentQuestionPos = position
                    binding.homeworkCheckVAnswerVState12Webview
                        .evaluateJavascript("javascript:timuSelect(${position})", jsValCallback)
                }
            })
        } else {
            if (mPrevPage != mPage) {
                mJiexiDetailAdapter?.let {
                    it.setDatas(timuids)
                    it.reset()
                    // Combined with getItemPosition returning POSITION_NONE, this makes the pager
                    // destroy and recreate every page for the new ids.
                    it.notifyDataSetChanged()
                }
            }
        }
        initJiexiDetailIndicator(mJiexiDetailAdapter!!.getCount())
        mPrevPage = mPage
        mVpAnswerDetail!!.currentItem = mDefaultSelectIndex
    }

    /**
     * It starts at -1 so the first initAnswerDetail counts as a change for any image index of 0 or
     * more, and the indicator gets built.
     */
    private var mPrevPage = -1

    val mIndicatorSelectedBgColor2 = Color.parseColor("#0bc3f2")

    /**
     * The indicator is rebuilt only when the image index changed. Titles are numbered from 1, so 3
     * questions give "1", "2", "3". Tapping a title moves the pager, and getIndicator returns
     * null, so only the title colour marks the selection.
     */
    private fun initJiexiDetailIndicator(timus: Int) {
        if (mPrevPage == mPage) {
            return
        }

        mMiAnswerDetailIndicator!!.setBackgroundColor(Color.WHITE)
        val mAnswerDetailIndicatorCommonNavigator = CommonNavigator(this)
        mAnswerDetailIndicatorCommonNavigator.setTitleMargins(0, ScreenUtil.dp2px(8), 0, 0)
        mAnswerDetailIndicatorCommonNavigator.scrollPivotX = 0.35f
        mAnswerDetailIndicatorCommonNavigator.isFollowTouch = true
        mAnswerDetailIndicatorCommonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return timus
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = ColorTransitionPagerTitleView(context)
                titleView.text = (index + 1).toString()
                titleView.normalColor = Color.GRAY
                titleView.selectedColor = mIndicatorSelectedBgColor2
                titleView.setOnClickListener {
                    mVpAnswerDetail?.currentItem = index
                }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }

        mMiAnswerDetailIndicator!!.navigator = mAnswerDetailIndicatorCommonNavigator
    }

    /**
     * Holds one page per question id. Pages are cached by pager position in SparseArrays, and each
     * position's WebView, error view, JavaScript tool and answer data are tied together by that
     * index.
     */
    private inner class JiexiDetailPagerAdapter : PagerAdapter() {
        private var mDatas: List<String>? = null
        private var mRequestHeaders: MutableMap<String, String>? = null
        /**
         * Filled in instantiateItem and emptied in destroyItem, so it covers only the pages the
         * pager currently holds.
         */
        private val mWebViewCaches = SparseArray<WebView>()
        private val mErrorViewCaches = SparseArray<View>()
        /**
         * Maps each live JSToolsV2 to the callback of the load that created it.
         * JSToolsV2.fetchJiexiInfo looks up its entry here.
         */
        val mWebViewFeedbacks =
            HashMap<JSToolsV2, OnRequestListener<Any>>()
        /**
         * Records which JSToolsV2 belongs to each position, so destroyItem and reloads can remove
         * the matching entry from mWebViewFeedbacks.
         */
        private val mWebViewJSTools = SparseArray<JSToolsV2>()

        /**
         * Answers are cached by position. reset clears them when the question list changes, since
         * positions then refer to different ids.
         */
        val mJiexiDetaionInfoCaches = SparseArray<JiexiDetailInfo>()

        var jsValCallback = ValueCallback<String> {

        }

        /**
         * Only the answer cache is cleared. View and tool caches are handled through destroyItem
         * when the pager recreates its pages.
         */
        fun reset() {
            mJiexiDetaionInfoCaches.clear()
        }

        /**
         * Returns null for a position whose page is not currently instantiated.
         */
        fun snapWebView(index: Int): Bitmap? {
            val webView = mWebViewCaches[index]
            if (webView != null) {
                return JiexiFeedbackHelper.getInstance().snapWebView(webView)
            }
            return null
        }

        fun getWebView(index: Int): WebView {
            return mWebViewCaches[index]
        }

        fun setDatas(datas: List<String>) {
            mDatas = datas
        }

        /**
         * mDatas must already be set and index must be in range. A cached answer is delivered
         * synchronously. Otherwise HomeworkRecordHelper fetches it by question id, and
         * FetchJiexiDetailCallback caches the result before passing it on.
         */
        fun fetchJiexiDetailInfo(index: Int, listener: OnRequestListener<JiexiDetailInfo>) {
            Logger.d("fetchJiexiDetailInfo")
            val item = mDatas!![index]
            mJiexiDetaionInfoCaches[index]?.let {
                listener.onSuccess(it)
                return
            }
            Logger.d("fetchJiexiDetailInfo:index=" + index)
            HomeworkRecordHelper.getInstance().fetchAnswer(
                this@ZyjlHomeworkCheckActivity, item, FetchJiexiDetailCallback(
                    this,
                    index, listener
                )
            )
        }

        /**
         * Turns WebView load events into callbacks: a finished page reports success with null, an
         * error reports failure with its description, and the load time since startTime is logged.
         */
        inner class InitWebViewClient(
            val startTime: Long,
            callback: OnRequestListener<Any>
        ) : WebViewClient() {
            private var mWebViewFeedback: OnRequestListener<Any> = callback
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

                Logger.d("initJiexiDetailWebView:onPageStarted")
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Logger.d("initJiexiDetailWebView:onPageFinished")
                mWebViewFeedback.onSuccess(null)
                val endTime = System.currentTimeMillis()
                Logger.d("解析加载耗时:" + (endTime - startTime) + "ms")
            }

            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                mWebViewFeedback.onFailure(description)
            }
        }

        /**
         * Each call creates a fresh JSToolsV2. If the WebView is already cached under a position,
         * that position's old tool loses its callback entry and the new tool takes its place. The
         * URL is the "timu_detail" template plus "&hide_btn=1". A missing template returns before
         * loading, so neither callback runs.
         */
        fun initWebView(position: Int, mWebView: WebView, callback: OnRequestListener<Any>) {
            Logger.d("initWebView")
            if (mRequestHeaders == null) {
                mRequestHeaders = HashMap()
                mRequestHeaders!!["VERA"] = AppInfoProvider.getInstance().versionCode().toString()
            }

            mWebView.settings.javaScriptEnabled = true // 让WebView能够执行javaScript
            mWebView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            mWebView.settings.javaScriptCanOpenWindowsAutomatically = true // 让JavaScript可以自动打开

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
            // Development builds bypass the cache. Other builds serve cached content first and go
            // to the network only when it is missing.
            if (AppInfoProvider.getInstance().devVersion()) {
                mWebView.settings
                    .cacheMode = WebSettings.LOAD_NO_CACHE
            } else {
                mWebView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            }
            var appCachePath = applicationContext.cacheDir.path
            val startTime = System.currentTimeMillis()
            val jsTool2 = JSToolsV2()
            // instantiateItem caches the WebView before calling here, so the lookup finds its
            // position and replaces any tool left by an earlier load, such as one before a reload.
            val indexOfValue = mWebViewCaches.indexOfValue(mWebView)
            if (indexOfValue >= 0) {
                val keyAt = mWebViewCaches.keyAt(indexOfValue)
                mWebViewJSTools.get(keyAt)?.let { mWebViewFeedbacks.remove(it) }
                mWebViewJSTools.put(keyAt, jsTool2)
            }
            mWebViewFeedbacks[jsTool2] = callback

            mWebView.addJavascriptInterface(jsTool2, "android")

            mWebView.webViewClient = InitWebViewClient(startTime, callback)

            val configInternal = ConfigManager.fetchConfigInternal()
            val tpl = configInternal?.tpl
            if (tpl == null) {
                return
            }
            var url = tpl.get("timu_detail") as String? ?: ""
            Logger.d("服务端返回的URL:" + url)
            if (TextUtils.isEmpty(url)) {
                return
            }
            // 隐藏底部按钮
            url = "${url}&hide_btn=1"

            mWebView.visibility = View.VISIBLE
            Logger.d("[DEBUGX]mWebView.loadUrl(url,header)")
            mWebView.loadUrl(url, mRequestHeaders!!)
        }

        override fun getCount(): Int {
            return if (ListUtils.isEmpty(mDatas)) 0 else mDatas!!.size
        }

        /**
         * The error view and the WebView are cached at this position before initWebView runs,
         * because initWebView finds its position through mWebViewCaches. Reload requires a network
         * connection, then shows loading and loads the page again with RetryCallback.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val itemView = LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_o5wang_vp_remedial_homework_detail, container, false)

            val mLoadingView =
                itemView.findViewById<View>(R.id.item_vp_remedial_homework_detail_rl_loading)
            val mErrorView =
                itemView.findViewById<View>(R.id.item_vp_remedial_homework_detail_fl_error)
            val mErrorReloadView =
                itemView.findViewById<View>(R.id.item_vp_remedial_homework_detail_tv_reload)

            mErrorViewCaches.put(position, mErrorView)
            val mWebView = itemView.findViewById<WebView>(R.id.progressWebView)

            mWebViewCaches.put(position, mWebView)

            mErrorReloadView.setOnClickListener {
                if (!isNetworkConnected()) {
                    ToastUtil.toastCS("请求失败，请检查网络连接!", false)
                    return@setOnClickListener
                }
                mLoadingView.visibility = View.VISIBLE
                mErrorView.visibility = View.GONE
                initWebView(
                    position, mWebView,
                    RetryCallback(this, position, mLoadingView, itemView, mWebView, mErrorView)
                )
            }

            initWebView(
                position, mWebView,
                InstantiateItemCallback(
                    this,
                    position, mLoadingView, itemView, mWebView, mErrorView
                )
            )
            container.addView(itemView)
            return itemView
        }

        /**
         * The result is serialized, every "###_###" is removed, and the JSON is passed to
         * setQuestion. The page then runs parse2, followed by showAnalysis when paid or has_buy is
         * above 0, and needVip otherwise. A null result or WebView skips everything.
         */
        fun initJiexiDetail(
            contentView: View?,
            result: JiexiDetailInfo?,
            mWebView: WebView?
        ) {
            Logger.d("initJiexiDetail:result=" + GsonUtils.toJson(result))
            result?.let {
                mWebView?.let { webView ->
                    var json = GsonUtils.toJson(it)
                    json = json.replace("###_###".toRegex(), "");
                    Logger.d("json=" + json)
                    webView
                        .evaluateJavascript("javascript:setQuestion(${json})", jsValCallback)

                    var showAnalysis = false
                    if (mPaied || it.has_buy > 0) {
                        showAnalysis = true
                    }
                    webView.evaluateJavascript("javascript:parse2()", jsValCallback)
                    if (showAnalysis) {
                        webView.evaluateJavascript("javascript:showAnalysis()", jsValCallback)
                    } else {
                        webView.evaluateJavascript("javascript:needVip()", jsValCallback)
                    }
                }
            }
        }

        /**
         * The position's caches are removed along with its tool's callback, so a late
         * fetchJiexiInfo from a discarded page finds no entry and does nothing.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
            mErrorViewCaches.remove(position)
            mWebViewCaches.remove(position)
            mWebViewJSTools.get(position)?.apply {
                mWebViewJSTools.remove(position)
                mWebViewFeedbacks.remove(this)
            }
        }

        override fun getItemPosition(obj: Any): Int {
            //有种情况getItemPosition 返回POSITION_UNCHANGED，但是其实数据集合变化了，这样会出现：回收再次加载后，实际显示的却是第一页的数据
            return PagerAdapter.POSITION_NONE
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }

    }

    private fun log(log: String) {
        ToastUtil.toastCS(log, true)
    }

    /**
     * After a configuration change, the sheet height becomes the screen height minus the status
     * bar and 98 dp. This differs from the formula used when the sheet was first set up.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mVAnalysisDetail?.apply {
            val i =
                screenInfo().second.toInt() - ImmersionBar.getStatusBarHeight(this@ZyjlHomeworkCheckActivity) - ScreenUtil.dp2px(
                    98
                )
            ViewUtils.newHeight(this, i.toInt())
        }
    }

    /**
     * Only request 10086 with RESULT_OK is handled. The first entry of "SCAN_RESULT2" must be
     * non-empty and pass isISBN before the upload screen opens. RESULT_OK results with other
     * request codes are not passed to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                10086 -> {
                    val scanResult: ArrayList<String?> =
                        data?.getStringArrayListExtra("SCAN_RESULT2") ?: arrayListOf()
                    Logger.d("Scan Result:" + GSON.toJson(scanResult))
                    val isbn = scanResult.firstOrNull() ?: ""
                    if (isbn.isEmpty()) {
                        toastCError("未扫描到内容!")
                        return
                    }
                    if (!isISBN(isbn)) {
                        toastCError("结果非ISBN，请重新扫描!")
                        return
                    }
                    val intent = Intent(this, UploadBookCoverAndCIPActivity::class.java)
                    // The scanned ISBN is stored in the shared bookISBN property rather than in an
                    // intent extra, before the upload screen is started.
                    bookISBN = isbn
                    startActivity(intent)
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * A no-op when no animation is marked running. Cancelling runs the after block (the page load)
     * even when the view is not animating.
     */
    private fun stopScanningAnimation() {
        if (!isRunningScanningAnimation) {
            return
        }
        binding.homeworkCheVScanningAnimationLav.cancelAnimation()
        isRunningScanningAnimation = false
        // The overlay is hidden here, and the flag was already cleared above. The cancel callback
        // clears the flag again and runs the after block.
        binding.homeworkCheVScanningAnimation.gone()
    }

    /**
     * A photo whose size reads as zero or negative gets no animation, and after runs at once.
     * Otherwise the overlay is shown with the photo in a 4:3 portrait box, and a Lottie animation
     * plays until it is cancelled.
     */
    private fun runScanningAnimation(imgFile: String, after: () -> Unit) {
        val pair = File(imgFile).photoSize()
        if (pair.first <= 0 || pair.second <= 0) {
            after()
            return
        }
        isRunningScanningAnimation = true
        binding.homeworkCheVScanningAnimation.apply {
            visible()
            // The empty click handler makes the overlay consume taps, so the page underneath
            // cannot be touched while the animation is up.
            onClick {

            }
        }
        val dstWidth = screenWidth() - px(32)
        // The height is four thirds of the width. A box 1000 px wide gets a height of 1333.
        val dstHeight1 = dstWidth * 1.0f * 4 / 3
        binding.homeworkCheVScanningAnimationV.newHeight(dstHeight1.toInt())
        // The photo skips Glide's memory cache and hardware bitmaps. The file at this path may be
        // replaced between checks.
        Glide
            .with(binding.homeworkCheVScanningAnimationIv)
            .load(imgFile)
            .disallowHardwareConfig()
            .skipMemoryCache(true).into(binding.homeworkCheVScanningAnimationIv)
        binding.homeworkCheVScanningAnimationLav.setAnimation(
            "o5wang_lottie_scanning_homework2.json"
        )
        binding.homeworkCheVScanningAnimationLav.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                isRunningScanningAnimation = true
            }

            override fun onAnimationEnd(animation: Animator) {
                isRunningScanningAnimation = false
            }

            // Only a cancel runs after(); a natural end just clears the flag, so the page load
            // depends on stopScanningAnimation cancelling the animation.
            override fun onAnimationCancel(animation: Animator) {
                isRunningScanningAnimation = false
                after()
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

    /**
     * Gson fills this from the popDetail JSON. popDetail reads timuids, currentImageIndex and
     * questionIndex, and passes timuids on as a List.
     */
    data class QuestionDetailParams(
        var currentImageIndex: Int = 0,
        var questionIndex: Int = 0,
        val timuid: String = "",
        val timuids: Array<String> = arrayOf()
    )
}
