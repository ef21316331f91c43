/*
 * Hosts a web home page inside a WebView and turns the page's JavaScript calls into native
 * screens, dialogs and network requests. When a user is logged in, refreshWebView copies
 * persistent cookies from CookieProvider into the WebView cookie store, attaches the JSTool bridge
 * under the name "android" and loads the "home" URL from the fetched config. When no user is
 * logged in, a login cover is shown instead. WebView calls bridge methods on a background thread,
 * so each one posts to the main-thread mJsHandler, which runs a js* handler that parses the JSON
 * with Gson and starts an activity, opens a dialog or calls the API. Context sent by setInfo is
 * kept in GlobalWebJsDatas and read later by the homework routes. EventBus events either reload
 * the page at once or mark it stale, and a stale page is reloaded in onResume.
 */
package com.jj.o5wang.classroom.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.gson.reflect.TypeToken
import com.jj.common.help.RemainTimeHelper
import com.jj.common.utils.GSON
import com.jj.common.utils.AppInfoProvider
import com.jj.common.utils.Logger
import com.jj.common.utils.destroyed
import com.jj.common.utils.json
import com.jj.common.utils.onClick
import com.jj.common.utils.showGlobalNetworkErrorToast
import com.jj.common.utils.toLoginPage
import com.jj.common.utils.toastCError
import com.jj.common.utils.toastCSuccess
import com.jj.common.utils.Coroutines
import com.jj.compose.HeadmasterActivity
import com.jj.compose2.coin.CoinActivity
import com.jj.kt.utils.ConfigHelper
import com.jj.o5wang.add_question.AddQuestionActivity
import com.jj.o5wang.add_question.Homework
import com.jj.o5wang.add_question.HomeworkCheck2Activity
import com.jj.o5wang.add_question.Homeworks
import com.jj.o5wang.add_question.SimpleHomework
import com.jj.o5wang.add_question.TempUploader
import com.jj.o5wang.add_question.widget.HomeworkCheckView
import com.jj.o5wang.add_question.widget.QuestionImageView2
import com.jj.o5wang.base.BaseFragment
import com.jj.o5wang.classroom.webext.CheckInData
import com.jj.o5wang.classroom.webext.CircleData
import com.jj.o5wang.classroom.webext.ClockInRecordData
import com.jj.o5wang.classroom.webext.CorrectionData
import com.jj.o5wang.classroom.webext.DailyReportData
import com.jj.o5wang.classroom.webext.GlobalWebJsDatas
import com.jj.o5wang.classroom.webext.GotoCameraData
import com.jj.o5wang.classroom.webext.GotoPackageAssign
import com.jj.o5wang.classroom.webext.HomeworkData
import com.jj.o5wang.classroom.webext.HomeworkNotebookData
import com.jj.o5wang.classroom.webext.InvitationData
import com.jj.o5wang.classroom.webext.InviteColleagueData
import com.jj.o5wang.classroom.webext.SetInfoData
import com.jj.o5wang.classroom.webext.SetInfoDataSchool
import com.jj.o5wang.classroom.webext.StudyIntegralData
import com.jj.o5wang.classroom.webext.WrongData
import com.jj.o5wang.clazz.ui.InviteColleagueActivity
import com.jj.o5wang.clazz.ui.MeFragmentActivity
import com.jj.o5wang.ev.ManagePageStateChanged
import com.jj.o5wang.ev.OnHomeworkUploadedEvent
import com.jj.o5wang.ev.OnHomeworkUploadedEvent2
import com.jj.o5wang.ev.OnOrganizationCreatedEvent
import com.jj.o5wang.ev.OrganizationInfoChangedEvent
import com.jj.o5wang.ev.OrganizationStudentStateChanged
import com.jj.o5wang.ev.StudentsStateChangedEvent
import com.jj.o5wang.http.AddData
import com.jj.o5wang.http.ClassResp
import com.jj.o5wang.http.Clazz
import com.jj.o5wang.http.CoInfo
import com.jj.o5wang.http.Config
import com.jj.o5wang.http.HomeworkCommit
import com.jj.o5wang.http.HomeworksDetailInfoV2
import com.jj.o5wang.http.StudentInfo
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.clazz.ui.DailyReportActivity
import com.jj.o5wang.http.parse
import com.jj.o5wang.manage.ConfigManager
import com.jj.o5wang.student_task.HomeworkTask
import com.jj.o5wang.student_task.HomeworkTaskActivity
import com.jj.o5wang.utils.wxkfInfo
import com.jj.o5wang.utils.SimplePhotoUploader
import com.jj.o5wang.utils.WeixinUtils
import com.jj.o5wang.utils.shareWxMiniProgram2
import com.fenledex.jj.R
import com.fenledex.jj.ad.HotPopLoader
import com.fenledex.jj.app.MyApp
import com.jj.o5wang.manage.UserManager
import com.fenledex.jj.databinding.FragmentO5wangHomeWebBinding
import com.fenledex.jj.event.LoginOutEvent
import com.fenledex.jj.event.ThirdLoginFinishedEvent
import com.jj.o5wang.http.CookieProvider
import com.taltetia.common.base.event.RefreshWalletInfoEvent
import com.taltetia.common.config.HttpConfig
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import net.pellazo.base.utils.PermissionManager
import net.pellazo.base.utils.gone
import net.pellazo.base.utils.msg
import net.pellazo.base.utils.visible
import net.pellazo.base.utils.Toasts
import net.pellazo.camera.ext.Homework2CameraActivity
import net.pellazo.camera.ext.TakePhotoActivity
import net.pellazo.camera.ext.TakePhotosActivity
import okhttp3.Cookie
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import java.io.ByteArrayOutputStream
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Fragment whose view is the refresh layout, the WebView and the login cover. init builds the UI
 * once the binding exists, and the lifecycle callbacks at the end keep cookies and page content
 * current.
 */
class O5wangHomeWebFragment : BaseFragment<FragmentO5wangHomeWebBinding>() {
    /**
     * The host calls this to report whether this tab is visible. A visible tab re-syncs cookies,
     * so the page's next requests carry the current session. Pop-up ads are allowed only while the
     * tab is hidden.
     */
    fun currentIsShowing(isShowing: Boolean) {
        currentIsShowing = isShowing
        if (isShowing) {
            syncCookies()
        }
        HotPopLoader.getInstance().enableShowPopAd(!isShowing)
    }

    /**
     * Read only once, in init. It must be set through statusBarHeight(Int) before init runs; a
     * later call does not re-pad the layout.
     */
    private var statusBarHeight = 0
    fun statusBarHeight(height: Int) {
        statusBarHeight = height
    }

    private var currentIsShowing = false

    /**
     * Event handlers set this instead of reloading at once. onResume reloads a single time and
     * clears the flag, so several events before one resume cost one reload.
     */
    private var needRefreshWebView = false

    override fun init(savedInstanceState: Bundle?) {
        // Pushes the content below the status bar. If statusBarHeight(Int) was never called, the
        // padding stays 0.
        binding.o5wangHomeRefresh.setPadding(0, statusBarHeight, 0, 0)
        binding.o5wangStudentHomeVLogin.onClick {  }
        initRefreshLayout()
        binding.o5wangStudentHomeTvLogin.onClick {
            activity?.toLoginPage()
        }
        // Picks between the WebView and the login cover based on the current login state.
        refreshWebView()
    }

    override fun viewBind(
        inflater: LayoutInflater, parent: ViewGroup?
    ): FragmentO5wangHomeWebBinding = FragmentO5wangHomeWebBinding.inflate(inflater)

