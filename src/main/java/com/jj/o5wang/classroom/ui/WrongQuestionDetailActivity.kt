/*
 * Shows one wrong question in a WebView and lets the page and the app call each other. init reads
 * the question id from the intent, then initWebView loads the detail page with a version header
 * and exposes JSTool to the page's scripts. Each JSTool call is posted to the main thread and
 * routed to a js* method. A detail request fetches the question through loadWrongBookDetail and
 * pushes it back with setDetailData. A save request sends the edited fields through
 * saveQuestionDetailBlock, then pushes the merged cached copy. wrongQuestionDetail is the shared
 * cache that sharing and photo editing read, and it stays null until the first successful fetch.
 */
package com.jj.o5wang.classroom.ui

import android.content.Intent
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.jj.common.utils.AppInfoProvider
import com.jj.common.utils.Coroutines
import com.jj.common.utils.Logger
import com.jj.common.utils.GSON
import com.jj.common.utils.json
import com.jj.common.utils.onClick
import com.jj.common.utils.toastCError
import com.jj.common.utils.toastCSuccess
import com.jj.o5wang.add_question.AddQuestionActivity
import com.jj.o5wang.add_question.HomeworkCheck2Activity
import com.jj.o5wang.add_question.TempUploader
import com.jj.o5wang.add_question.widget.QuestionImageView2
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.classroom.bean.O5wangWrongQuestionDetail
import com.jj.o5wang.classroom.webext.GetWrongBookDetailData
import com.jj.o5wang.classroom.webext.GlobalWebJsDatas
import com.jj.o5wang.classroom.webext.SaveWrongBookDetailData
import com.jj.o5wang.ev.CloseActivityEvent
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityWrongQuestionDetailBinding
import com.fenledex.jj.interf.OnItemClickListener
import com.fenledex.jj.newutils.ShareDialog2Fragment
import com.fenledex.jj.util.ShareUtils
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import net.pellazo.base.utils.msg
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @Description 错题详情界面
 */
class WrongQuestionDetailActivity : BaseActivity<ActivityWrongQuestionDetailBinding>() {
    override val registerEventBus: Boolean = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closePage(ev: CloseActivityEvent) {
        // More than one activity can receive the same CloseActivityEvent, so only an event whose
        // act is exactly this class closes this page.
        if (ev.act == WrongQuestionDetailActivity::class.java) {
            finish()
        }
    }

    override fun viewBind(layoutInflater: LayoutInflater): ActivityWrongQuestionDetailBinding {
        return ActivityWrongQuestionDetailBinding.inflate(layoutInflater)
    }

