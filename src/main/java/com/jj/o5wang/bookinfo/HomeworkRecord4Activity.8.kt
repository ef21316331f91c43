package com.jj.o5wang.bookinfo

import android.os.Handler
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.jj.common.help.RemainTimeHelper
import com.jj.common.utils.AppInfoProvider
import com.jj.common.utils.destroyed
import com.jj.common.utils.marginRight
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.bookinfo.compat.Logger
import com.jj.o5wang.clazz.widget.FixedLazyViewPager
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangHomeworkRecord4Binding
import net.pellazo.camera.inner.FastClickCheckerProxy

class HomeworkRecord4Activity : BaseActivity<ActivityO5wangHomeworkRecord4Binding>() {

    var mBookId2: String? = null
    var mTypeId = 0
    var mBookId = 0
    private var mAnswerPagerAdapter: AnswerPagerAdapter? = null
    private var mHandler: Handler? = null
    private var currentAIFeedbackTimuId: String? = null


    /**
     * Bridge object for the answer pages. WebView calls its methods on a background thread, so
     * each method posts its work to mHandler to run on the UI thread.
     */
    private inner class JSTools {
        @JavascriptInterface
        fun fetchJiexiInfo() {
            mHandler?.post {
                // The post may run after the activity is finished, so it checks again before
                // touching the adapter.
                if (destroyed(this@HomeworkRecord4Activity)) {
                    return@post
                }
                val adapter = mAnswerPagerAdapter ?: return@post
                // The runnable is keyed by this bridge instance, so each WebView only triggers the
                // callback registered for its own page.
                val runnable = adapter.mWebViewFeedbacks[this@JSTools]
                adapter.mJsTools.indexOfValue(this@JSTools)
                runnable?.run()
            }
        }

        @JavascriptInterface
        fun log(str: String) {
            mHandler?.post { }
        }

        @JavascriptInterface
        fun showToast(str: String) {
            mHandler?.post { }
        }

        @JavascriptInterface
        fun feedback(timuId: String?) {
            // A repeat tap on the same question is dropped, keyed by the hash of timuId. A null
            // timuId is never debounced.
            mHandler?.post heh@{
                if (timuId != null && FastClickCheckerProxy.check(timuId.hashCode()))
                    return@heh
                currentAIFeedbackTimuId = timuId
                fetchAIFeedbackItems()
            }
        }

        @JavascriptInterface
        fun popDetail(timuId: String?) {
            mHandler?.post hhh@{
                if (timuId != null && FastClickCheckerProxy.check(timuId.hashCode()))
                    return@hhh
                pendingToJiexiPage(timuId)
            }
        }
    }

    /**
     * Bridge object for the detail pages. Calls arrive on the WebView bridge thread. Only work
     * that needs the UI thread is posted to mHandler.
     */
    private inner class JSToolsV2 {
        @JavascriptInterface
        fun toast(msg: String) {
            // Outside a dev build the message is dropped before anything is posted.
            if (!AppInfoProvider.instance.devVersion()) {
                return
            }
            mHandler?.post { this@HomeworkRecord4Activity.log(msg) }
        }

        @JavascriptInterface
        fun playVideo() {
            mHandler?.post { }
        }

        @JavascriptInterface
        fun log(log: String) {
            Logger.d("JSTools", "log:$log")
            mHandler?.post { this@HomeworkRecord4Activity.log(log) }
        }

        @JavascriptInterface
        fun pay() {
            Logger.d("JSTool.pay()")
        }

        @JavascriptInterface
        fun useHelp() {
            Logger.d("JSTool.useHelp()")
            // The debounce runs on the bridge thread with a fixed key, so repeated calls from any
            // page share one window.
            if (FastClickCheckerProxy.check(10088)) {
                return
            }
            mHandler?.post { payForJiexiVideo() }
        }

        @JavascriptInterface
        fun fetchJiexiInfo() {
            Logger.d("JSTool2.fetchJiexiInfo()")
            mHandler?.post {
                if (destroyed(this@HomeworkRecord4Activity)) {
                    return@post
                }
                val adapter = mJiexiDetailAdapter ?: return@post
                val listener = adapter.mWebViewFeedbacks[this@JSToolsV2]
                if (listener != null) {
                    Logger.d("JSTool2.fetchJiexiInfo() mWebViewFeedback.onSuccess")
                    listener.onSuccess(Unit)
                }
            }
        }

        @JavascriptInterface
        fun feedback(tag: String) {
            Logger.d("JSTools", "feedback[background thread]")
            mHandler?.post {
                Logger.d("JSTools", "feedback[ui thread]")
                this@HomeworkRecord4Activity.feedback(tag)
            }
        }

        @JavascriptInterface
        fun contact() {
            Logger.d("JSTools", "contact[background thread]")
            mHandler?.post {
                Logger.d("JSTools", "contact[ui thread]")
                this@HomeworkRecord4Activity.contact()
            }
        }
    }


