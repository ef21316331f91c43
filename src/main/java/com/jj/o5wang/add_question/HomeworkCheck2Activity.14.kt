package com.jj.o5wang.add_question

import android.app.Activity
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.gyf.immersionbar.ImmersionBar
import com.jj.common.utils.AppInfoProvider
import com.jj.common.utils.Logger
import com.jj.common.utils.screenHeight
import com.jj.common.utils.toastCError
import com.jj.o5wang.add_question.widget.HorizontalSwipeWebView
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.bookinfo.Question
import com.jj.o5wang.bookinfo.ev.PigaiStateChangedEvent3
import com.jj.o5wang.bookinfo.helper.ListUtils
import com.jj.o5wang.clazz.widget.LazyViewPager
import com.jj.o5wang.http.Config
import com.jj.o5wang.manage.ConfigManager
import com.fenledex.jj.databinding.ActivityO5wangHomeworkCheck2Binding
import net.pellazo.base.utils.gone
import net.pellazo.base.utils.invisible
import net.pellazo.base.utils.visible
import net.lucode.hackware.magicindicator.MagicIndicator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeworkCheck2Activity : BaseActivity<ActivityO5wangHomeworkCheck2Binding>() {

    private val homeworks: MutableList<Homework> = ArrayList()

    private val jiexiHomeworks: MutableList<FakeHomework> = ArrayList()

    private var mRequestHeaders: MutableMap<String, String>? = null

    private var jsTool: JSTools? = null

    private var answerIsShown = false


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPigaiStateChanged(ev: PigaiStateChangedEvent3) {
        val homeworkId = ev.imgId
        val jiexi = ev.jiexiImg
        // jiexiHomeworks and homeworks are read as parallel lists, so the position of a matching
        // id here is reused to find the page in homeworks. Every entry with that id is updated,
        // not just the first.
        for ((index, h) in jiexiHomeworks.withIndex()) {
            if (h.id == homeworkId) {
                h.jiexiImg = jiexi
                displayAnswer(jiexi!!)

                if (jiexi.user_img.isNotEmpty()) {
                    var homework = homeworks.getOrNull(index)
                    // The page is redrawn only when the user image really changed. getOrNull skips
                    // the redraw if homeworks is shorter than jiexiHomeworks.
                    if (homework != null && homework.img2 != jiexi.user_img) {
                        homework.apply {
                            img2 = jiexi.user_img
                            // The local paths are cleared together with the new img2 before the
                            // page at the same index is redrawn.
                            imgPath = ""
                            imgPath2 = ""
                        }
                        homeworkPagerAdapter?.showOriginPhoto(index)
                    }
                }
            }
        }
    }

    /**
     * Records which page answerIsShown belongs to, so the flag is dropped after the pager moves to
     * another page.
     */
    private var currentIsShowingAnswerPosition: Int = 0
    private fun loadAnswer(skipHide: Boolean) {
        if (jiexiHomeworks.isEmpty()) {
            toastCError("数据异常或数据未加载完毕，请稍后重试!")
            return
        }
        val index = binding.homeworkCheckVp.currentItem
        if (index != currentIsShowingAnswerPosition) {
            answerIsShown = false
        }
        currentIsShowingAnswerPosition = index
        Logger.d("loadAnswer")

        val homework = jiexiHomeworks[binding.homeworkCheckVp.currentItem]

        // If the answer is already on screen, this branch only refreshes the visibility and the
        // margin. It does not redisplay the answer.
        if (answerIsShown) {
            binding.homeworkCheckVAnswerVState12.visible()
            adjustWebViewTopMargin(homework.jiexiImg)
            if (homework.jiexiImg?.show_upload == 1) {
                binding.homeworkCheckVAnswerVUploadContent.visible()
            } else {
                binding.homeworkCheckVAnswerVUploadContent.gone()
            }
        } else if (homework.jiexiImg != null) {
            Logger.d("loadAnswer displayAnswer")
            displayAnswer(homework.jiexiImg!!)
        } else {
            // Swipe handlers pass true, so the current answer views stay visible while the next
            // page's timer starts.
            if (!skipHide) {
                binding.homeworkCheckVAnswerPbLoading.invisible()
                binding.homeworkCheckVAnswerVState12.invisible()
            }
            // With no analysis image yet, a timer keyed by the homework id drives the state-3
            // progress and status views.
            val timer = RemainTimerV2.getInstance(homework.id, 0)!!
            timer.init(
                homework.id,
                binding.homeworkCheckVAnswerVState3,
                binding.itemVpHomeworkRecord4VState3PbProcess,
                binding.itemVpHomeworkRecord4VState3TvStatus
            )
            timer.start()
            Logger.d("loadAnswer loadAnswerTimer start")
        }
    }

    private fun initAnswerLayout() {
        with(binding.homeworkCheckVAnswerVState12Webview) {
            // The headers are built once and reused. VERA sends the app's version code with the
            // template request.
            if (mRequestHeaders == null) {
                mRequestHeaders = HashMap()
                val currentVer: Int = AppInfoProvider.instance.versionCode()
                mRequestHeaders!!["VERA"] = currentVer.toString()
            }

            setOnHorizontalSwipeListener(object : HorizontalSwipeWebView.OnHorizontalSwipeListener {
                override fun onSwipeLeft() {
                    val index = binding.homeworkCheckVp.currentItem
                    // Swiping left moves to the next page and stops at the last index. The bound
                    // comes from homeworks, while loadAnswer indexes jiexiHomeworks.
                    if (index >= homeworks.size - 1)
                        return
                    binding.homeworkCheckVp.currentItem = index + 1
                    loadAnswer(true)
                }

                override fun onSwipeRight() {
                    @Suppress("NAME_SHADOWING")
                    val index = binding.homeworkCheckVp.currentItem
                    if (index <= 0) return
                    binding.homeworkCheckVp.currentItem = index - 1
                    loadAnswer(true)
                }
            })
            settings.javaScriptEnabled = true
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.apply {
                useWideViewPort = true
                loadWithOverviewMode = true
                // Pages loaded from file URLs cannot read other files or cross origins, even
                // though plain file access stays on.
                setAllowFileAccessFromFileURLs(false)
                setAllowUniversalAccessFromFileURLs(false)
                allowFileAccess = true
                pluginState = WebSettings.PluginState.ON
                setSupportZoom(true)
                builtInZoomControls = true
                displayZoomControls = false
                minimumFontSize = 1
                minimumLogicalFontSize = 1
                textZoom = 100
                // Both branches give LOAD_NO_CACHE, so the template is fetched without the cache
                // in dev and release builds alike.
                setCacheMode(if (AppInfoProvider.instance.devVersion()) {
                    WebSettings.LOAD_NO_CACHE
                } else {
                    WebSettings.LOAD_NO_CACHE
                })
                domStorageEnabled = true
                databaseEnabled = true
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }


            jsTool = JSTools()
            // Page scripts reach JSTools under the global name "android".
            addJavascriptInterface(jsTool!!, "android")

            webViewClient = object : WebViewClient() {
                // Every navigation is consumed by returning true, so the WebView never leaves the
                // loaded template. The toast only tells http(s) links apart from other schemes.
                override fun shouldOverrideUrlLoading(webview: WebView, url: String): Boolean {
                    Logger.d("AnswerWebViewClient shouldOverrideUrlLoading")
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        Toast.makeText(
                            this@HomeworkCheck2Activity,
                            "Not support host:$url",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Toast.makeText(
                            this@HomeworkCheck2Activity,
                            "Not support url:$url",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    return true
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    Logger.d("AnswerWebViewClient onPageFinished")
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    Logger.d("AnswerWebViewClient onPageStarted")
                }

                override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                    Logger.d("AnswerWebViewClient onReceivedError")
                }

                override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                    Logger.e("AnswerWebViewClient onReceivedError2", error.description)
                }
            }


            //从服务器端获取到模版URL
            val config: Config? = ConfigManager.fetchConfigInternal()
            // This stays empty when there is no config or no "homework_analysis" template.
            var requestURL = ""
            if (config != null) {
                requestURL = config.tpl["homework_analysis"] ?: ""
                com.jj.o5wang.bookinfo.compat.Logger.d("服务端返回的URL:$requestURL")
            }
            loadUrl(requestURL, mRequestHeaders!!) //从服务器加载模版。
        }
    }

    private var homeworkPagerAdapter: QuestionAdapter? = null

    var mVBootomLayer: View? = null

    var mMiAnswerDetailIndicator: MagicIndicator? = null

    var mVpAnswerDetail: LazyViewPager? = null

    var mVAnalysisDetail: View? = null //整个题目解析的大布局

    private var mAnswerBottomSheetBehavior: BottomSheetBehavior<*>? = null //答案解析bottom-sheet-behavior支持

    private var mDefaultSelectIndex = 0 //当前第几道选中，默认从0开始。

    private var mPage = 0 //当前第几页，默认从0开始。

    private var mQuestions: MutableList<Question>? = null //第1道->第N道题目的实体

    private fun preViewBind() {
        mVBootomLayer = binding.homeworkRecord3VBottomLayer
        mVAnalysisDetail = binding.homeworkAnalysisVAnswerDetail
        mMiAnswerDetailIndicator = binding.homeworkAnalysisMiAnswerDetailIndictor
        mVpAnswerDetail = binding.homeworkAnalysisVpAnswerDetail
    }


    /**
     * Opens the analysis for the question whose timuid equals timuId, within the current page's
     * timu list. Nothing happens if the list is missing or empty, or if no entry matches. qPos
     * holds the matched question's index.
     */
    private fun pendingToJiexiPage(timuId: String) {
        val index = binding.homeworkCheckVp.currentItem
        val homework = jiexiHomeworks[index]
        val question = homework.jiexiImg?.timu ?: return
        var qPos = -1
        val targetQ = question?.takeIf { it.isNotEmpty() }?.let {
            it.forEachIndexed { pos, q ->
                if (TextUtils.equals(timuId, q.timuid)) {
                    qPos = pos
                    return@let q
                }
            }
            null
        }
        if (targetQ != null) {
            onJiexiClicked(targetQ, qPos)
        }
    }

    fun onJiexiClicked(question: Question, pos: Int) {
        toAnalysisPage2(question, pos)
    }

    private fun toAnalysisPage2(data: Question, pos: Int) {
        val index = binding.homeworkCheckVp.currentItem
        val homework = jiexiHomeworks[index]
        val questionJiexiImg = homework.jiexiImg ?: return
        val question = questionJiexiImg.timu
        val imgID = questionJiexiImg.img
        val imgAnswer = if (TextUtils.isEmpty(questionJiexiImg.img_answer)) {
            ""
        } else {
            questionJiexiImg.img_answer
        }
        // A new list is built on each call. It is filled only when ListUtils reports timu as
        // non-empty, so it may be empty.
        mQuestions = ArrayList<Question>().apply {
            if (!ListUtils.isEmpty(question)) {
                addAll(question)
            }
        }
        // mPage and mDefaultSelectIndex tell initAnswerDetail which page and which question to
        // preselect.
        mPage = binding.homeworkCheckVp.currentItem
        mDefaultSelectIndex = pos
        initAnswerDetail(mQuestions)
        showAnswerDetailLayout()
    }

    //----------------------------------------------------------------------


    private fun initAnswerDetailLayout() {
        //1.UI初始化
        mVAnalysisDetail!!.setOnClickListener { } //避免点击穿透
        // The sheet height is the screen minus the status and navigation bars. For example, 2400 -
        // 130 - 80 = 2190 px.
        val layoutParams = mVAnalysisDetail!!.layoutParams
        if (layoutParams != null) {
            val statusBarHeight = ImmersionBar.getStatusBarHeight(this as Activity)
            val navigationBarHeight = ImmersionBar.getNavigationBarHeight(this as Activity)
            val screenHitht = screenHeight(this as Activity)
            val contentHeight: Int = screenHitht - navigationBarHeight - statusBarHeight
            layoutParams.height = contentHeight
            mVAnalysisDetail!!.layoutParams = layoutParams
        }
        mAnswerBottomSheetBehavior = BottomSheetBehavior.from(mVAnalysisDetail!!) //bottom-sheet-behavior
        // The bottom layer and the status-bar style follow the sheet: they are hidden only in
        // STATE_HIDDEN and shown in every other state.
        mAnswerBottomSheetBehavior!!.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                Logger.d("onStateChanged:newState=$newState")
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    mVBootomLayer!!.visibility = View.INVISIBLE
                    changeStatusBarForBootomLayer(false)
                } else {
                    mVBootomLayer!!.visibility = View.VISIBLE
                    changeStatusBarForBootomLayer(true)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        mAnswerBottomSheetBehavior!!.isSkipCollapsed = false
        // The sheet starts hidden until showAnswerDetailLayout expands it.
        mAnswerBottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HIDDEN
    }

    private fun showAnswerDetailLayout() {
        if (mAnswerBottomSheetBehavior != null) {
            // A collapsed sheet is left collapsed. From any other state it is expanded. Nothing
            // happens before initAnswerDetailLayout has created the behavior.
            if (mAnswerBottomSheetBehavior!!.state == BottomSheetBehavior.STATE_COLLAPSED) {
                return
            }
            mAnswerBottomSheetBehavior!!.state =
                BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun hideAnswerDetailLayout() {
        if (mAnswerBottomSheetBehavior != null) {
            mAnswerBottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }
}
