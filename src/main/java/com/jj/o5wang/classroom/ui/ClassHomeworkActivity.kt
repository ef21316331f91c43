/*
 * Shows a class's activity feed in a WebView for the class id taken from the launching Intent,
 * with a toolbar for switching class, posting and, for principals, a settings popup. Start-up
 * reads the extras, loads the page and quietly prefetches the class's setting items. Those items
 * are cached in dailyConfigs and reused until a class switch clears them, so the next popup
 * opening fetches them again. Toggling an item sends the change to the server and updates the
 * cached copy. Page scripts call back through a JSTool object, and each call is posted to the main
 * thread.
 */
package com.jj.o5wang.classroom.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.jj.common.utils.AppInfoProvider
import com.jj.common.utils.Coroutines
import com.jj.common.utils.Logger
import com.jj.common.utils.toastCError
import com.jj.common.utils.toastCSuccess
import com.jj.common.widget.dialog.DialogFactory
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.classroom.adapter.ClassHomeSettingAdapter
import com.jj.o5wang.classroom.bean.DailyConfig
import com.jj.o5wang.classroom.bean.DailyConfigs
import com.jj.o5wang.ev.O5wangClassInfoChangedEvent
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityClassHomeworkBinding
import com.jj.common.utils.onClick

import net.pellazo.base.utils.Toasts
import net.pellazo.base.utils.gone
import net.pellazo.base.utils.visible

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 班级空间
 */
class ClassHomeworkActivity : BaseActivity<ActivityClassHomeworkBinding>() {
    /**
     * Set from the Intent in init and replaced when another class is chosen; every feed URL and
     * settings request uses this value.
     */
    private var classId: String = ""
    private var className: String = ""
    private var schoolId: String = ""
    private var schoolName: String = ""
    private var role = ""
    /**
     * Posting is refused with a dialog when this is 0; any other value opens the posting screen.
     */
    private var class_circle_status = 0

    /**
     * Extra HTTP headers sent with each feed load; filled in initWebView and reused by
     * onClassChanged.
     */
    private val webHeaderParams: MutableMap<String, String> = LinkedHashMap()


    /**
     * Cached setting items for the current class; null means not fetched yet, or cleared after a
     * class switch.
     */
    private var dailyConfigs: DailyConfigs? = null

    private var mSettingWindow: PopupWindow? = null
    private var mSettingContentView: View? = null
    private var mRvSetting: RecyclerView? = null

    private var mSettingAdapter: ClassHomeSettingAdapter? = null

    /**
     * The item and adapter position most recently tapped in the popup, kept so changeSetting's
     * success handler can update that row.
     */
    private var currentChangingConfig: DailyConfig? = null
    /**
     * Starts at -1 and is set before any request that later reads it.
     */
    private var currentChangingConfigIndex: Int = -1
    private var jsTool: JSTool

    /**
     * Main-looper Handler created in the constructor, so JSTool can already post to it when the
     * page first calls in.
     */
    private var mJsHandler: Handler? = null

    /**
     * 切换班级学校Dialog
     */
    private var chooseSchoolAndClassDialog: ClassHomeworkChooseClassDialog? = null

    init {
        jsTool = JSTool()
        mJsHandler = Handler(Looper.getMainLooper())
    }

    override val registerEventBus: Boolean
        get() = true

