package com.jj.o5wang.classroom.ui

import android.os.Handler
import android.os.Looper
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.jj.common.utils.AppInfoProvider
import com.jj.common.utils.Logger
import com.jj.common.utils.gone
import com.jj.common.utils.marginTopUnCheck
import com.jj.common.utils.newHeight
import com.jj.common.utils.screenWidth
import com.jj.common.utils.toastCError
import com.jj.o5wang.add_question.FakeHomework
import com.jj.o5wang.add_question.HomeworkCheckChangeAnswerDialog
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.bookinfo.JiexiImg
import com.jj.o5wang.bookinfo.ev.PigaiStateChangedEvent3
import com.jj.o5wang.manage.ConfigManager
import com.fenledex.jj.databinding.ActivityO5wangHomeworkDetail2Binding
import java.util.concurrent.atomic.AtomicBoolean
import net.pellazo.base.utils.invisible
import net.pellazo.base.utils.visible
import net.pellazo.camera.inner.GsonUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeworkDetail2Activity : BaseActivity<ActivityO5wangHomeworkDetail2Binding>() {

    private val homeworks = mutableListOf<FakeHomework>()
    private var homeworkPagerAdapter: HomeworkDetailPagerAdapter? = null

    private var changeAnswerDialog: HomeworkCheckChangeAnswerDialog? = null

    private var answerIsShown = false
    private val jsValCallback = ValueCallback<String> { value ->
        Logger.d("设置JS返回结果:$value")
    }
    private var currentIsShowingAnswerPosition = 0
    private var jsTool: JSTools? = null

    private fun currentIsShowingHomeworkCheck() {
        isShowingAnswer = false

        binding.homeworkCheckVAnswerRoot.invisible()
        binding.homeworkCheckVCheckRoot.visible()

        binding.homeworkDetailIvEdit.visible()
        binding.homeworkDetailIvDelete.visible()

        binding.homeworkDetail2VRoot.visible()
        binding.homeworkAnalysisVAnswerDetail.gone()

        //这里不清空webview loading
    }

    private fun displayAnswer(jiexiImg: JiexiImg) {
        Logger.d("displayAnswer,start")
        // Polls every 1000 ms until onPageFinished sets answerWebViewReady, with no retry limit;
        // the loading bar stays visible meanwhile.
        if (answerWebViewReady.get().not()) {
            Logger.d("displayAnswer,webview is not ready")
            binding.homeworkCheckVAnswerPbLoading.visible()
            mHandler?.postDelayed(
                { displayAnswer(jiexiImg) },
                1000
            )
            return
        }
        val wbView = binding.homeworkCheckVAnswerVState12Webview

        val pv =
            homeworkPagerAdapter?.targetViewHolder(binding.homeworkDetail2VpHomeworks.currentItem)?.pv

        val size = pv?.bitmapRect()
        var topMargin = 0
        // Reset first so an offset computed for an earlier page does not carry over.
        wbView.marginTopUnCheck(0)
        // Only answers without timu2 entries are aligned to the page image. Example: a 1000x2000
        // bitmap (ratio 0.5) on a 1080-wide screen gives bitmapHeight 2160; in a 2400-high view
        // the web view gets a 120 top margin.
        if (jiexiImg.timu2.isEmpty() && size != null && size.first > 0 && size.second > 0) {
            val bitmapRatio = size.first * 1.0f / size.second
            val width = screenWidth()
            val bitmapHeight = width / bitmapRatio.toFloat()
            if (bitmapHeight > 0) {
                // Posted so measuredHeight is read after the view has been laid out.
                pv!!.post {
                    val viewHeight = pv.measuredHeight
                    val diffHeight = viewHeight - bitmapHeight
                    if (diffHeight > 0) topMargin = (diffHeight / 2).toInt()

                    if (topMargin > 0) {
                        wbView.marginTopUnCheck(topMargin)
                    }

                    if (viewHeight > 0) {
                        wbView.newHeight(viewHeight)
                    }
                }
            }

        }

        Logger.d("displayAnswer,webview is ready")

        binding.homeworkCheckVAnswerVState12.visible()
        binding.homeworkCheckVAnswerVState3.invisible()
        val jsonString = GsonUtils.toJson(jiexiImg)

        binding.homeworkCheckVAnswerPbLoading.invisible()
        // The 200 ms delay gives the margin and height posted above a chance to apply before the
        // page receives the data.
        wbView.postDelayed({
            wbView.evaluateJavascript("javascript:setData(${jsonString},0)", jsValCallback)
        }, 200)

        answerIsShown = true
    }

    private var loadAnswerTimer: RemainTimer? = null

    //在setdata时需要根据图片的位置设置顶部的margin
    private fun loadAnswer() {
        // Moving to another page forces the answer to be drawn again; returning to the same page
        // reuses what the web view already shows.
        if (binding.homeworkDetail2VpHomeworks.currentItem != currentIsShowingAnswerPosition) {
            answerIsShown = false
        }
        currentIsShowingAnswerPosition = binding.homeworkDetail2VpHomeworks.currentItem



        Logger.d("loadAnswer")

        // Only one timer may run, so any timer from a previous call is stopped before a new one
        // can start.
        loadAnswerTimer?.cancelOuter()
        loadAnswerTimer = null

        // Assumes homeworks has an entry for every pager position.
        val homework =
            homeworks[binding.homeworkDetail2VpHomeworks.currentItem]

        if (answerIsShown) {
            binding.homeworkCheckVAnswerVState12.visible()
            binding.homeworkCheckVAnswerVState3.invisible()
            return
        }

        if (homework.jiexiImg != null) {
            Logger.d("loadAnswer displayAnswer")
            displayAnswer(homework.jiexiImg!!)
        } else {
            binding.homeworkCheckVAnswerPbLoading.invisible()
            binding.homeworkCheckVAnswerVState12.visible()
            binding.homeworkCheckVAnswerVState3.invisible()


            // With no jiexiImg yet, a timer bound to this homework id drives the progress bar
            // until onPigaiStateChanged delivers the result.
            loadAnswerTimer =
                RemainTimer(0).apply {
                    init(homework.id, binding.homeworkCheckVAnswerVState3PbProcess)
                    start()
                }
            Logger.d("loadAnswer loadAnswerTimer start")

        }

    }


    private fun showChangeAnswerDialog(count: Int) {


        // The dialog and its listeners are created once. The listeners read currentItem when they
        // fire, so they always act on the page showing at that moment.
        if (changeAnswerDialog == null) {
            changeAnswerDialog = HomeworkCheckChangeAnswerDialog()
            changeAnswerDialog?.onChangeAnswer { position, str ->
                val timu2Id =
                    homeworks[binding.homeworkDetail2VpHomeworks.currentItem]?.jiexiImg?.timu2?.getOrNull(
                        position.toInt()
                    )?.id
                // An index outside timu2, or a blank id, ends in an error toast and sends nothing.
                if (timu2Id.isNullOrEmpty()) {

                    toastCError("数据异常!")
                } else {
                    changeAnswerReal(timu2Id, str, false)
                }

            }
            changeAnswerDialog?.onResetAnswer { position, str ->
                val timu2Id =
                    homeworks[binding.homeworkDetail2VpHomeworks.currentItem]?.jiexiImg?.timu2?.getOrNull(
                        position.toInt()
                    )?.id
                if (timu2Id.isNullOrEmpty()) {
                    toastCError("数据异常!")
                } else {
                    changeAnswerReal(timu2Id, str, true)
                }

            }
        }
        // Checked after the dialog is built, so it is reused on the next call even when this one
        // returns early.
        val jiexiImg = homeworks[binding.homeworkDetail2VpHomeworks.currentItem]?.jiexiImg
        if (jiexiImg == null) {
            toastCError("请等待数据加载完成!")
            return
        }
        changeAnswerDialog!!.setInfo(jiexiImg, count)
        changeAnswerDialog!!.show(supportFragmentManager, "dialog_change_answer")


    }

    private val mHandler: Handler? = Handler(Looper.getMainLooper())
    private var isShowingAnswer = false
    private var answerWebViewReady = AtomicBoolean(false)
    private var mRequestHeaders: MutableMap<String, String>? = null

    private fun initAnswerLayout() {
        val wbView = binding.homeworkCheckVAnswerVState12Webview


        if (mRequestHeaders == null) {
            mRequestHeaders = HashMap<String, String>()
            // The app version code is sent as a request header with the answer page load.
            mRequestHeaders?.put("VERA","${AppInfoProvider.getInstance().versionCode()}")
        }


        wbView.settings.javaScriptEnabled = true
        wbView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        wbView.settings.javaScriptCanOpenWindowsAutomatically = true

        wbView.settings.useWideViewPort = true
        wbView.settings.loadWithOverviewMode = true

        // 禁用file域潜在的安全问题
        wbView.settings.allowFileAccessFromFileURLs = false
        wbView.settings.allowUniversalAccessFromFileURLs = false


        wbView.settings.allowFileAccess = true

        wbView.settings.pluginState = WebSettings.PluginState.ON

        wbView.settings.supportZoom = true
        wbView.settings.builtInZoomControls = true
        wbView.settings.displayZoomControls = false

        wbView.settings.minimumFontSize = 1
        wbView.settings.minimumLogicalFontSize = 1
        // Fixed at 100 so the system font scale does not resize the page.
        wbView.settings.textZoom = 100

        if (AppInfoProvider.getInstance().devVersion()) {
            wbView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        } else {
            wbView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        }
        wbView.settings.domStorageEnabled = true

        //开启database storage API功能

        wbView.settings.databaseEnabled = true

        wbView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        //注入js Bridge
        jsTool = JSTools()
        // Page scripts reach JSTools through the global name android.
        wbView.addJavascriptInterface(jsTool!!, "android")


        wbView.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The only place readiness is set. displayAnswer waits on this flag before calling
                // setData.
                answerWebViewReady.set(true)
            }
        })

        val config = ConfigManager.fetchConfigInternal()
        // Stays empty when there is no config or no homework_analysis entry.
        var url = ""
        if (config != null) {
            url = config.tpl["homework_analysis"] ?: ""
            com.jj.o5wang.bookinfo.compat.Logger.d("服务端返回的URL:$url")
        }

        wbView.loadUrl(url, mRequestHeaders!!)
    }


    /**
     * Runs on the main thread because it touches views. The result is stored on every homework
     * with the matching id, so a later loadAnswer shows it directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPigaiStateChanged(ev: PigaiStateChangedEvent3) {
        val imgId = ev.imgId
        val jiexiImg = ev.jiexiImg
        for (k in homeworks) {
            if (k.id == imgId) {
                k.jiexiImg = jiexiImg
                displayAnswer(jiexiImg!!)
            }
        }
    }

    /**
     * Each call returns a new Lazy, and currentItem is read on its first value access rather than
     * at call time.
     */
    private fun currentPosition(): Lazy<Int> = lazy {
        binding.homeworkDetail2VpHomeworks.currentItem
    }
}
