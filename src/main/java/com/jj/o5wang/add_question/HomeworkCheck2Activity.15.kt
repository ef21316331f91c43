package com.jj.o5wang.add_question

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.JavascriptInterface
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.gyf.immersionbar.ImmersionBar
import com.jj.common.interf.OnRequestListener
import com.jj.common.utils.Logger
import com.jj.common.utils.destroyed
import com.jj.common.utils.getGSON
import com.jj.common.utils.screenInfo
import com.jj.common.utils.toastCError
import com.jj.common.widget.dialog.DialogFactory
import com.jj.kt.utils.ConfigHelper
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.bookinfo.Question
import com.jj.o5wang.bookinfo.extra.ViewUtils
import com.jj.o5wang.bookinfo.helper.ToastUtil
import com.jj.o5wang.clazz.utils.ScreenUtil
import com.jj.o5wang.clazz.widget.LazyViewPager
import com.jj.o5wang.http.HomeworksDetailInfoV2
import com.jj.o5wang.needbook.ui.UploadBookCoverAndCIPActivity
import com.jj.o5wang.utils.isISBN
import com.jj.o5wang.utils.setBookISBN
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangHomeworkCheck2Binding
import java.util.concurrent.atomic.AtomicBoolean
import net.pellazo.camera.inner.FastClickCheckerProxy
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class HomeworkCheck2Activity : BaseActivity<ActivityO5wangHomeworkCheck2Binding>() {

    companion object {
        /**
         * These statics are shared by every instance, so data stays after the activity finishes
         * until one of the reset functions runs.
         */
        var sHomeworks: Homeworks? = null
        var sHomeworksDetailInfoV2: HomeworksDetailInfoV2? = null
        var sTempHomeworks: Homeworks? = null
        val globalOffsetXs: MutableMap<Long, Float> = mutableMapOf()
        val globalOffsetYs: MutableMap<Long, Float> = mutableMapOf()
        var sStudentId: String = ""
        var student_id: String = ""
        var student_name: String = ""
        var class_id: String = ""
        var subject_id: String = ""
        var task_type: String = ""
        var imgs: MutableList<String> = ArrayList()
        var uploadImgs: MutableMap<String, String> = HashMap()

        fun cancelHomework(hid: Long) {
            // Ids of zero or below are ignored, so no cancel task starts for them.
            if (hid <= 0L) return
            CancelSaveHomeworkCheckTask(hid)
        }

        /**
         * This clears everything resetPendingUploadInfo does, plus the student and class identity
         * fields.
         */
        fun resetAllPendingUploadInfo() {
            sHomeworks = null
            student_id = ""
            student_name = ""
            class_id = ""
            subject_id = ""
            task_type = ""
            imgs.clear()
            uploadImgs.clear()
            sHomeworksDetailInfoV2 = null
            sStudentId = ""
        }

        /**
         * This keeps the student, class, subject, task type and sStudentId. It clears only the
         * homework data and image lists.
         */
        fun resetPendingUploadInfo() {
            sHomeworks = null
            imgs.clear()
            uploadImgs.clear()
            sHomeworksDetailInfoV2 = null
        }
    }

    private var mMiAnswerDetailIndicator: MagicIndicator? = null

    private var mVpAnswerDetail: LazyViewPager? = null//题目解析显示区域
    private var mJiexiDetailAdapter: JiexiDetailPagerAdapter? = null //题目解析Adapter
    private var mPage = 0
    private var mPrevPage = 0
    private var mDefaultSelectIndex = 0
    private var mPrevShow = false

    @JvmField
    var hid: Long = 0L
    private var mAnswerBottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var mCurrentQuestionPos = 0
    private var mVAnalysisDetail: View? = null
    private val homeworks: MutableList<Homework> = ArrayList()
    private var mHandler: Handler? = null
    private val jsHandler: Handler = Handler(Looper.getMainLooper())
    private var answerWebViewReady: AtomicBoolean = AtomicBoolean(false)
    private var mAnswerHandler: Handler? = null

    /**
     * Change status bar color according to bottom sheet layout
     *
     * @param show status bar color will be set to `@color/bg_homework_record` if true, else set to `@color/pure_white`
     */
    private fun changeStatusBarForBootomLayer(show: Boolean) {
        // The status bar is set up again only when the state flips. mPrevShow starts false, so a
        // first call with false does nothing.
        if (mPrevShow == show) return
        val color = if (show) R.color.bg_homework_record else R.color.pure_white
        mPrevShow = show
        Logger.d("ImmersionBar.init()")
        ImmersionBar.with(this)
            .statusBarColor(color)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.pure_white)
            .fitsSystemWindows(true)
            .init()
    }

    /**
     * Whether answer detail layout is shown on screen. Including various states.
     */
    private fun answerDetailLayoutIsShowing(): Boolean {
        // Any state except hidden counts as showing, including collapsed, dragging and settling.
        return mAnswerBottomSheetBehavior != null && (mAnswerBottomSheetBehavior!!.state != BottomSheetBehavior.STATE_HIDDEN)
    }

    private fun initAnswerDetail(objects: MutableList<Question>) {
        // The adapter and the page listener are created only once. Later calls just refresh the
        // data, so listeners never stack up.
        if (mJiexiDetailAdapter == null) {
            mJiexiDetailAdapter = JiexiDetailPagerAdapter()
            mJiexiDetailAdapter!!.setDatas(objects)
            mVpAnswerDetail!!.setAdapter(mJiexiDetailAdapter)
            mVpAnswerDetail!!.addOnPageChangeListener(object : LazyViewPager.SimpleOnPageChangeListener() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    if (getMMiAnswerDetailIndicator() != null) getMMiAnswerDetailIndicator()!!.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    if (getMMiAnswerDetailIndicator() != null) getMMiAnswerDetailIndicator()!!.onPageScrollStateChanged(state)
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    if (getMMiAnswerDetailIndicator() != null) getMMiAnswerDetailIndicator()!!.onPageSelected(position)
                    mCurrentQuestionPos = position
                }
            })
        } else {
            // The same page reuses the adapter's current data. Only a page change replaces the
            // questions and resets the adapter.
            if (mPrevPage != mPage) {
                mJiexiDetailAdapter!!.setDatas(objects)
                mJiexiDetailAdapter!!.reset()
                mJiexiDetailAdapter!!.notifyDataSetChanged()
            }
        }
        // The indicator is built before mPrevPage is updated, because initJiexiDetailIndicator
        // returns early once mPrevPage equals mPage.
        initJiexiDetailIndicator(mJiexiDetailAdapter!!.count)
        mPrevPage = mPage

        mVpAnswerDetail!!.setCurrentItem(mDefaultSelectIndex)
    }

    private fun initJiexiDetailIndicator(timus: Int) {
        // The navigator is rebuilt only when the page changed since the last build.
        if (mPrevPage == mPage) return
        mMiAnswerDetailIndicator!!.setBackgroundColor(Color.WHITE)
        val commonNavigator = CommonNavigator(this)
        commonNavigator.setTitleMargins(0, ScreenUtil.dp2px(8), 0, 0)
        commonNavigator.scrollPivotX = 0.35f
        commonNavigator.isFollowTouch = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return timus
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = SimplePagerTitleView(context)
                // Titles are 1-based. Index 0 shows "1".
                titleView.text = (index + 1).toString()
                titleView.setOnClickListener { mVpAnswerDetail!!.setCurrentItem(index) }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // No indicator line is drawn; only the numbered titles show.
                return null
            }
        }
        mMiAnswerDetailIndicator!!.setNavigator(commonNavigator)
    }

    /**
     * Shows a debug message as a toast
     */
    private fun log(log: String) {
        ToastUtil.toastCS(log, true)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (mVAnalysisDetail != null) {
            // For example, 2000 minus a 60px status bar minus 294px (98dp at density 3) gives
            // 1646px.
            val height =
                screenInfo().second - ImmersionBar.getStatusBarHeight(this) - ScreenUtil.dp2px(98)
            ViewUtils.newHeight(mVAnalysisDetail!!, height)
        }
    }

    private fun checkForShowSwitchDialog() {
        // The stored flag is only read; the notice dialog is not shown from here.
        ConfigHelper.get {
            decodeBool("has_show_switch_dialog", false)
        }
    }

    private fun showSwitchDialog() {
        DialogFactory.custom()
            .layout(R.layout.dialog_o5wang_homework_check2_switch_notice)
            .roundedRadius(16)
            .addListener(R.id.dialog_homework_check2_switch_notice_btn_ok) {
                true
            }
            .cancelable(false)
            .show(this)
        // The flag is written as soon as the dialog is shown, whether or not OK is tapped.
        ConfigHelper.edit {
            encode("has_show_switch_dialog", true)
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Only RESULT_OK is handled here. Any other result code is passed to super.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    10086 -> {
                        // A missing extra becomes an empty list, and only the first entry is used.
                        val list = data?.getStringArrayListExtra("SCAN_RESULT2") ?: arrayListOf()
                        Logger.d("Scan Result:" + getGSON().toJson(list))
                        val row = list.firstOrNull() ?: ""

                        if (row.isEmpty()) {
                            "未扫描到内容!".toastCError()
                            return
                        }
                        if (row.isISBN()) {
                            "结果非ISBN，请重新扫描!".toastCError()
                            return
                        }
                        val intent =
                            Intent(this@HomeworkCheck2Activity, UploadBookCoverAndCIPActivity::class.java)
                        // The ISBN is handed over through setBookISBN, and the intent carries no
                        // extras.
                        setBookISBN(row)
                        startActivity(intent)
                    }
                }
            }

            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    private fun checkAnswerStatusWhenPageChanged(position: Int) {
    }

    private fun waitingPigai() {
    }

    inner class JSTool {
        @JavascriptInterface
        fun toast(msg: String?) {
            // JavascriptInterface methods run on a WebView background thread, so the work is
            // posted to the main looper before it touches views.
            jsHandler.post { jsToast(msg) }
        }

        @JavascriptInterface
        fun log(log: String) {
            jsHandler.post { jsLog(log) }
        }

        @JavascriptInterface
        fun editAnswer() {
            jsHandler.post { jsEditAnswer() }
        }

        @JavascriptInterface
        fun editReason() {
            jsHandler.post { jsEditReason() }
        }
    }

    inner class JSTools {
        @JavascriptInterface
        fun fetchJiexiInfo() {
            // If mAnswerHandler is null, the call is silently ignored.
            if (mAnswerHandler != null) {
                mAnswerHandler!!.post {
                    // The page can call back after the activity is destroyed, so the callback is
                    // dropped then.
                    if (destroyed()) return@post
                    answerWebViewReady.set(true)
                }
            }
        }

        @JavascriptInterface
        fun popDetail(timuId: String?) {
            if (mAnswerHandler != null) {
                mAnswerHandler!!.post {
                    // Ignore repeated taps on the same question
                    if (timuId != null && FastClickCheckerProxy.check(timuId.hashCode())) return@post
                    pendingToJiexiPage(timuId)
                }
            }
        }
    }

    private inner class JSToolsV2 {
        @JavascriptInterface
        fun fetchJiexiInfo() {
            Logger.d("JSTool2.fetchJiexiInfo()")
            if (mHandler != null) {
                mHandler!!.post {
                    if (destroyed()) return@post
                    if (mJiexiDetailAdapter != null) {
                        @Suppress("UNCHECKED_CAST")
                        val listener = mJiexiDetailAdapter!!.getMWebViewFeedbacks()[this@JSToolsV2] as OnRequestListener<Any>?
                        if (listener != null) {
                            Logger.d("JSTool2.fetchJiexiInfo() mWebViewFeedback.onSuccess")
                            listener.onSuccess(Unit)
                        }
                    }
                }
            }
        }
    }
}