    private inner class AnswerPagerAdapter : PagerAdapter() {
        /**
         * Keyed by page number, unlike mViewHolders and mJsTools, which are keyed by adapter
         * position.
         */
        val mJiexiImgs = SparseArray<JiexiImg?>() //key page

        /**
         * key position
         */
        private val mViewHolders = SparseArray<ViewHolder?>() //key position

        /**
         * key position
         */
        val mJsTools = SparseArray<JSTools?>() //key position

        /**
         * Keyed by bridge instance. destroyItem removes the entry together with the page's
         * mJsTools slot.
         */
        val mWebViewFeedbacks: MutableMap<JSTools, Runnable> = HashMap()

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val layout = R.layout.item_o5wang_vp_homework_record4
            // Inflated without a parent. The root is added to the container only at the end, after
            // the state views are set up.
            val root = LayoutInflater.from(container.context).inflate(layout, null)
            val errorVt = root.findViewById<View>(R.id.item_vp_homework_record3_fl_error)
            val emptyTvReload = root.findViewById<View>(R.id.homework_record3_empty_tv_reload)
            val loadingVt = root.findViewById<View>(R.id.homework_record3_v_loading)
            val state0Vt = root.findViewById<View>(R.id.item_vp_homework_record4_v_state0)
            val state0IvUploadHomework = root.findViewById<ImageView>(R.id.item_vp_homework_record4_v_state0_iv_upload)
            val state0TvUploadHomework = root.findViewById<TextView>(R.id.item_vp_homework_record4_v_state0_tv_upload)
            val state12Vt = root.findViewById<View>(R.id.item_vp_homework_record4_v_state12)
            val state12Webview = root.findViewById<WebView>(R.id.item_vp_homework_record4_v_state12_webview)
            val state12IvPigai = root.findViewById<ImageView>(R.id.item_vp_homework_record4_v_state12_iv_pigai)
            val state1Vt = root.findViewById<View>(R.id.item_vp_homework_record4_v_state1)
            val state1TvRetry = root.findViewById<TextView>(R.id.item_vp_homework_record4_v_state1_tv_upload)
            val state3Vt = root.findViewById<View>(R.id.item_vp_homework_record4_v_state3)
            val state3IvUploadHomework = root.findViewById<ImageView>(R.id.item_vp_homework_record4_v_state3_iv_upload)
            val state3PbProcess = root.findViewById<ProgressBar>(R.id.item_vp_homework_record4_v_state3_pb_process)
            val viewHolder = ViewHolder(errorVt, emptyTvReload, loadingVt).apply {
                initState0(state0Vt, state0IvUploadHomework, state0TvUploadHomework)
                initState12(state12Vt, state12Webview, state12IvPigai)
                initState1(state1Vt, state1TvRetry)
                initState3(state3Vt, state3IvUploadHomework, state3PbProcess)
            }
            mViewHolders.put(position, viewHolder)
            state3IvUploadHomework.visibility = View.INVISIBLE
            state3IvUploadHomework.setOnClickListener {
                if (FastClickCheckerProxy.check(it)) {
                    return@setOnClickListener
                }
                uploadHomework(false)
            }
            state0IvUploadHomework.setOnClickListener {
                if (FastClickCheckerProxy.check(it)) {
                    return@setOnClickListener
                }
                uploadHomework(false)
            }
            state0TvUploadHomework.setOnClickListener {
                if (FastClickCheckerProxy.check(it)) {
                    return@setOnClickListener
                }
                uploadHomework(false)
            }
            state12IvPigai.setOnClickListener {
                if (FastClickCheckerProxy.check(it)) {
                    return@setOnClickListener
                }
                onPigaiBtnClicked()
                // indexPage must resolve for every position the pager asks for; a null here
                // throws.
                val positionPage = indexPage(position)
                val jiexiImg = mJiexiImgs[positionPage!!.page]
                if (jiexiImg != null) {
                    // show_check 2 re-uploads, and 1 or a missing cached image retakes the photo.
                    // Any other value does nothing beyond onPigaiBtnClicked.
                    if (jiexiImg.show_check == 2) {
                        uploadHomework(false)
                    } else if (jiexiImg.show_check == 1) {
                        isRetakePhoto = true
                        takeHomeworkPhoto()
                    }
                } else {
                    isRetakePhoto = true
                    takeHomeworkPhoto()
                }
            }
            emptyTvReload.setOnClickListener {
                if (FastClickCheckerProxy.check(it)) {
                    return@setOnClickListener
                }
                fetchJiexiDetail(position)
            }
            val jiexiPage = indexPage(position)
            state1TvRetry.setOnClickListener {
                uploadHomework(true)
            }
            val jiexiImg = mJiexiImgs[jiexiPage!!.page]
            // Page states: -1 and 0 show the upload view, 1 and 2 show the web result, and 3 shows
            // the grading progress. State 1 also shows the retry overlay. State 2 hides the pigai
            // button and applies the current margin.
            when (jiexiPage.state) {
                -1, 0 -> {
                    loadingVt.visibility = View.GONE
                    state0Vt.visibility = View.VISIBLE
                    state12Vt.visibility = View.INVISIBLE
                    state1Vt.visibility = View.INVISIBLE
                    state3Vt.visibility = View.INVISIBLE
                }
                1 -> {
                    loadingVt.visibility = View.VISIBLE
                    state0Vt.visibility = View.INVISIBLE
                    state12Vt.visibility = View.VISIBLE
                    state1Vt.visibility = View.VISIBLE
                    state3Vt.visibility = View.INVISIBLE
                    // A cached image is rendered directly; otherwise the detail is fetched and the
                    // page fills in when it arrives.
                    if (jiexiImg != null) {
                        initJiexi(position, jiexiImg)
                    } else {
                        fetchJiexiDetail(position)
                    }
                }
                2 -> {
                    loadingVt.visibility = View.VISIBLE
                    state0Vt.visibility = View.INVISIBLE
                    state12Vt.visibility = View.VISIBLE
                    state1Vt.visibility = View.INVISIBLE
                    state3Vt.visibility = View.INVISIBLE
                    state12IvPigai.visibility = View.INVISIBLE
                    if (jiexiImg != null) {
                        initJiexi(position, jiexiImg)
                    } else {
                        fetchJiexiDetail(position)
                    }
                    initialHide()
                    state12IvPigai.marginRight(currentMarginRight)
                }
                3 -> {
                    loadingVt.visibility = View.GONE
                    state0Vt.visibility = View.INVISIBLE
                    state12Vt.visibility = View.INVISIBLE
                    state1Vt.visibility = View.INVISIBLE
                    state3Vt.visibility = View.VISIBLE
                    state3PbProcess.visibility = View.VISIBLE
                    checkPigaiStateV2(position)
                }
            }
            checkForShowToolbarBtn()
            container.addView(root)
            return root
        }