    /**
     * Reloads the current page when a class-info-changed event arrives on the main thread, for
     * example after posting from AddClassInfoActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClassInfoChanged(ev: O5wangClassInfoChangedEvent){
        refreshWebView()
    }

    override fun viewBind(layoutInflater: LayoutInflater): ActivityClassHomeworkBinding {
        return ActivityClassHomeworkBinding.inflate(layoutInflater)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.add_class_info_bg)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.class_homework_bg)
            .fitsSystemWindows(true)
            .init();
    }

    override fun init() {
        onClick(binding.vipCenterToolbarIvBack) {
            finish()
        }
        // Missing extras become empty strings, and class_circle_status defaults to 0, which means
        // no posting permission.
        classId = intent.getStringExtra("classId") ?: ""
        className = intent.getStringExtra("className") ?: ""
        schoolId = intent.getStringExtra("schoolId") ?: ""
        schoolName = intent.getStringExtra("schoolName") ?: ""
        role = intent.getStringExtra("role") ?: ""
        class_circle_status = intent.getIntExtra("class_circle_status", 0)

        // With no class id the method stops here, so the WebView never loads, no click handlers
        // after this point are set and no prefetch runs.
        if (classId.isEmpty()) {
            toastCError("缺少关键数据[classID]，请重新打开当前页面!")
            return
        }

        // Only the role value "principal" makes the settings entry visible; every other value,
        // including empty, hides it.
        if (role == "principal") {
            //校长
            findViewById<View>(R.id.class_homework_v_setting).visible()
        } else {
            findViewById<View>(R.id.class_homework_v_setting).gone()
        }

        binding.classHomeTvClassInfo.text = "$schoolName · $className"
        onClick(binding.classHomeVClassInfo) {
            showChooseSchoolOrClassDialog()
        }

        binding.o5wangHomeWebVLoading.visible()
        // The loading overlay is shown once here and hidden by the first onPageFinished callback.
        initWebView(binding.o5wangHomeWebWv, {
            binding.o5wangHomeWebVLoading.gone()
        })
        onClick(binding.classHomeworkIvCamera) {
            // The Intent passes classId, className and schoolName; schoolId is not included.
            if (class_circle_status == 0) {
                showNoPermissionDialog()
            } else {
                // 前往发布班级动态
                val intent = Intent(this, AddClassInfoActivity::class.java)
                intent.putExtra("classId", this.classId)
                intent.putExtra("className", this.className)
                intent.putExtra("schoolName", this.schoolName)
                startActivity(intent)
            }
        }

        onClick(binding.classHomeworkIvSetting) {
            checkConfigBeforeShowingSettingDialog()

        }
        // Silent fetch, so that opening the settings popup can usually skip the network wait.
        prefetchConfig()
    }


    /**
     * 没有前往【发布功能】的动态权限的对话框
     */
    private fun showNoPermissionDialog() {
        DialogFactory.custom2()
            .layout(R.layout.dialog_o5wang_no_class_posting_permission)
            .cancelableOnTouchOutside(false)
            .addListener(
                R.id.homework_check_tv_homework_check_start,
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                    }
                }
            )
            .backgroundColor(Color.TRANSPARENT)
            .show(this)
    }




    /**
     * 拉取空间设置项
     * @param showLoading 是否显示加载中动画，静默拉取传false
     */
    private fun fetchConfig(showLoading: Boolean = true, after:()->Unit){
        // When dailyConfigs is already set, no request is made and the callback runs at once at
        // the bottom. Two calls made while it is still null each start their own request.
        dailyConfigs?:let {
            if (showLoading) {
                showLoading()
            }
            // The request is tied to this activity through Coroutines.async; parse() turns the
            // response into DailyConfigs or throws, and a throw ends in onError.
            Coroutines.async(this) {
                HttpManager.getInstance().apiService().dailyConfig(classId).parse()
            }.onSuccess {
                dailyConfigs = it
                // A null result leaves the cache empty and never runs the callback, so the popup
                // does not open; the toast appears only in loud mode.
                if (dailyConfigs == null) {
                    if(showLoading){
                        hideLoading()
                        toastCError("设置项获取失败:NULL，请重试!")
                    }
                    return@onSuccess
                }
                if (showLoading) {
                    hideLoading()
                }
                // The callback runs only after a non-null result has been stored.
                after()
            }.onError {
                // In silent mode, errors are dropped with no feedback.
                if(showLoading) {
                    hideLoading()
                    toastCError("设置项获取失败:${it.message}，请重试!")
                }
            }.start()
            return
        }
        // Cached path: the callback runs at once on the caller's thread.
        after()
    }


    /**
     * 显示设置对话框前的检查，获取配置项
     */
    private fun checkConfigBeforeShowingSettingDialog(){
        fetchConfig {
            showSettingDialog()
        }
    }

    /**
     * The callback is empty, so this call only fills the dailyConfigs cache.
     */
    private fun prefetchConfig(){
        fetchConfig(false){
            //静默拉取
        }
    }

    /**
     * 显示设置对话框
     */
    private fun showSettingDialog() {
        // The window, content view and adapter are built once and reused; later openings only
        // reload the adapter data.
        if (mSettingWindow == null) {
            if (mSettingContentView == null) {
                mSettingContentView =
                    LayoutInflater.from(this)
                        .inflate(R.layout.popupwindow_class_homework_setting, null)
                mRvSetting =
                    mSettingContentView?.findViewById(R.id.home2_choose_child_rv_children)
                // An empty list is used when the cache holds no items.
                val list: List<DailyConfig> = dailyConfigs?.items ?: emptyList()
                if (mSettingAdapter == null) {
                    mSettingAdapter = ClassHomeSettingAdapter()
                    mSettingAdapter!!.setDatas(list)
                    // Tapping an item's check view stores which row it was and sends the opposite
                    // of its is_on value to the server.
                    mSettingAdapter!!.addOnSubViewClickListener(
                        R.id.iv_check
                    ) { t, pos ->
                        currentChangingConfig = t
                        currentChangingConfigIndex = pos
                        currentChangingConfig?.run {
                            changeSetting(id, is_on)
                        }
                    }
                    mRvSetting!!.layoutManager =
                        LinearLayoutManager(mRvSetting!!.context)
                    mRvSetting!!.adapter = mSettingAdapter
                } else {
                    mSettingAdapter!!.setDatas(list)
                    mSettingAdapter!!.notifyDataSetChanged()
                }
            }
            // The last argument makes the popup focusable, and the content is as wide as the
            // screen and as tall as its rows.
            mSettingWindow =
                PopupWindow(
                    mSettingContentView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true
                )
            // The background is a BitmapDrawable with no bitmap, so it paints nothing; touches
            // outside the popup dismiss it.
            mSettingWindow?.let { pop ->
                pop.setBackgroundDrawable(
                    BitmapDrawable(
                        resources,
                        null as Bitmap?
                    )
                )
                pop.isOutsideTouchable = true
                pop.animationStyle = R.style.popupwindow2
                // Dismissal by any route removes the dimming layer shown when the popup opened.
                pop.setOnDismissListener {
                    hideBlockingLayer()
                }
            }

        } else {
            // Reopening after a class switch shows the freshly fetched items in the existing
            // adapter.
            val list: List<DailyConfig> = dailyConfigs?.items ?: emptyList()
            mSettingAdapter?.setDatas(list)
            mSettingAdapter?.notifyDataSetChanged()
        }
        // The popup drops down under the toolbar, and the blocking layer then covers the page
        // behind it.
        mSettingWindow!!.showAsDropDown(binding.vipCenterToolbar, 0, 0)
        showBlockingLayer()

    }

    private fun changeSetting(config_id: String, cur_status: String) {
        // The toggle treats only "0" as off: "0" becomes "1", while "1" or any other value becomes
        // "0".
        val new_status = if (cur_status == "0") "1" else "0"
        showLoading()
        Coroutines.async(this) {
            HttpManager.getInstance().apiService().changeDailyConfig(classId,config_id, new_status)
                .parse()
        }.onSuccess {
            hideLoading()
            toastCSuccess("设置成功")
            // The new status is written both to the tapped item and to the cached item whose id
            // matches, so the next popup opening shows the saved state.
            currentChangingConfig?.apply {
                this.is_on = new_status
            }
            dailyConfigs?.items?.firstOrNull {
                it.id == config_id
            }?.apply {
                this.is_on = new_status
            }
            // Redraws only the tapped row at the position saved when it was clicked.
            mSettingAdapter?.notifyItemChanged(currentChangingConfigIndex)
        }.onError {
            hideLoading()
            toastCError("设置失败，请重试!")
        }.start()
    }



    private fun showBlockingLayer() {
        binding.layer.visible()
    }

    private fun hideBlockingLayer() {
        binding.layer.gone()
    }


    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView(webView: WebView, finish: () -> Unit) {
        // Sends the app version code as the VERA header on each load that passes webHeaderParams.
        webHeaderParams["VERA"] = "${AppInfoProvider.getInstance().versionCode()}"
        webView.webViewClient = object : WebViewClient() {
            // Runs the finish callback on every page finish, including reloads and class switches;
            // after the first one it hides an overlay that is already gone.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                finish()
            }
        }
        val webSettings: WebSettings = webView.settings
        webView.settings.javaScriptEnabled = true
        webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        //自适应屏幕
        webView.settings.useWideViewPort = true
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webView.settings.loadWithOverviewMode = true
        webView.settings.allowFileAccess = true
        webView.settings.pluginState = WebSettings.PluginState.ON
        webView.settings.textZoom = 100
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView.settings.allowFileAccessFromFileURLs = false
        webView.settings.allowUniversalAccessFromFileURLs = false
        // Page scripts reach JSTool as window.android; only its methods marked
        // @JavascriptInterface can be called.
        webView.addJavascriptInterface(jsTool, "android")
        webView.settings.domStorageEnabled = true       //开启local storage
        webView.settings.databaseEnabled = true
        webView.setInitialScale(100)
        CookieManager.getInstance().setAcceptCookie(true)
        // The class id goes into the query string as it is, without encoding.
        webView.loadUrl("https://api.classroom.example/jigou/class_circle?class_id=$classId", webHeaderParams)
        Logger.d("Webview.loadUrl:https://api.classroom.example/jigou/class_circle?class_id=$classId")
    }

    /**
     * 班级发生变化
     */
    private fun onClassChanged() {
        // Loads the feed for the new classId with the same headers; the page's finish callback
        // still points to the one set in initWebView.
        binding.o5wangHomeWebWv.loadUrl(
            "https://api.classroom.example/jigou/class_circle?class_id=$classId",
            webHeaderParams
        )
    }


    /**
     * 显示切换班级校对话框
     */
    private fun showChooseSchoolOrClassDialog() {
        // The chosen school and class replace all four identity fields. The settings cache is
        // cleared so the next popup opening fetches the new class's items, and the header label
        // and page are refreshed.
        chooseSchoolAndClassDialog = ClassHomeworkChooseClassDialog().also {
            it.choose { school, clazz ->
                classId = clazz.id
                className = clazz.name
                schoolId = school.id
                schoolName = school.name
                dailyConfigs = null
                binding.classHomeTvClassInfo.text = "$schoolName · $className"
                onClassChanged()
                // Any error thrown while dismissing the dialog is caught and ignored.
                runCatching {
                    chooseSchoolAndClassDialog?.dismissAllowingStateLoss()
                }

            }
            // The current school and class ids are passed to the dialog as its starting selection.
            it.defaultInfo(schoolId,classId)
        }
        chooseSchoolAndClassDialog?.show(supportFragmentManager,"dialog_choose_school_and_class")
    }

    /**
     * Any error thrown by reload() is caught and ignored.
     */
    private fun refreshWebView() {
        Logger.d("ClassHomeworkActivity.refreshWebView")
        runCatching {
            binding.o5wangHomeWebWv.reload()
        }
    }

    /**
     * WebView calls these methods off the main thread, so each one posts its work to mJsHandler
     * instead of touching the UI directly.
     */
    inner class JSTool {
        @JavascriptInterface
        fun toast(msg: String?) {
            // Script toasts are shown only when devVersion() is true; otherwise they are dropped
            // before anything is posted.
            if (!AppInfoProvider.getInstance().devVersion()) return
            mJsHandler?.run {
                post {
                    jsToast(msg)
                }
            }
        }

        @JavascriptInterface
        fun log(log: String) {
            mJsHandler?.run {
                post {
                    jsLog(log)
                }
            }
        }

        @JavascriptInterface
        fun goBack() {
            mJsHandler?.run {
                post {
                    jsGoBack()
                }
            }
        }
    }

    /**
     * The toast text is prefixed with "jsToast:" to mark it as coming from the page.
     */
    private fun jsToast(msg: String?) {
        Toasts.s("jsToast:$msg")
    }

    private fun jsLog(msg: String) {
        Logger.d("jsLog:${msg}")
    }


    /**
     * Lets the page close this activity, the same as the toolbar back button.
     */
    private fun jsGoBack() {
        finish()
    }


}