    /**
     * Extra HTTP headers sent only with the first loadUrl in initWebView. Reloads and in-page
     * navigation do not resend them. The VERA entry is rewritten on every initWebView call.
     */
    private val webHeaderParams = mutableMapOf<String, String>()

    /**
     * Sets up pull-to-refresh, but leaves it disabled. refreshWebView turns it on only after a
     * page has finished loading. Load-more is switched off, so onLoadmore stays empty.
     */
    private fun initRefreshLayout() {
        binding.apply {
            o5wangHomeRefresh.run {
                setEnableLoadmore(false)//是否启用加载更多功能
                setEnableRefresh(false)//是否启用刷新功能
                setEnableHeaderTranslationContent(false)
                setDisableContentWhenLoading(true)
                setDisableContentWhenRefresh(true)
                setEnableOverScrollBounce(false)//设置是否启用越界回弹
                MaterialHeader(this@O5wangHomeWebFragment.context).run {
                    setShowBezierWave(false)
                    setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE)
                    setRefreshHeader(this)
                }
                setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
                    override fun onLoadmore(refreshlayout: RefreshLayout) {
                    }

                    // A pull reloads the page that is currently shown. It does not go back through
                    // initWebView, so the settings, bridge and headers are not applied again.
                    override fun onRefresh(refreshlayout: RefreshLayout) {
                        simpleRefreshWebView()
                    }

                })
            }
        }
    }

    /**
     * Reloads the current page in place. runCatching swallows any exception from reload, so event
     * handlers and network callbacks can call this without their own checks.
     */
    private fun simpleRefreshWebView() {
        runCatching {
            binding.o5wangHomeWebWv.reload()
        }
    }

    /**
     * Rebuilds the page for the current login state. It is called from init and on login and
     * logout events. Refresh is disabled first so a pull cannot start while the page loads. The
     * finish callback turns refresh back on and stops any running refresh animation.
     */
    private fun refreshWebView() {
        binding.o5wangHomeRefresh.setEnableRefresh(false)
        if (UserManager.isLogin()) {
            // Cookies are copied before initWebView calls loadUrl, so the first request of the
            // page already carries the session.
            syncCookies()
            binding.o5wangStudentHomeVLogin.gone()
            binding.o5wangHomeWebWv.visible()
            initWebView(binding.o5wangHomeWebWv) {
                binding.o5wangHomeRefresh.setEnableRefresh(true)
                binding.o5wangHomeRefresh.finishRefresh()
            }
        } else {
            // When logged out, the WebView is only hidden. Its loaded page is not cleared, and the
            // cover's login button leads to toLoginPage.
            binding.o5wangHomeWebWv.gone()
            binding.o5wangStudentHomeVLogin.visible()
        }
    }

    /**
     * Applies WebView settings, attaches the bridge and loads the home URL. finish runs on every
     * onPageFinished, which includes later reloads and navigations inside the page, not just the
     * first load.
     */
    private fun initWebView(webView: WebView, finish: () -> Unit) {
        // Sends the app version code as a request header on the first load.
        webHeaderParams["VERA"] = AppInfoProvider.instance.versionCode().toString()
        // A new client is set on each call, so only the finish callback from the latest
        // initWebView is active.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                finish()
            }
        }
        // JavaScript must be enabled for the bridge to work. Scripts loaded from file URLs may not
        // read other local files or other origins. LOAD_NO_CACHE makes every load fetch from the
        // network.
        webView.settings.apply {
            //支持js
            javaScriptEnabled = true
            //是否允许js打开新的窗口
            javaScriptCanOpenWindowsAutomatically = true
            // 设置缩放
            builtInZoomControls = true
            displayZoomControls = false
            //支持viewport属性
            useWideViewPort = true
            //设置由于Https网页加载Http中的图片等资源的问题,设置加载模式为MIXED_CONTENT_COMPATIBILITY_MODE（Http脚本不加载）
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            //将图片调整到适合webView的大小
            loadWithOverviewMode = true
            //是否可以访问文件，如果当前webview使用的是file://协议，设置为false则会影响<img src='file://xxx'>以及<audio/video src='file://xxx'></>标签对文件的请求
            allowFileAccess = true
            setPluginState(WebSettings.PluginState.ON)
            //设置缩放大小
            textZoom = 100
            // 构建缓存策略
            cacheMode = WebSettings.LOAD_NO_CACHE
            //不允许通过file url加载的Javascript读取其他的本地文件
            allowFileAccessFromFileURLs = false
            //不允许通过file url加载的Javascript读取全部资源(包括文件、http、https)，也就是不同源
            allowUniversalAccessFromFileURLs = false
        }
        // Page scripts reach JSTool as window.android. Only methods marked @JavascriptInterface
        // can be called from JavaScript.
        webView.addJavascriptInterface(jsTool, "android")

        // Lets the page use localStorage and Web SQL.
        webView.settings.apply {
            //允许开启DOM缓存，关闭的话H5自身的一些操作是无效的
            domStorageEnabled = true
            databaseEnabled = true
        }

        CookieManager.getInstance().setAcceptCookie(true)
        // Takes the URL from the "home" entry of the config's tpl map. If the config is null, the
        // map is missing or the key is absent, the URL is empty and nothing is loaded, so the
        // WebView stays visible with no new page.
        val config: Config? = ConfigManager.fetchConfigInternal()
        val currentUrl = config?.tpl?.get("home") ?: ""
        if (currentUrl.isNotEmpty()) {
            webView.loadUrl(currentUrl, webHeaderParams)
        }
        Logger.d("loadUrl:" + webView.url)
    }

    /**
     * Guard flag for syncCookies. It is set at the start of a sync and cleared at the end, so a
     * nested call made during a sync returns at once.
     */
    private val currentIsSyncingCookie = AtomicBoolean(false)

    /**
     * Copies the OkHttp session cookies into the WebView. It runs from refreshWebView, from
     * currentIsShowing(true) and from onResume. Only persistent cookies are copied. Each one is
     * written to HttpConfig.host() + "/" as a bare name=value pair, so domain, path, expiry and
     * secure attributes are not passed on. For example, a persistent cookie sid with value abc
     * becomes setCookie(host + "/", "sid=abc").
     */
    private fun syncCookies() {
        if (currentIsSyncingCookie.get()) {
            return
        }
        currentIsSyncingCookie.set(true)
        // Older Android versions need a CookieSyncManager instance before CookieManager is used.
        CookieSyncManager.createInstance(MyApp.getAppContext())
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)

        CookieProvider.instance.getCookies().run {
            val sbCookie = StringBuilder()
            for (index in indices) {
                val cookie: Cookie = get(index)
                if (cookie.persistent) {
                    cookieManager.setCookie(HttpConfig.host() + "/", cookie.name + "=" + cookie.value)
                    Logger.d("cookieManager.setCookie:name: " + cookie.name)
                    Logger.d("cookieManager.setCookie--")
                    sbCookie.append(cookie.name + ":" + cookie.value + "\n")
                }
            }
        } ?: run{
            Logger.d("O5wangHomeWebFragment-Cookies为空!")
        }

        // Writes the WebView cookie store to persistent storage now, instead of waiting for the
        // next automatic write.
        cookieManager.flush()
        currentIsSyncingCookie.set(false)
    }

    // 创建⼀个JsInterface类
    inner class JSTool {
        /**
         * Page toasts are shown only in dev builds. In other builds the call returns before
         * posting anything.
         */
        @JavascriptInterface
        fun toast(msg: String?) {
            if (!AppInfoProvider.instance.devVersion()) {
                return
            }
            mJsHandler?.post {
                jsToast(msg)
            }
        }

        /**
         * Sends page log lines to Logger on the main thread.
         */
        @JavascriptInterface
        fun log(log: String) {
            mJsHandler?.post {
                jsLog(log)
            }
        }

        /**
         * Starts a check-in for a student. The student and class context come from the JSON, and
         * the handler opens the arrived sign-in dialog.
         */
        @JavascriptInterface
        fun checkIn(json: String) {
            Logger.d("checkIn:" + json)
            mJsHandler?.post {
                jsCheckIn(json)
            }
        }

        @JavascriptInterface
        fun clockInRecord(json: String) {
            Logger.d("clockInRecord:" + json)
            mJsHandler?.post {
                jsClockInRecord(json)
            }
        }

        @JavascriptInterface
        fun homework(json: String) {
            Logger.d("homework:" + json)
            mJsHandler?.post {
                jsHomework(json)
            }
        }

        @JavascriptInterface
        fun profile(json: String) {
            Logger.d("profile:" + json)
            mJsHandler?.post {
                jsProfile(json)
            }
        }

        @JavascriptInterface
        fun circle(json: String) {
            Logger.d("circle:" + json)
            mJsHandler?.post {
                jsCircle(json)
            }
        }

        @JavascriptInterface
        fun homeworkNotebook(json: String) {
            // The log label is "homeworkInfo", but the call goes to jsHomeworkNotebook.
            Logger.d("homeworkInfo:" + json)
            mJsHandler?.post {
                jsHomeworkNotebook(json)
            }
        }

        @JavascriptInterface
        fun addStudent(json: String) {
            Logger.d("addStudent:" + json)
            mJsHandler?.post {
                jsAddStudent(json)
            }
        }

        @JavascriptInterface
        fun addClass(json: String) {
            Logger.d("addClass:" + json)
            mJsHandler?.post {
                jsAddClass(json)
            }
        }

        @JavascriptInterface
        fun addSchool(json: String) {
            Logger.d("addSchool:" + json)
            mJsHandler?.post {
                jsAddSchool(json)
            }
        }

        @JavascriptInterface
        fun wrong(json: String) {
            Logger.d("wrong:" + json)
            mJsHandler?.post {
                jsWrongQuestionPage(json)
            }
        }

        @JavascriptInterface
        fun studyIntegral(json: String) {
            Logger.d("studyIntegral:" + json)
            mJsHandler?.post {
                jsStudyIntegral(json)
            }
        }

        @JavascriptInterface
        fun invitation(json: String) {
            Logger.d("invitation:" + json)
            mJsHandler?.post {
                jsInvitation(json)
            }
        }

        @JavascriptInterface
        fun gotoCamera(json: String) {
            Logger.d("gotoCamera:" + json)
            mJsHandler?.post {
                jsGotoCamera(json)
            }
        }

        @JavascriptInterface
        fun gotoPackageAssign(json: String) {
            Logger.d("gotoPackageAssign:" + json)
            mJsHandler?.post {
                jsGotoPackageAssign(json)
            }
        }

        @JavascriptInterface
        fun setInfo(json: String) {
            Logger.d("setInfo:" + json)
            mJsHandler?.post {
                jsSetInfo(json)
            }
        }

        @JavascriptInterface
        fun dailyReport(json: String) {
            Logger.d("dailyReport:" + json)
            mJsHandler?.post {
                jsDailyReport(json)
            }
        }

        /**
         * The JavaScript name is invitationCode, but the handler is jsInviteColleague.
         */
        @JavascriptInterface
        fun invitationCode(json: String) {
            Logger.d("invitationCode:" + json)
            mJsHandler?.post {
                jsInviteColleague(json)
            }
        }

        @JavascriptInterface
        fun correction(json: String) {
            Logger.d("correction:" + json)
            mJsHandler?.post {
                jsCorrection(json)
            }
        }

        /**
         * The JSON is passed along, but jsAddWecomGift does not read it.
         */
        @JavascriptInterface
        fun addWecomGift(json: String) {
            Logger.d("addWecomGift:" + json)
            mJsHandler?.post {
                jsAddWecomGift(json)
            }
        }

        @JavascriptInterface
        fun gotoMemberCenter(json: String) {
            Logger.d("gotoMemberCenter:" + json)
            mJsHandler?.post {
                jsGotoMemberCenter(json)
            }
        }
    }

    /**
     * Created on the first initWebView call. Every later call attaches the same instance.
     */
    private val jsTool by lazy { JSTool() }

    /**
     * Handler bound to the main looper. Every bridge call and UI action from the page goes through
     * it. onDestroy removes queued posts and sets it to null.
     */
    private var mJsHandler: Handler? = Handler(Looper.getMainLooper())

    /**
     * The "jsToast:" prefix marks the message as coming from the page.
     */
    private fun jsToast(msg: String?) {
        Toasts.s("jsToast:$msg")
    }

    private fun jsLog(msg: String) {
        Logger.d("jsLog:$msg")
    }

    /**
     * Reads the check-in target from the JSON and shows the arrived sign-in dialog. Missing ids
     * become empty strings. The roster is rebuilt from scratch, keeping only each student's id and
     * name.
     */
    private fun jsCheckIn(json: String) {
        var data : CheckInData? = null
        runCatching {
            data = GSON.fromJson<CheckInData?>(json, object : TypeToken<CheckInData?>() {}.type)
        }.onFailure {
            Logger.d("parse() error:" + it.message)
        }
        // Returns silently when Gson threw or produced null, for example on empty input or the
        // literal null.
        data ?: let {
            return
        }
        // data is a var captured and assigned inside the runCatching lambda, so Kotlin cannot
        // smart-cast it. The !! is backed by the null return above.
        val checkInData : CheckInData = data!!
        currentCheckInStudentId = checkInData.studentId ?: ""
        currentCheckInClassId = checkInData.classesId ?: ""
        currentCheckInStudents.clear()
        currentCheckInStudents.addAll(checkInData.students.map {
            StudentInfo(id = it.id, name = it.name, )
        })
        arrivedSignIn()
    }

    /**
     * Opens the sign-in record page for the class id given in the JSON.
     */
    private fun jsClockInRecord(json: String) {
        var data : ClockInRecordData? = null
        runCatching {
            data = GSON.fromJson<ClockInRecordData?>(json, object : TypeToken<ClockInRecordData?>() {}.type)
        }.onFailure {
            Logger.d("parse() error:" + it.message)
        }
        data ?: let {
            return
        }
        val clockInRecordData : ClockInRecordData = data!!
        val intent = Intent(context, SignInRecordActivity::class.java)
        intent.putExtra("class_id", clockInRecordData.classesId)
        startActivity(intent)
    }

    /**
     * Each dialog is created once and then reused. Every show pushes the current ids and roster
     * into it before it is displayed.
     */
    private var arrivedSignInDialog : ArrivedSignInDialog? = null
    private var awaySignInDialog : AwaySignInDialog? = null
    private var currentCheckInStudentId = ""
    private var currentCheckInClassId = ""
    /**
     * Roster from the latest check-in call. It is cleared and refilled each time, and the dialog
     * receives a copy.
     */
    private val currentCheckInStudents = mutableListOf<StudentInfo>()
    /**
     * Records which dialog asked for a photo. onActivityResult uses it for request 10087 to hand
     * the file path to that dialog. It starts as true.
     */
    private var isShowingArrivedDialog = true
    /**
     * Builds the arrived dialog on first use. Its photo callback marks the arrived dialog as the
     * requester and then opens the camera. Its finishV2 callback only shows a success toast.
     */
    private fun arrivedSignIn() {
        arrivedSignInDialog ?: let {
            arrivedSignInDialog = ArrivedSignInDialog().apply {
                takePhoto {
                    isShowingArrivedDialog = true
                    takePhoto()
                }
                finishV2 { studentIds, _ ->
                    toastCSuccess("打卡成功!")
                }
            }
        }
        // Fresh ids and a snapshot of the roster are set on every show, so the reused dialog
        // reflects the latest check-in call.
        arrivedSignInDialog!!.studentId(currentCheckInClassId, currentCheckInStudentId)
        arrivedSignInDialog!!.students(currentCheckInStudents.toList())
        arrivedSignInDialog!!.show(childFragmentManager, "dialog_arrived_sign_in")
    }

    /**
     * Asks for camera permission with an explanation. If granted, it opens TakePhotoActivity with
     * request code 10087, and the result comes back in onActivityResult. If denied, it shows an
     * error toast.
     */
    private fun takePhoto() {
        PermissionManager.requestPermissionWithNotice(
            this,
            "拍摄照片作为本次签到的补充凭证（可选），不拍照也可正常完成签到打卡，需要开启<font color = '#FF0000'>相机权限</font>。",
            arrayOf(Manifest.permission.CAMERA),
            granted = {
                val intent = Intent(context, TakePhotoActivity::class.java)
                startActivityForResult(intent, 10087)
            },
            denied = {
                toastCError("拍照需要授予相机权限!")
            }
        )
    }

    private fun awaySignIn() {
        awaySignInDialog ?: let {
            awaySignInDialog = AwaySignInDialog().apply {
                takePhoto {
                    isShowingArrivedDialog = false
                    takePhoto()
                }
                finish {
                    toastCSuccess("打卡成功!")
                }
                finishV2 { studentIds ->
                    toastCSuccess("打卡成功!")
                }
            }
        }
        awaySignInDialog!!.studentId(currentCheckInStudentId, currentCheckInClassId)
        awaySignInDialog!!.students(currentCheckInStudents.toMutableList())
        awaySignInDialog!!.show(childFragmentManager, "dialog_away_sign_in")
    }

    /**
     * Unlike most handlers, this one does not stop on a parse failure. HeadmasterActivity still
     * opens with the route_add_student route and empty school and class ids.
     */
    private fun jsAddStudent(json: String) {
        var data : AddData? = null
        runCatching {
            data = GSON.fromJson<AddData?>(json, object : TypeToken<AddData?>() {}.type)
        }.onFailure {
            Logger.d("parse() error:" + it.message)
        }
        val intent = Intent(context, HeadmasterActivity::class.java)
        intent.putExtra("route", "route_add_student")
        intent.putExtra("schoolId", data?.schoolId ?: "")
        intent.putExtra("clazzId", data?.clazzId ?: "")
        startActivity(intent)
    }

    /**
     * Same as jsAddStudent but with the route_add_class route and only a school id, which is empty
     * when parsing fails.
     */
    private fun jsAddClass(json: String) {
        var data : AddData? = null
        runCatching {
            data = GSON.fromJson<AddData?>(json, object : TypeToken<AddData?>() {}.type)
        }.onFailure {
            Logger.d("parse() error:" + it.message)
        }
        val intent = Intent(context, HeadmasterActivity::class.java)
        intent.putExtra("route", "route_add_class")
        intent.putExtra("schoolId",  data?.schoolId ?: "")
        startActivity(intent)
    }

    /**
     * Ignores the JSON and opens HeadmasterActivity with the route_add_school route.
     */
    private fun jsAddSchool(json: String) {
        val intent = Intent(context, HeadmasterActivity::class.java)
        intent.putExtra("route", "route_add_school")
        startActivity(intent)
    }

    /**
     * Shares a mini program card built from the page's title, source id, path and view type.
     */
    private fun jsInvitation(json: String) {
        var data : InvitationData? = null
        runCatching {
            data = GSON.fromJson<InvitationData?>(json, object : TypeToken<InvitationData?>() {}.type)
        }.onFailure {
            Logger.d("parse() error:" + it.message)
        }
        data ?: let {
            return
        }
        val invitationData : InvitationData = data!!
        val source_id = invitationData.source_id
        val path = invitationData.path
        inviteParentV2(invitationData.title, source_id, path, invitationData.view_type)
    }

    /**
     * When isTest is 1, the data is demo data, so the user is told to create an organization first
     * and sent to that screen. Any other value opens the invite page with the organization name.
     */
    private fun jsInviteColleague(json: String) {
        var data : InviteColleagueData? = null
        runCatching {
            data = GSON.fromJson<InviteColleagueData?>(json, object : TypeToken<InviteColleagueData?>() {}.type)
        }.onFailure {
            Logger.d("parse() error:" + it.message)
        }
        data ?: let {
            return
        }
        val iCData : InviteColleagueData = data!!
        val companyName = iCData.companyName
        if (iCData.isTest == 1) {
            toastCError("当前为演示数据，请先创建机构!")
            startActivity(Intent(context, CreateOrganizationActivity::class.java))
        } else {
            val intent = Intent(context, InviteColleagueActivity::class.java)
            intent.putExtra("organization_name", companyName)
            startActivity(intent)
        }
    }

    private fun jsCorrection(json: String) {
        var data : CorrectionData? = null
        runCatching {
            data = GSON.fromJson<CorrectionData?>(json, object : TypeToken<CorrectionData?>() {}.type)
        }.onFailure {
            Logger.d("parse() error:" + it.message)
        }
        data ?: let {
            return
        }
        val correctionData : CorrectionData = data!!

        fetchHomeworkDetail(correctionData.todoInfo, "", correctionData.subjectId)
    }

    /**
     * inScaled = false decodes the share image at its stored pixel size, whatever the screen
     * density. The bitmap is compressed to JPEG at quality 90 and recycled right away, because
     * only the bytes go to shareWxMiniProgram2.
     */
    private fun inviteParentV2(title: String, id: String, path: String, type: Int) {
        val options = BitmapFactory.Options()
        options.inScaled = false
        val bmp = BitmapFactory.decodeResource(resources, R.drawable.o5wang_img_share_mini_program, options)
        val baos = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.JPEG, 90, baos)
        bmp.recycle()
        val bs = baos.toByteArray()
        shareWxMiniProgram2(title, id, path, type, bs)
    }

    /**
     * A missing or empty hid starts the general homework camera. Otherwise the hid is stored for
     * the correction flow, which reads it again after the photos are uploaded.
     */
    private fun jsGotoCamera(json: String) {
        var data : GotoCameraData? = null
        runCatching {
            data = GSON.fromJson<GotoCameraData?>(json, object : TypeToken<GotoCameraData?>() {}.type)
        }.onFailure {
            Logger.d("parse() error:" + it.message)
        }
        data ?: let {
            return
        }
        val gotoCameraData : GotoCameraData = data!!
        val hid = gotoCameraData.hid
        if (hid.isNullOrEmpty()) {
            takeHomeworkPhoto()
        } else {
            fixHomeworkHid = hid
            fixHomework()
        }
    }

    /**
     * Opens the package-assign page at a hash route built from the JSON fields. Values are
     * inserted as they are, and null fields become the text null. For example, student 12 named
     * Ann in school 3 and class 7 gives
     * "#/package-assign?studentId=12&studentName=Ann&schoolId=3&classesId=7".
     */
    private fun jsGotoPackageAssign(json: String) {
        var data : GotoPackageAssign? = null
        runCatching {
            data = GSON.fromJson<GotoPackageAssign?>(json, object : TypeToken<GotoPackageAssign?>() {}.type)
        }.onFailure {
            Logger.d("parse() error:" + it.message)
        }
        data ?: let {
            return
        }
        val gotoPackageAssignData : GotoPackageAssign = data!!

        val intent = Intent(context, OrganizationVipActivity::class.java)
        intent.putExtra("subPath", "#/package-assign?studentId=${gotoPackageAssignData.studentId}&studentName=${gotoPackageAssignData.studentName}&schoolId=${gotoPackageAssignData.schoolId}&classesId=${gotoPackageAssignData.classesId}")
        startActivity(intent)
    }

    /**
     * Stores the page's current class, school, student and class list in GlobalWebJsDatas. Each
     * field is a separate JSON string and is parsed on its own. A failed or missing field sets
     * only that entry to null and overwrites any earlier value. Homework routes, the camera extras
     * and jsProfile read these values later.
     */
    private fun jsSetInfo(json: String) {
        var data : SetInfoData? = null
        runCatching {
            data = GSON.fromJson<SetInfoData?>(json, object : TypeToken<SetInfoData?>() {}.type)
        }.onFailure {
            Logger.d("parse() error:" + it.message)
        }
        data ?: let {
            return
        }
        val setInfoData : SetInfoData = data!!
        val clazz = setInfoData.clazz
        val student = setInfoData.student
        val school = setInfoData.school
        val getClassData = setInfoData.getClassData
        GlobalWebJsDatas.currentClazz = runCatching {
            GSON.fromJson<Clazz?>(clazz, object : TypeToken<Clazz?>() {}.type)
        }.onFailure {
            Logger.d("parse() error:" + it.message)
        }.getOrNull()
        val schoolD = runCatching {
            GSON.fromJson<SetInfoDataSchool?>(school, object : TypeToken<SetInfoDataSchool?>() {}.type)
        }.onFailure {
            Logger.d("parse() error:" + it.message)
        }.getOrNull()
        // The school arrives in its own shape and is converted with toSchool. A parse failure
        // stores null.
        GlobalWebJsDatas.currentSchool = schoolD?.toSchool()
        GlobalWebJsDatas.currentStudent = runCatching {
            GSON.fromJson<StudentInfo?>(student, object : TypeToken<StudentInfo?>() {}.type)
        }.onFailure {
            Logger.d("parse() error:" + it.message)
        }.getOrNull()
        GlobalWebJsDatas.classResp = runCatching {
            GSON.fromJson<ClassResp?>(getClassData, object : TypeToken<ClassResp?>() {}.type)
        }.onFailure {
            Logger.d("parse() error:" + it.message)
        }.getOrNull()
        Logger.d("GlobalWebJsDatas.currentClazz:${GlobalWebJsDatas.currentClazz.json()}")
        Logger.d("GlobalWebJsDatas.currentSchool:${GlobalWebJsDatas.currentSchool.json()}")
        Logger.d("GlobalWebJsDatas.currentStudent:${GlobalWebJsDatas.currentStudent.json()}")
        Logger.d("GlobalWebJsDatas.classResp:${GlobalWebJsDatas.classResp.json()}")
    }

    /**
     * Opens the daily report for the class and student named in the JSON, including the display
     * names.
     */
    private fun jsDailyReport(json: String) {
        var data : DailyReportData? = null
        runCatching {
            data = GSON.fromJson<DailyReportData?>(json, object : TypeToken<DailyReportData?>() {}.type)
        }.onFailure {
            Logger.d("parse() error:" + it.message)
        }
        data ?: let {
            return
        }
        val dailyReportData : DailyReportData = data!!
        val intent = Intent(context, DailyReportActivity::class.java)
        intent.putExtra("classId", dailyReportData.classesId)
        intent.putExtra("className", dailyReportData.className)
        intent.putExtra("studentId", dailyReportData.studentId)
        intent.putExtra("studentName", dailyReportData.studentName)
        intent.putExtra("schoolName", dailyReportData.schoolName)
        startActivity(intent)
    }

    /**
     * Camera permission for the multi-mode homework camera. If granted, the current student and
     * class are passed only when setInfo has stored them. action_type comes from ConfigHelper with
     * a default of 2. A stored value of 4, or a null result, means no action_type extra is sent.
     */
    private fun takeHomeworkPhoto() {
        PermissionManager.requestPermissionWithNotice(
            this,
            "您即将进入多功能拍照页面，可左右滑动切换使用以下服务：<br>" +
                    "① 作业批改：拍摄作业，识别答案并进行批改；<br>" +
                    "② 错题整理：拍摄错题，手动选择错题并归入您的专属错题本；<br>" +
                    "③ 作业记录：拍摄作业仅作存档记录，不会进行批改分析；<br>" +
                    "④ 上传练习册：拍摄App暂未收录的练习册，上传后我们将整理解析，" +
                    "完成后您和其他用户均可查看。<br><br>为支持以上服务，请允许App使用您的<font color = '#FF0000'>相机权限</font>。",
            arrayOf(Manifest.permission.CAMERA),
            granted = {
                val intent = Intent(context, Homework2CameraActivity::class.java)
                GlobalWebJsDatas.currentStudent?.run {
                    intent.putExtra("student", this)
                }
                GlobalWebJsDatas.currentClazz?.run{
                    intent.putExtra("clazz", this)
                }
                val newMode = ConfigHelper.get { this.decodeInt("action_type", 2) }
                newMode?.let { mode ->
                    if (mode != 4) {
                        intent.putExtra("action_type", mode)
                    }
                }
                startActivity(intent)
            },
            denied = {
                toastCError("拍作业需要授予相机权限!")
            }
        )
    }

    /**
     * Opens the wrong-question list for the student id and name in the JSON.
     */
    private fun jsWrongQuestionPage(json: String) {
        var data : WrongData? = null
        runCatching {
            data = GSON.fromJson<WrongData?>(json, object : TypeToken<WrongData?>() {}.type)
        }.onFailure {
            Logger.d("parse() error:" + it.message)
        }
        data ?: let {
            return
        }
        val wrongData : WrongData = data!!
        val intent = Intent(context, WrongQuestionListActivity::class.java)
        intent.putExtra("student_id", wrongData.studentId)
        intent.putExtra("student_name", wrongData.studentName)
        startActivity(intent)
    }

    /**
     * Opens CoinActivity for the student in the JSON.
     */
    private fun jsStudyIntegral(json: String) {
        var data : StudyIntegralData? = null
        runCatching {
            data = GSON.fromJson<StudyIntegralData?>(json, object : TypeToken<StudyIntegralData?>() {}.type)
        }.onFailure {
            Logger.d("parse() error:" + it.message)
        }
        data ?: let {
            return
        }
        val studyIntegralData : StudyIntegralData = data!!
        val intent = Intent(context, CoinActivity::class.java)
        intent.putExtra("studentId", studyIntegralData.studentId)
        startActivity(intent)
    }

    /**
     * Converts the hid string to a Long. Text that is not a number gives -1, which is still sent
     * to the detail request. homeworkId and subjectId are passed empty.
     */
    private fun jsHomework(json: String) {
        var data : HomeworkData? = null
        runCatching {
            data = GSON.fromJson<HomeworkData?>(json, object : TypeToken<HomeworkData?>() {}.type)
        }.onFailure {
            Logger.d("parse() error:" + it.message)
        }
        data ?: let {
            return
        }
        val homeworkData : HomeworkData = data!!
        fetchHomeworkDetail(homeworkData.hid.toLongOrNull() ?: -1L, "", "")
    }

    /**
     * Loads homework detail and opens a page based on status and task_type. Status 3 opens the
     * in-progress check or wrong-question page, or otherwise shows a wait toast. Status 2 opens
     * the check or wrong-question page as unfinished, or otherwise shows an unsupported toast.
     * Status 1 opens the record, wrong-question or check page as finished. Any other status shows
     * an error toast with its value. For example, status 2 with task_type "2" calls toPigaiPage
     * with finished = false.
     */
    private fun fetchHomeworkDetail(hid: Long, homeworkId: String, subjectId: String) {
        showLoading("正在获取作业详细数据")
        Coroutines.async(this) {
            HttpManager.instance.apiService().homeworksDetailV2(hid).parse()
        }.onSuccess {
            // Stops when the activity has been destroyed, so the loading view and toasts are not
            // touched on a UI that is gone.
            if (activity.destroyed()) {
                return@onSuccess
            }
            hideLoading()
            if (it != null) {
                if (it.status == 3) { // 处理中
                    // Kotlin's String?.equals returns false for a null task_type, so a missing
                    // type falls through to the last branch.
                    if (it.task_type.equals("2")) { // 批改
                        toPigaiPageWhenUndone(hid, subjectId, it)
                    } else if (it.task_type.equals("1")) { // 错题
                        toAddHomeworkWrongQuestionPageWhenUndone(hid, subjectId, it)
                    } else {
                        toastCError("正在处理中，请耐心等待")
                    }
                } else if (it.status == 2) { // 待处理
                    if (it.task_type.equals("1")) { // 错题
                        toAddQuestionPage(hid, subjectId, it.imgs, false, it)
                    } else if (it.task_type.equals("2")) { // 批改
                        toPigaiPage(hid, subjectId, it.imgs, false, it)
                    } else {
                        toastCError("不支持的作业类型!")
                    }
                } else if (it.status == 1) { // 已完成
                    if (it.task_type.equals("3")) {
                        toHomeworkRecordPage(homeworkId, hid, subjectId, it.imgs)
                    } else if (it.task_type.equals("1")) {
                        toAddQuestionPage(hid, subjectId, it.imgs, true, it)
                    } else if (it.task_type.equals("2")) {
                        toPigaiPage(hid, subjectId, it.imgs, true, it)
                    }
                } else {
                    toastCError("作业状态异常:${it.status}")
                }
            } else {
                toastCError("作业详细数据获取失败:NULL,请重试!")
            }
        }.onError {
            // The same destroyed check applies on failure. Otherwise the loading view is hidden
            // and the error message is shown.
            if (activity.destroyed()) {
                return@onError
            }
            hideLoading()
            toastCError("作业详细数据获取失败:${it.msg()},请重试!")
        }.start()
    }

    /**
     * Opens the read-only record page. index is the position of homeworkId among the image ids, or
     * -1 if no id matches. The index is sent only when it is above 0, so a match at position 0 and
     * no match both leave it out. For example, ids [5, 8, 9] with homeworkId "8" give index 1. The
     * images are copied as parcelable SimpleHomework objects with id, img and img2.
     */
    private fun toHomeworkRecordPage(homeworkId: String, hid: Long, subjectId: String, imgs: List<Homework>) {
        val intent = Intent(context, SimpleHomeworkDetail2Activity::class.java)
        val index = imgs.map {
            it.id.toString()
        }.indexOf(homeworkId)
        intent.putExtra("student_id", GlobalWebJsDatas.currentStudent?.id ?: "")
        intent.putExtra("student_name", GlobalWebJsDatas.currentStudent?.name ?: "")
        intent.putExtra("class_id", GlobalWebJsDatas.currentClazz?.id ?: "")
        intent.putExtra("subject_id", subjectId)
        intent.putExtra("hid", hid)
        if (index > 0) {
            intent.putExtra("homework_index", index)
        }
        intent.putParcelableArrayListExtra("imgs", ArrayList(imgs.map {
            SimpleHomework(id = it.id, img = it.img, img2 = it.img2)
        }))
        startActivity(intent)
    }

    /**
     * Wraps the detail data in a Homeworks object with waitfor 0. A missing comment is replaced by
     * an empty HomeworkCommit.
     */
    private fun toAddQuestionPage(hid: Long, subjectId: String, imgs: List<Homework>, finished: Boolean = false, homework: HomeworksDetailInfoV2) {
        val homeworks = Homeworks(hid = hid, imgs = imgs.toMutableList(), waitfor = 0,
            comment = homework.comment ?: HomeworkCommit(), is_good = homework.is_good, student_name = homework.student_name)
        toAddHomeworkWrongQuestionPage(homeworks, subjectId, finished)
    }

    /**
     * Clears the static pending-upload state of both homework editors, the image view and the
     * uploader, so data from an earlier homework does not carry over. AddQuestionActivity reads
     * its student, class, subject and task type from static fields, so they are set before
     * startActivity. Only the hid travels in the intent.
     */
    private fun toAddHomeworkWrongQuestionPage(homework: Homeworks, subjectId: String, finished: Boolean = false) {
        AddQuestionActivity.resetAllPendingUploadInfo()
        HomeworkCheck2Activity.resetAllPendingUploadInfo()
        QuestionImageView2.reset()
        TempUploader.resetPendingUploadInfo()
        homework.imgs.forEach {
            it.initNewRects()
        }
        AddQuestionActivity.student_id = GlobalWebJsDatas.currentStudentId()
        AddQuestionActivity.student_name = GlobalWebJsDatas.currentStudentName()
        AddQuestionActivity.class_id = GlobalWebJsDatas.currentClassId()
        AddQuestionActivity.subject_id = subjectId
        AddQuestionActivity.task_type = "1"
        val intent = Intent(context, AddQuestionActivity::class.java)
        intent.putExtra("hid", homework.hid)
        intent.putExtra("disable_delete_homework", true)
        intent.putExtra("task_finished", finished)
        startActivity(intent)
    }

    /**
     * Opens the wrong-question page for a homework still being processed. It uses the same resets
     * and static setup as toAddHomeworkWrongQuestionPage, but does not call initNewRects. It also
     * sets sStudentId, marks the page as opened from the student home page and always passes
     * task_finished false.
     */
    private fun toAddHomeworkWrongQuestionPageWhenUndone(hid: Long, subjectId: String,
                                                         homework: HomeworksDetailInfoV2) {
        val homeworks = Homeworks(hid = hid, imgs = homework.imgs.toMutableList(), waitfor = 0,
            comment = homework.comment ?: HomeworkCommit(), is_good = homework.is_good, student_name = homework.student_name)
        AddQuestionActivity.resetAllPendingUploadInfo()
        HomeworkCheck2Activity.resetAllPendingUploadInfo()
        QuestionImageView2.reset()
        TempUploader.resetPendingUploadInfo()
        AddQuestionActivity.student_id = GlobalWebJsDatas.currentStudentId()
        AddQuestionActivity.student_name = GlobalWebJsDatas.currentStudentName()
        AddQuestionActivity.class_id = GlobalWebJsDatas.currentClassId()
        AddQuestionActivity.subject_id = subjectId
        AddQuestionActivity.task_type = "1"
        AddQuestionActivity.sStudentId = GlobalWebJsDatas.currentStudentId()
        val intent = Intent(context, AddQuestionActivity::class.java)
        intent.putExtra("hid", hid)
        intent.putExtra("from_student_home_page", true)
        intent.putExtra("disable_delete_homework", true)
        intent.putExtra("task_finished", false)
        startActivity(intent)
    }

    /**
     * Opens the check page for a homework still being processed. The whole detail object is handed
     * over through a static field, and the hid goes in the intent. The same four resets run first.
     */
    private fun toPigaiPageWhenUndone(hid: Long, subjectId: String, homeworksDetailInfoV2: HomeworksDetailInfoV2) {
        AddQuestionActivity.resetAllPendingUploadInfo()
        HomeworkCheck2Activity.resetAllPendingUploadInfo()
        QuestionImageView2.reset()
        TempUploader.resetPendingUploadInfo()
        HomeworkCheck2Activity.sHomeworksDetailInfoV2 = homeworksDetailInfoV2
        HomeworkCheck2Activity.sStudentId = GlobalWebJsDatas.currentStudentId()
        HomeworkCheck2Activity.subject_id = subjectId
        val intent = Intent(context, HomeworkCheck2Activity::class.java)
        intent.putExtra("disable_delete_homework", true)
        intent.putExtra("task_finished", false)
        intent.putExtra("hid", hid)
        intent.putExtra("from_student_home_page", true)
        startActivity(intent)
    }

    /**
     * Wraps the detail data in a Homeworks object with waitfor 0, then opens the check page with
     * the given finished flag.
     */
    private fun toPigaiPage(hid: Long, subjectId: String, imgs: List<Homework>, finished: Boolean = false, homework: HomeworksDetailInfoV2) {
        val homeworks = Homeworks(hid = hid, imgs = imgs.toMutableList(), waitfor = 0,
            comment = homework.comment ?: HomeworkCommit(), is_good = homework.is_good, student_name = homework.student_name)
        toHomeworkPigaiPage(homeworks, subjectId, finished)
    }

    /**
     * Opens the check page for a homework that is waiting or done. The homework is passed through
     * static fields. sHomeworks and sTempHomeworks hold the same object, so a change through one
     * shows through the other. The intent carries no hid, so the page works from these static
     * values.
     */
    private fun toHomeworkPigaiPage(homework: Homeworks, subjectId: String, finished: Boolean = false) {
        AddQuestionActivity.resetAllPendingUploadInfo()
        HomeworkCheck2Activity.resetAllPendingUploadInfo()
        QuestionImageView2.reset()
        TempUploader.resetPendingUploadInfo()
        HomeworkCheck2Activity.sHomeworks = homework
        HomeworkCheck2Activity.sTempHomeworks = homework
        HomeworkCheck2Activity.sHomeworks?.imgs?.forEach {
            // The builders in this file set waitfor to 0, so each image id is saved with 0. The
            // fallback of 20 is used only when sHomeworks is null.
            val waitfor = HomeworkCheck2Activity.sHomeworks?.waitfor ?: 20
            RemainTimeHelper.saveTime(it.id, waitfor)
            // 为没有编号的题目框分配新编号
            it.rects.forEach { qr ->
                if (qr.id.isEmpty() || qr.id.equals("0")) {
                    // Gives each unnumbered question box the next counter value. For example, with
                    // the counter at 5 and box ids "0", "3" and "", the ids become "5", "3" and
                    // "6", and the counter ends at 7.
                    qr.id = QuestionImageView2.nextQuestionId.toString()
                    QuestionImageView2.nextQuestionId = QuestionImageView2.nextQuestionId + 1
                }
            }
            it.rects2.forEach { qr ->
                if (qr.id <= 0) {
                    // The second set of boxes uses numeric ids and a separate counter. Any id of 0
                    // or less gets the next value.
                    qr.id = HomeworkCheckView.nextQuestionId
                    HomeworkCheckView.nextQuestionId = HomeworkCheckView.nextQuestionId + 1
                }
            }
        }
        HomeworkCheck2Activity.student_id = GlobalWebJsDatas.currentStudentId()
        HomeworkCheck2Activity.student_name = GlobalWebJsDatas.currentStudentName()
        HomeworkCheck2Activity.class_id = GlobalWebJsDatas.currentClassId()
        HomeworkCheck2Activity.subject_id = subjectId
        HomeworkCheck2Activity.task_type = "2"

        // The wrong-question editor's static fields are filled too, with task type 1, alongside
        // the check page's own fields with task type 2.
        AddQuestionActivity.student_id = GlobalWebJsDatas.currentStudentId()
        AddQuestionActivity.student_name = GlobalWebJsDatas.currentStudentName()
        AddQuestionActivity.class_id = GlobalWebJsDatas.currentClassId()
        AddQuestionActivity.subject_id = subjectId
        AddQuestionActivity.task_type = "1"
        val intent = Intent(context, HomeworkCheck2Activity::class.java)
        intent.putExtra("disable_delete_homework", true)
        intent.putExtra("task_finished", finished)
        startActivity(intent)
    }

    /**
     * Ignores the JSON. The profile page gets the class list stored by setInfo through a static
     * field, which is null if setInfo has not run yet.
     */
    private fun jsProfile(json: String) {
        val intent = Intent(context, MeFragmentActivity::class.java)
        MeFragmentActivity.classResp = GlobalWebJsDatas.classResp
        startActivity(intent)
    }

    /**
     * Opens the class homework page with the class, school, role and class-circle status from the
     * JSON.
     */
    private fun jsCircle(json: String) {
        var data : CircleData? = null
        runCatching {
            data = GSON.fromJson<CircleData?>(json, object : TypeToken<CircleData?>() {}.type)
        }.onFailure {
            Logger.d("parse() error:" + it.message)
        }
        data ?: let {
            return
        }
        val circleData : CircleData = data!!

        val classId = circleData.classesId
        val schoolName = circleData.schoolName
        val className = circleData.className
        val role = circleData.role
        val classCircleStatus = circleData.class_circle_status
        val intent = Intent(context, ClassHomeworkActivity::class.java)
        intent.putExtra("classId", classId)
        intent.putExtra("className", className)
        intent.putExtra("schoolName", schoolName)
        intent.putExtra("schoolId", circleData.schoolId)
        intent.putExtra("role", role)
        intent.putExtra("class_circle_status", classCircleStatus)
        startActivity(intent)
    }

    /**
     * Fetches the company customer-service contact and caches it in wxkfInfo, then opens the
     * WeChat contact. A null result shows an error toast, and a failed request shows the global
     * network-error toast.
     */
    private fun jsAddWecomGift(json: String) {
        showLoading()
        Coroutines.async(this) {
            HttpManager.instance.apiService().fetchQywx().parse()
        }.onSuccess {
            hideLoading()
            if (it != null) {
                wxkfInfo = it
                openWxkfReal(it)
            } else {
                toastCError("获取企业客服信息失败:NULL")
            }
        }.onError {
            hideLoading()
            showGlobalNetworkErrorToast()
        }.start()
    }

    /**
     * Does nothing when the fragment is not attached to an activity.
     */
    private fun jsGotoMemberCenter(json: String) {
        activity?.run {
            val intent = Intent(this, OrganizationVipActivity::class.java)
            this@O5wangHomeWebFragment.startActivity(intent)
        }
    }

    /**
     * A wallet change marks the page stale, and it reloads on the next onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshWalletInfoEvent(ev: RefreshWalletInfoEvent) {
        needRefreshWebView = true
    }

    /**
     * Checks the WeChat SDK first. If the check passes and an activity is attached, it opens the
     * contact using the corp id and URL. If the check fails, its message is shown as a toast.
     */
    private fun openWxkfReal(kfInfo: CoInfo) {
        WeixinUtils.checkWeixinSDK(
            pass = {
                activity?.apply {
                    WeixinUtils.contact(this, kfInfo.corpId, kfInfo.url)
                }
            },
            error = { err ->
                toastCError(err)
            }
        )
    }

    /**
     * Opens the homework task list for the student and class in the JSON.
     */
    private fun jsHomeworkNotebook(json: String) {
        var data : HomeworkNotebookData? = null
        runCatching {
            data = GSON.fromJson<HomeworkNotebookData?>(json, object : TypeToken<HomeworkNotebookData?>() {}.type)
        }.onFailure {
            Logger.d("parse() error:" + it.message)
        }
        data ?: let {
            return
        }
        val homeworkNotebookData : HomeworkNotebookData = data!!

        val studentId = homeworkNotebookData.studentId
        val classId = homeworkNotebookData.classesId
        val intent = Intent(context, HomeworkTaskActivity::class.java)
        intent.putExtra("studentId", studentId)
        intent.putExtra("classId", classId)
        startActivity(intent)
    }

    /**
     * Holds the hid from the latest gotoCamera call that included one. It is read only after the
     * correction photos finish uploading, so a later gotoCamera call made before then changes
     * which homework gets the photos.
     */
    private var fixHomeworkHid = ""

    /**
     * Asks for camera permission for the correction flow. If granted, it opens the multi-photo
     * camera with photo detection off and request code 10088.
     */
    private fun fixHomework() {
        PermissionManager.requestPermissionWithNotice(
            this,
            "即将拍摄修改后的作业页面，替换原作业记录中的错误作答，更新并保存订正结果，" +
                    "方便您查看错题修改情况，需要开启<font color = '#FF0000'>" +
                    "相机权限</font>。",
            arrayOf(Manifest.permission.CAMERA),
            granted = {
                val intent = Intent(context, TakePhotosActivity::class.java)
                intent.putExtra("photo_detect", false)
                startActivityForResult(intent, 10088)
            },
            denied = {
                toastCError("拍照需要授予相机权限!")
            }
        )
    }

    /**
     * Uploads the correction photos and shows progress in the loading view. When the upload is
     * done, file paths are mapped to their uploaded URLs in the original order, and paths with no
     * URL are dropped. For example, paths [a, b, c] with results {a: u1, c: u3} give [u1, u3]. The
     * list is then saved for fixHomeworkHid.
     */
    private fun onPhotosTaken(imageFilePath: List<String>) {
        SimplePhotoUploader(this, imageFilePath).apply {
            addUploadingCallback { sucCount, totalCount, imgCount ->
                Logger.d("正在上传:${sucCount}/${totalCount},总图片数:${imgCount}")
                this@O5wangHomeWebFragment.showLoading("上传进度:$sucCount/$totalCount")
            }
            addUploadedCallback { imageUrls ->
                this@O5wangHomeWebFragment.hideLoading()
                val imagesName = mutableListOf<String>()
                imageFilePath.forEach {
                    imageUrls[it]?.run {
                        imagesName.add(this)
                    }
                }
                saveFixHomework(fixHomeworkHid, imagesName)
            }
            hideLoading = {
                this@O5wangHomeWebFragment.hideLoading()
            }
            showLoading = {
                this@O5wangHomeWebFragment.showLoading("上传中")
            }
            this@O5wangHomeWebFragment.showLoading("上传中")
        }.uploadPhotos()
    }

    /**
     * Sends the URLs as a JSON array string, such as ["u1","u3"], together with the hid. On
     * success it shows a toast and reloads the page so it shows the correction. On failure it
     * shows an error toast.
     */
    private fun saveFixHomework(hid: String, urls: List<String>) {
        showLoading()
        val jsonArray = JSONArray()
        for (url in urls) {
            jsonArray.put(url)
        }
        Coroutines.async(this@O5wangHomeWebFragment) {
            HttpManager.instance.apiService().fixHomework(hid, jsonArray.toString()).parse()
        }.onSuccess {
            hideLoading()
            toastCSuccess("订正成功")
            simpleRefreshWebView()
        }.onError {
            hideLoading()
            toastCError("订正失败，请重试!")
        }.start()
    }

    /**
     * A finished third-party login rebuilds the page right away, and this includes copying
     * cookies.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogin(event: ThirdLoginFinishedEvent?) {
        refreshWebView()
    }

    /**
     * After logout, the same rebuild hides the WebView and shows the login cover.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogout(event: LoginOutEvent?) {
        refreshWebView()
    }

    /**
     * Copies cookies on every resume, because the native side may have changed the session. Then
     * it reloads once if an event marked the page stale, and clears the flag.
     */
    override fun onResume() {
        super.onResume()
        Logger.d("O5wangHomeWebFragment.onResume()")
        syncCookies()
        if (needRefreshWebView) {
            simpleRefreshWebView()
        }
        needRefreshWebView = false
    }

    override fun onPause() {
        super.onPause()
        Logger.d("O5wangHomeWebFragment.onPause()")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStudentTaskStateChanged(ev: HomeworkTask.TaskUndoStateChanged) {
        ev.studentIds
        // A task state change marks the page stale, and it reloads on the next onResume.
        needRefreshWebView = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStudentTaskStateChanged(ev: HomeworkTask.TaskStateChanged) {
        ev.studentIds
        needRefreshWebView = true
    }

    /**
     * Sign-in changes reload at once instead of waiting for onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStudentsSignInStateChanged(ev: StudentsStateChangedEvent) {
        ev.state
        simpleRefreshWebView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onManagePageStateChanged(ev: ManagePageStateChanged) {
        // Marks the page stale. This happens for manage-page, student, homework-upload and
        // organization events, and each reloads on the next onResume.
        needRefreshWebView = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStudentHomeworkStateChanged(ev: OnHomeworkUploadedEvent) {
        needRefreshWebView = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStudentStateChanged(ev: OrganizationStudentStateChanged) {
        needRefreshWebView = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStudentHomeworkStateChanged(ev: OnHomeworkUploadedEvent2) {
        ev.studentId
        needRefreshWebView = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrganizationChanged(ev: OrganizationInfoChangedEvent) {
        GlobalWebJsDatas.currentTeacherName()
        GlobalWebJsDatas.currentOrganizationName()
        needRefreshWebView = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrganizationCreated(ev: OnOrganizationCreatedEvent) {
        needRefreshWebView = true
    }

    /**
     * Only RESULT_OK results are handled here, and they do not reach super. All other results go
     * to super.
     */
    override fun onActivityResult(requestCode:Int, resultCode:Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                10087 -> {
                    // Takes the single path from IMAGE_FILE, or else the first entry of
                    // IMAGE_FILES. An empty result is ignored, so neither dialog receives it.
                    val imageFilePath = data?.getStringExtra("IMAGE_FILE") ?: data?.getStringArrayListExtra("IMAGE_FILES")?.firstOrNull() ?: ""
                    if (imageFilePath.isNotEmpty()) {
                        if (isShowingArrivedDialog) {
                            arrivedSignInDialog?.onPhotoTaken(imageFilePath)
                        } else {
                            awaySignInDialog?.onPhotoTaken(imageFilePath)
                        }
                    }
                }
                10088 -> {
                    // A missing or empty list of correction photos is ignored, so no upload or
                    // save happens.
                    val imageFilePathList = data?.getStringArrayListExtra("IMAGE_FILE_LIST") ?: arrayListOf<String>()
                    if (imageFilePathList.isNotEmpty()) {
                        onPhotosTaken(imageFilePathList)
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Removes queued bridge posts and sets the handler to null. Any page call that arrives after
     * destroy is then dropped instead of touching the dead view.
     */
    override fun onDestroy() {
        super.onDestroy()
        mJsHandler?.removeCallbacksAndMessages(null)
        mJsHandler = null
    }

    override val registerEventBus: Boolean = true
}