    /**
     * Stays empty until init reads the intent extra, and init stops before loading the page when
     * it is still empty. The URL, the fetch and the save all use this value.
     */
    private var questionId: String = ""
    /**
     * Passed to the QQ share. Every callback body is empty, so share results produce no reaction.
     */
    private var mIUiListener: IUiListener = object : IUiListener {
        override fun onComplete(response: Any?) {
        }

        override fun onError(error: UiError?) {
        }

        override fun onCancel() {
        }

        override fun onWarning(code: Int) {
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.pure_white)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.pure_white)
            .fitsSystemWindows(true)
            .init()
    }

    //调整显示位置，当软件盘弹出来时，避免布局被挡住
    private fun adjustLayoutForWebView() {
        val content = window.decorView.findViewById<View>(android.R.id.content)
        val wvContent = binding.wrongQuestionDetailWvContent

        // Runs on every global layout pass, so the WebView height follows the soft keyboard. For
        // example, with a content height of 2000 and rect.bottom of 1200, the difference is 800,
        // which exceeds 300 (15%), so the height becomes 1200. With rect.bottom of 1950, the
        // difference of 50 is too small, and the height returns to MATCH_PARENT.
        content.viewTreeObserver.addOnGlobalLayoutListener {
            val rect = Rect()
            //可见区域
            content.getWindowVisibleDisplayFrame(rect)
            //全部高度
            val height = content.height
            //键盘的高度
            val heightDifference = height - rect.bottom
            // Check if the keyboard is open
            if (heightDifference > height * 0.15) {
                // Keyboard is open
                // Adjust the layout to accommodate the keyboard
                val layoutParams = wvContent.layoutParams
                layoutParams.height = rect.bottom  // 设置高度为可见区域的高度
                wvContent.layoutParams = layoutParams
            } else {
                // Keyboard is closed
                // Adjust the layout to its original height
                val layoutParams = wvContent.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT  // 恢复为原始高度
                wvContent.layoutParams = layoutParams
            }
        }
    }

    private var wrongQuestionDetail: O5wangWrongQuestionDetail? = null

    override fun init() {
        adjustLayoutForWebView()
        // The back button is wired before the id check, so the user can still leave when the id is
        // missing and nothing is loaded.
        binding.wrongQuestionDetailToolbarIvBack.onClick {
            finish()
        }
        questionId = intent.getStringExtra("question_id") ?: ""
        if (questionId.isEmpty()) {
            toastCError("缺少关键数据，请重新打开当前页面")
            return
        }

        binding.wrongQuestionDetailToolbarTvEdit.onClick {
            showEditDialog()
        }
        // The loading indicator stays up until the first onPageFinished calls the callback passed
        // to initWebView.
        showLoading()
        initWebView(binding.wrongQuestionDetailWvContent) {
            hideLoading()
        }
    }

    private fun showEditDialog() {
        // pc_edit_url comes from the fetched detail, so sharing is refused until the page has
        // requested data and the fetch has succeeded.
        if (wrongQuestionDetail == null) {
            toastCError("请先等待数据加载完毕!")
            return
        }
        val shareDialog2Fragment = ShareDialog2Fragment()
        shareDialog2Fragment.setTitle("分享电脑编辑地址到")
        shareDialog2Fragment.setOnClickListener(object : OnItemClickListener<ShareDialog2Fragment.ShareTpye> {
            override fun onItemClick(shareTpye: ShareDialog2Fragment.ShareTpye, pos: Int) {
                when (shareTpye) {
                    ShareDialog2Fragment.ShareTpye.QQ -> {
                        // If pc_edit_url is null, an empty string is shared; QQ and WeChat both
                        // get the same title and summary.
                        ShareUtils.shareQQ(
                            this@WrongQuestionDetailActivity,
                            mIUiListener,"${wrongQuestionDetail?.pc_edit_url ?: ""}", "错题编辑地址", "在电脑浏览器中打开该地址，编辑错题"
                        )
                    }
                    ShareDialog2Fragment.ShareTpye.WX -> {
                        ShareUtils.shareWithWx(
                            this@WrongQuestionDetailActivity,
                            0, "${wrongQuestionDetail?.pc_edit_url ?: ""}", "错题编辑地址", "在电脑浏览器中打开该地址，编辑错题"
                        )
                    }
                }
            }
        })
        shareDialog2Fragment.show(supportFragmentManager, "dialog_share_edit_url")
    }

    /**
     * Sent only with the initial loadUrl; VERA carries the app's version code.
     */
    private val webHeaderParams: MutableMap<String, String> = mutableMapOf()

    private val jsTool = JSTool()

    private fun initWebView(webView: WebView, onFinish: () -> Unit) {

        webHeaderParams["VERA"] = AppInfoProvider.getInstance().versionCode().toString()

        // onPageFinished ends the loading state that init started.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                onFinish()
            }
        }
        val ws: WebSettings = webView.settings
        webView.settings.apply {
            // 如果访问的页面中有JavaScript  必须
            javaScriptEnabled = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            javaScriptCanOpenWindowsAutomatically = true
        }
        //缩放
        ws.builtInZoomControls = true
        ws.displayZoomControls = false

        //打开页面时，  自适应屏幕
        webView.settings.useWideViewPort = true
        ws.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        // 设置Web视图
        webView.settings.loadWithOverviewMode = true
        webView.settings.apply {
            allowFileAccess = true
            pluginState = WebSettings.PluginState.ON
            textZoom = 100
            // With LOAD_NO_CACHE, each opening fetches the page again instead of using a cached
            // copy.
            cacheMode = WebSettings.LOAD_NO_CACHE
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
        }
        // Only the @JavascriptInterface methods of JSTool become callable from the page, as
        // window.android.<method>.
        webView.addJavascriptInterface(jsTool, "android")
        webView.settings.domStorageEnabled = true
        webView.settings.databaseEnabled = true

        // An initial scale of 100 sets the page to 100 percent, and textZoom 100 keeps the system
        // font scale from changing the text size.
        webView.setInitialScale(100);

        webView.loadUrl(
            "https://handler.classroom.example/app_wrong_book/question_detail?id=${questionId}",
            webHeaderParams
        )
        Logger.d("loadUrl:${webView.url}")
    }

    //监听js返回值的对象

    private var mJsHandler: Handler? = Handler(Looper.getMainLooper())

    /**
     * WebView calls these methods on a background thread. Each one posts its work to mJsHandler so
     * that views and activity fields are only touched on the main thread. After onDestroy the
     * handler is null, so later calls are silently dropped.
     */
    inner class JSTool {

        @JavascriptInterface
        fun log(log: String) {
            mJsHandler?.post {
                jsLog(log)
            }
        }

        //获取错题详情信息
        @JavascriptInterface
        fun getWrongBookDetail(json: String) {
            Logger.d("getWrongBookDetail:$json")
            mJsHandler?.post {
                jsGetWrongBookDetail(json)
            }
        }

        //保存错题详情信息
        @JavascriptInterface
        fun saveWrongBookDetail(json: String) {
            Logger.d("saveWrongBookDetail:$json")
            mJsHandler?.post {
                jsSaveWrongBookDetail(json)
            }
        }

        /**
         * 调到作业批改界面 进行拍照
         */
        @JavascriptInterface
        fun editWrongBookImage(json: String) {
            Logger.d("editWrongBookImage:$json")
            mJsHandler?.post {
                jsToAddQuestionPage(json)
            }
        }
    }


    private fun jsLog(msg: String) {
        Logger.d("jsLog:$msg")
    }

    private var currentWrongBookDetailData: GetWrongBookDetailData? = null

    private fun jsGetWrongBookDetail(json: String) {
        // A malformed string or a JSON null gives no result, and the method returns without
        // fetching. Only reqId is kept from the request; the fetch itself always uses this
        // activity's questionId.
        val parse = runCatching {
            val gson = GSON
            val type = object : TypeToken<GetWrongBookDetailData?>() {}.type
            return@runCatching gson.fromJson<GetWrongBookDetailData?>(json, type)
        }.onFailure {
            Logger.d("parse() error:${it.message}")
        }


        val wrongBookDetailData = parse.getOrNull() ?: return
        // Kept so the fetch's success path can echo reqId back to the page in setDetailData.
        currentWrongBookDetailData = wrongBookDetailData
        fetchWrongBookDetailInfo(questionId);
    }


    private fun fetchWrongBookDetailInfo(questionId: String) {
        showLoading()
        // The async job is tied to this activity. Success and error both clear the loading
        // indicator, so it never stays on after either result.
        Coroutines.async(this@WrongQuestionDetailActivity) {
            loadWrongBookDetail(questionId)
        }.onSuccess {
            //加载成功
            initWrongQuestionDetail(it ?: O5wangWrongQuestionDetail(), currentWrongBookDetailData?.reqId ?: "")
            hideLoading()
        }.onError {
            //加载失败
            hideLoading()
            toastCError("题目数据获取失败,请重试!")
        }.start()
    }

    private var currentSaveQuestionInfo: SaveWrongBookDetailData? = null

    private fun jsSaveWrongBookDetail(json: String) {
        // This parses the same way as jsGetWrongBookDetail: on failure it returns silently. Only
        // question, answer and wrong_reason are forwarded, along with the activity's own
        // questionId.
        val parse = runCatching {
            val gson = GSON
            val type = object : TypeToken<SaveWrongBookDetailData?>() {}.type
            return@runCatching gson.fromJson<SaveWrongBookDetailData?>(json, type)
        }.onFailure {
            Logger.d("parse() error:${it.message}")
        }
        val saveWrongBookDetailData = parse.getOrNull() ?: return
        // Kept so that the success path of the save can reuse reqId when it pushes data back to
        // the page.
        currentSaveQuestionInfo = saveWrongBookDetailData
        saveQuestionDetail(
            questionId, saveWrongBookDetailData.question,
            saveWrongBookDetailData.answer, saveWrongBookDetailData.wrong_reason
        );

    }

    /**
     * 后台保存错题详情
     */
    private fun saveQuestionDetail(id: String, q: String?, a: String?, wrong_reason: String?) {
        showLoading()
        // id is always sent, while q, a and wrong_reason are only added when they are non-empty.
        // For example, q="x" with a="" yields {id, q}, so a blank field is left out instead of
        // being sent empty.
        val savePairs = mutableMapOf<String, String>()
        savePairs["id"] = id;
        if (!q.isNullOrEmpty()) {
            savePairs["q"] = q
        }
        if (!a.isNullOrEmpty()) {
            savePairs["a"] = a
        }
        if (!wrong_reason.isNullOrEmpty()) {
            savePairs["wrong_reason"] = wrong_reason
        }
        Coroutines.async(this@WrongQuestionDetailActivity) {
            saveQuestionDetailBlock(savePairs)
        }.onSuccess {
            //加载成功
            val localQuestionData = wrongQuestionDetail ;
            if(localQuestionData != null){
                if (!q.isNullOrEmpty()) {
                    localQuestionData.question = q
                }
                if (!a.isNullOrEmpty()) {
                    localQuestionData.answer = a
                }
                if (!wrong_reason.isNullOrEmpty()) {
                    localQuestionData.wrong_reason = wrong_reason
                }
                initWrongQuestionDetail(localQuestionData, currentSaveQuestionInfo?.reqId ?: "")
            }

            toastCSuccess("保存成功!")
            hideLoading()
        }.onError {
            //加载失败
            hideLoading()
            // The failure toast adds the error's msg() text after the fixed prefix.
            toastCError("保存失败:${it.msg()}")
        }.start()
    }


    /**
     * 跳转到拍照批改界面
     */
    private fun jsToAddQuestionPage(json: String) {
        // The pending upload state held by the photo-editing classes is cleared first. Without
        // this, a previous session's pending uploads would carry over into this edit.
        AddQuestionActivity.resetAllPendingUploadInfo()
        HomeworkCheck2Activity.resetAllPendingUploadInfo()
        QuestionImageView2.reset()
        TempUploader.resetPendingUploadInfo()
        // These static fields on AddQuestionActivity take the current student and class from
        // GlobalWebJsDatas and must be set before the activity starts. task_type is fixed to "1".
        AddQuestionActivity.student_id = GlobalWebJsDatas.currentStudentId()
        AddQuestionActivity.student_name = GlobalWebJsDatas.currentStudentName()
        AddQuestionActivity.class_id = GlobalWebJsDatas.currentClassId()
        AddQuestionActivity.task_type = "1"

        AddQuestionActivity.sStudentId = GlobalWebJsDatas.currentStudentId()
        val intent = Intent(this@WrongQuestionDetailActivity, AddQuestionActivity::class.java).apply {
            // When the detail is not loaded yet, hid and imgId fall back to 0L.
            putExtra("hid", wrongQuestionDetail?.hid ?: 0L)
            putExtra("imgId", wrongQuestionDetail?.imgid ?: 0L)
            putExtra("disable_delete_homework", true)
            putExtra("task_finished", true)
            putExtra("photo_showing_type", 1)
        }
        startActivity(intent)
    }


    private fun initWrongQuestionDetail(detailData: O5wangWrongQuestionDetail, req: String) {

        // Caching first means that later sharing, saving and photo editing all see the data that
        // was just sent to the page.
        wrongQuestionDetail = detailData
        Logger.d("initWrongQuestionDetail,javascript:setDetailData(${req},${detailData.json()})")
        // req is inserted without quotes, so the page receives it as a JavaScript expression; a
        // reqId of 7 produces setDetailData(7,{...}). The detail is sent as its JSON text, and the
        // script's return value is ignored.
        binding.wrongQuestionDetailWvContent.evaluateJavascript("javascript:setDetailData($req,${detailData.json()})") {

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending bridge posts are removed, and the handler is cleared so that any later JSTool
        // calls do nothing once the views are gone.
        mJsHandler?.removeCallbacksAndMessages(null)
        mJsHandler = null
    }
}