        fun checkPigaiStateV2(position: Int) {
            val page = indexPage(position)
            val viewHolder = viewHolder(position)
            if (page == null || viewHolder == null) {
                return
            }
            // A stored max of 0 means no timing was saved for this page. It then falls back to a
            // 20-second bar that finishes one second from now.
            val pair = RemainTimeHelper.loadTime(mBookId, mBookId2 ?: "", mTypeId, page.page)
            var pigaiMaxSecond = pair.first
            var finishSecond = pair.second
            val currentSecond = System.currentTimeMillis().div(1000)
            if (pigaiMaxSecond == 0) {
                finishSecond = currentSecond + 1
                pigaiMaxSecond = 20
            }
            viewHolder.vState3PbProcess!!.setMax(pigaiMaxSecond)
            // Worked example: max 60 and finish at now + 15 give remaining 15 and progress 45. An
            // overdue finish is clamped to 0.
            var remainingSecond = finishSecond - currentSecond
            if (remainingSecond < 0) {
                remainingSecond = 0
            }
            // When nothing remains, progress is set to max - 1, so the bar stops one step short of
            // full.
            viewHolder.vState3PbProcess!!.setProgress(pigaiMaxSecond - if (remainingSecond == 0L) 1 else remainingSecond.toInt())
            RemainTimer(remainingSecond.toInt()).run {
                init(mBookId, mBookId2, mTypeId, page.page,
                    page.k, viewHolder.vState3PbProcess!!)
                // The timer is handed to the view holder, so the holder's clean() runs for it when
                // the page is destroyed.
                viewHolder.initState3Timer(this)
                start()
            }
        }

        fun homeworkPhotoExist(page: Int): Boolean {
            return true
        }

        fun homeworkPhotoExist2(position: Int): Boolean {
            return true
        }

        fun onHomeworkPhotoTakenInner(photoPath: String?) {
            val vp = mVpAnswer
            val position = vp!!.currentItem
            val jiexiPage = indexPage(position)
            val jiexiImg = mJiexiImgs[jiexiPage!!.page]
            if (jiexiImg != null) {
                initJiexi(position, jiexiImg)
            } else {
                fetchJiexiDetail(position)
            }
        }

        fun needShowCameraBtn(position: Int): Boolean {
            val page = indexPage(position)
            if (page != null) {
                val jiexiImg = mJiexiImgs[page.page]
                // The button shows only once the page's image is cached with show_check above 0; a
                // page not yet fetched returns false.
                if (jiexiImg != null && jiexiImg.show_check > 0) {
                    return true
                }
            }
            return false
        }

        fun onPigaiBtnLocationChanged(margin: Int) {
            var i = 0
            val mViewHoldersSize = mViewHolders.size()
            // Only pages that are currently instantiated are updated. New state-2 pages pick up
            // currentMarginRight in instantiateItem.
            while (i < mViewHoldersSize) {
                val viewHolder = mViewHolders.valueAt(i)
                if (null != viewHolder?.vState12IvPigai) {
                    viewHolder.vState12IvPigai!!.marginRight(margin)
                }
                i++
            }
        }

        override fun getCount(): Int {
            return jiexiPageSize()
        }

        override fun getItemPosition(`object`: Any): Int {
            // Returning POSITION_NONE makes notifyDataSetChanged rebuild every live page, so
            // instantiateItem re-reads each page's state.
            return POSITION_NONE
        }

        fun onPigaiStateChanged(page: Int) {
            if (mAnswerPagerAdapter == null || mRealJiexiPages == null) {
                return
            }
            // If the page is not found, position stays -1. It never equals currentItem, so nothing
            // is refreshed.
            var position = -1
            var jiexiPage: JiexiPage? = null
            for (i in mRealJiexiPages!!.indices) {
                if (mRealJiexiPages!![i].page == page) {
                    jiexiPage = mRealJiexiPages!![i]
                    position = i
                    break
                }
            }
            if (jiexiPage != null) {
                jiexiPage.state = 2
            }
            if (null != mJiexiImgs) {
                // Dropping the cached image makes the rebuilt page fetch fresh detail instead of
                // showing the old result.
                mJiexiImgs.remove(page)
            }
            // Only the visible page triggers a rebuild. Other pages show the new state the next
            // time they are instantiated.
            if (mVpAnswer!!.currentItem == position) {
                if (mAnswerPagerAdapter != null) {
                    mAnswerPagerAdapter!!.notifyDataSetChanged()
                }
            }
        }

        fun destroy() {
            // Errors while cleaning are swallowed so teardown keeps going. Holders are cleaned but
            // stay in mViewHolders.
            try {
                var i = 0
                val mViewHoldersSize = mViewHolders.size()
                while (i < mViewHoldersSize) {
                    val viewHolder = mViewHolders.valueAt(i)
                    viewHolder?.clean()
                    i++
                }
            } catch (e: Throwable) {
            }
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            val viewHolder = viewHolder(position)
            viewHolder?.clean()
            // The bridge instance is read before its slot is removed, because it is the key into
            // mWebViewFeedbacks.
            val jsTools = mJsTools[position]
            if (jsTools != null) {
                mWebViewFeedbacks.remove(jsTools)
            }
            mJsTools.remove(position)
            mViewHolders.remove(position)
            container.removeView(`object` as View)
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

    }

    var mVpAnswer: FixedLazyViewPager? = null

    var mRealJiexiPages: MutableList<JiexiPage>? = null
    private var mJiexiDetailAdapter: JiexiDetailPagerAdapter? = null
    private var currentMarginRight = 0
    private var isRetakePhoto = false

    companion object {
    }
}
