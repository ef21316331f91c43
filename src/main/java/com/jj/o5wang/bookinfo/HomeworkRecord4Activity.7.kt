package com.jj.o5wang.bookinfo

import android.content.Intent
import android.graphics.Bitmap
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebSettings

import androidx.core.util.Pair
import androidx.viewpager.widget.PagerAdapter

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jj.common.interf.OnRequestListener
import com.jj.common.utils.AppInfoProvider
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.bookinfo.compat.Logger
import com.jj.o5wang.bookinfo.helper.HomeworkRecord3TakePhotoHelper
import com.jj.o5wang.bookinfo.helper.HomeworkRecordHelper
import com.jj.o5wang.bookinfo.helper.ListUtils
import com.jj.o5wang.clazz.widget.LazyViewPager
import com.jj.o5wang.manage.ConfigManager
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangHomeworkRecord4Binding

import java.util.HashMap
import net.pellazo.camera.inner.GsonUtils

class HomeworkRecord4Activity : BaseActivity<ActivityO5wangHomeworkRecord4Binding>() {
    var mBookId: Int = 0
    var mBookId2: String? = null
    var mTypeId: Int = 0
    private var mPage: Int = 0

    private var mContentHeight: Int = 0
    private var mVContentView: View? = null

    private var mBottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var mVpAnswerDetail: LazyViewPager? = null
    private var mAnswerPagerAdapter: AnswerPagerAdapter? = null

    private var mQuestions: List<Question>? = null

    private var isRetakePhoto = false

    private var mCurrentFeedbackTimuId: String? = null
    private var mJiexiFeedbackDialog: JiexiFeedbackFragmentDialog? = null
    private var mFeedbacks: List<FeedbackItemV2>? = null
    private var mPendingPostFeedback : Pair<Bitmap, JiexiFeedback>? = null

    companion object

    fun releaseTempFeedback() {
        // The pending pair is cleared whether or not it held a bitmap. Recycling errors are
        // ignored so clearing always happens.
        mPendingPostFeedback?.let {
            it.first?.let { bitmap ->
                if(!bitmap.isRecycled) {
                    try {
                        bitmap.recycle()
                    }catch (th: Throwable) {

                    }
                }
            }

            mPendingPostFeedback = null
        }
    }

    private fun showJiexiFeedbackDialog(timuid: String, bitmap: Bitmap) {
        mCurrentFeedbackTimuId = timuid
        // The dialog and its commit listener are created once and reused. Later calls only refresh
        // the bitmap, timu id, height and feedback items.
        if(mJiexiFeedbackDialog == null) {
            mJiexiFeedbackDialog = JiexiFeedbackFragmentDialog()
            mJiexiFeedbackDialog?.setOnCommitListener(object : OnRequestListener<Pair<Bitmap, JiexiFeedback>?>{
                override fun onSuccess(result: Pair<Bitmap, JiexiFeedback>?) {
                    result?.let {
                        postFeedback(it)
                    }
                }

                override fun onFailure(error: String) {

                }
            })
        }
        mJiexiFeedbackDialog?.let {dlg ->
            dlg.setSnapBitmap(bitmap)
            // The height is measured lazily from the content view's parent. If that parent is not
            // a ViewGroup or has no height yet, it stays 0 and is measured again next time.
            // mVContentView must be set before the first call.
            if(mContentHeight == 0) {
                val p = mVContentView!!.parent
                if(p is ViewGroup) {
                    mContentHeight = p.getHeight()
                }
            }

            dlg.setTimuId(timuid)
            dlg.setContentHeight(mContentHeight)
            dlg.setFeedbackItems(mFeedbacks)
            dlg.show(supportFragmentManager, "dialog_jiexi_feedback")
        }
    }


    private fun payForJiexiVideo() {
        val currentItem = mVpAnswerDetail!!.currentItem
        if(currentItem >= 0 && mQuestions != null && mQuestions!!.size > currentItem) {
            val question = mQuestions!![currentItem]
        }
    }

    /**
     * 页面改变时触发回调
     */
    fun onPageChanged(position: Int) {
        if (answerDetailLayoutIsShowing()) {
            var page = indexPage(position)
            if(page != null) {
                // Only a move to a different page resets the selection, to the first question
                // (index 0) of that page.
                if(page.page != mPage) {
                    if(mAnswerPagerAdapter != null) {
                        val jiexiImg = mAnswerPagerAdapter!!.getTargetPositionJiexiImg(position)
                        if(jiexiImg != null && ListUtils.isNotEmpty(jiexiImg.timu)) {
                            val question = jiexiImg.timu[0]
                            onJiexiClicked(question, 0)
                        }
                    }
                }
            }
        }

        // Runs on every page change, even when the answer layout is hidden.
        checkForShowToolbarBtn()
    }

    override fun onBackPressed() {
        // Back first hides the bottom sheet. It leaves the screen only when the sheet is already
        // hidden or there is no behavior.
        mBottomSheetBehavior?.let {
            if (it.state != BottomSheetBehavior.STATE_HIDDEN) {
                hideAnswerDetailLayout()
                return
            }
        }
        super.onBackPressed()
    }

    private fun purchaseJiexiVideo() {
        pay()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == 4396) {
                purchaseJiexiVideo()
            } else if (requestCode == 100860 && data != null) {
                // Prefer the saved photo path, fall back to the image file path
                val savedPhotoPath = data.getStringExtra("saved_photo_path")
                val imageFilePath = data.getStringExtra("image_file_path")
                // isNullOrEmpty treats both null and "" as absent, so an empty saved path falls
                // through to image_file_path.
                if (!savedPhotoPath.isNullOrEmpty()) {
                    onHomeworkPhotoTaken(savedPhotoPath)
                } else if (!imageFilePath.isNullOrEmpty()) {
                    onHomeworkPhotoTaken(imageFilePath)
                }
            }
        }
    }

    fun pay() {
    }

    private fun contact() {
    }

    private fun mtjServiceStart() {
    }

    private fun checkForHomeworkPageState(page: Int): Boolean {
        return true
    }

    inner class AnswerPagerAdapter : PagerAdapter() {
        private var mCurrentIsHighlightQuestion = false

        private var mMarginTop: Int = 0
        /**
         * Attempts with tryIndex 0 and 1 make requests. At tryIndex 2 the listener fails with the
         * last errorMsg instead of requesting again.
         */
        private val MAX_RETRY_COUNT: Int = 2

        private var mRequestHeaders: MutableMap<String, String>? = null

        private val jsValCallback = ValueCallback<String> {

        }

        protected val mJiexiImgs: SparseArray<JiexiImg> = SparseArray()
        private val mViewHolders = SparseArray<ViewHolder>()
        val mJsTools = SparseArray<JSTools>()
        val mWebViewFeedbacks: MutableMap<JSTools, Runnable> = HashMap()

        fun viewHolder(position: Int): ViewHolder? {
            return mViewHolders[position]
        }

        fun getCurrentJiexiImg(): JiexiImg? {
            val currentItem = mVpAnswer!!.currentItem
            val jiexiPage = indexPage(currentItem)
            return jiexiPage?.let { getJiexiImg(it.page) }
        }

        fun getCurrentJiexiPage(): JiexiPage? {
            val currentItem = mVpAnswer!!.currentItem
            return indexPage(currentItem)
        }

        fun getJiexiPage(position: Int) = indexPage(position)
        /**
         * mJiexiImgs is keyed by page number, not by pager position.
         */
        fun getJiexiImg(page: Int): JiexiImg? {
            return mJiexiImgs[page]
        }

        fun getTargetPositionJiexiImg(position: Int): JiexiImg? {
            val jiexiPage = getJiexiPage(position)
            if (jiexiPage == null) {
                return null
            }
            return getJiexiImg(jiexiPage.page)
        }

        fun initJiexi(position: Int, jiexiImg: JiexiImg) {
            // Keep an inline data:image unless a retake is pending. Otherwise swap in the saved
            // local photo for this page, if one exists. The flag is reset even when no photo is
            // found, so one retake affects only the next init.
            if (jiexiImg.img.startsWith("data:image") && !isRetakePhoto) {
            } else {
                // Replace the image with the locally saved homework photo
                val jiexiPage = getJiexiPage(position)
                jiexiPage?.let {
                    val latestPhoto =
                        HomeworkRecord3TakePhotoHelper.loadPhoto(mBookId, mTypeId, it.page)
                    if(latestPhoto!=null)
                        jiexiImg.img = HomeworkRecord3TakePhotoHelper.photoFile2Base64(latestPhoto)
                }
                isRetakePhoto = false
            }
            initJiexiWithWebView(position, jiexiImg)
            checkForShowOrHideRetakeHomeworkPhotoBtn()
        }

        fun initJiexiWithWebView(position: Int, jiexiImg: JiexiImg?) {
            val viewHolder = viewHolder(position)
            // A position whose holder or WebView was never created is skipped silently.
            if(viewHolder==null || viewHolder.vState12WebView ==null) {
                return
            }

            viewHolder.vLoading!!.visibility = View.GONE
            viewHolder.vError!!.visibility = View.GONE
            viewHolder.vState12WebView!!.visibility = View.VISIBLE

            // show_check 2 and 1 pick different icons. Otherwise the icon is hidden but reset to
            // the shoot image, so a reused holder does not keep the other one.
            if(jiexiImg!=null && jiexiImg.show_check>0) {
                viewHolder.vState12IvPigai!!.visibility = View.VISIBLE
                if(jiexiImg.show_check==2) {
                    viewHolder.vState12IvPigai!!.setImageResource(R.drawable.o5wang_button_float_pigai_56);
                }else if(jiexiImg.show_check==1) {
                    viewHolder.vState12IvPigai!!.setImageResource(R.drawable.o5wang_icon_shoot_white2_48);
                }
            }else {
                viewHolder.vState12IvPigai!!.visibility = View.INVISIBLE
                viewHolder.vState12IvPigai!!.setImageResource(R.drawable.o5wang_icon_shoot_white2_48);
            }

            // Headers are built once per adapter, so the version code is read only on first use.
            if (mRequestHeaders == null) {
                mRequestHeaders = HashMap()
                mRequestHeaders!!.put("VERA", AppInfoProvider.getInstance().versionCode().toString())
            }

            viewHolder.vState12WebView!!.getSettings().setJavaScriptEnabled(true)
            viewHolder.vState12WebView!!.settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
            viewHolder.vState12WebView!!.settings.setJavaScriptCanOpenWindowsAutomatically(true)
            viewHolder.vState12WebView!!.settings.setUseWideViewPort(true) //设置此属性，可任意比例缩放。大视图模式
            viewHolder.vState12WebView!!.settings.setLoadWithOverviewMode(true) //扩大比例的缩放
            viewHolder.vState12WebView!!.settings.setAllowFileAccessFromFileURLs(false);
            viewHolder.vState12WebView!!.settings.setAllowUniversalAccessFromFileURLs(false);
            viewHolder.vState12WebView!!.settings.setAllowFileAccess(true)
            viewHolder.vState12WebView!!.settings.setPluginState(WebSettings.PluginState.ON)
            viewHolder.vState12WebView!!.settings.setSupportZoom(true) //可以缩放
            viewHolder.vState12WebView!!.settings.setBuiltInZoomControls(true) //设置出现缩放工具
            viewHolder.vState12WebView!!.settings.setDisplayZoomControls(false) //去除默认的缩放按钮
            viewHolder.vState12WebView!!.settings.setMinimumFontSize(1)
            viewHolder.vState12WebView!!.settings.setMinimumLogicalFontSize(1)
            viewHolder.vState12WebView!!.settings.setTextZoom(100)

            // Dev builds always bypass the cache. Other builds prefer cached content.
            if(AppInfoProvider.getInstance().devVersion()) {
                viewHolder.vState12WebView!!.settings.setCacheMode(WebSettings.LOAD_NO_CACHE)
            }else {
                viewHolder.vState12WebView!!.settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK)
            }

            viewHolder.vState12WebView!!.settings.setDomStorageEnabled(true) //DOM Storage

            viewHolder.vState12WebView!!.settings.setDatabaseEnabled(true)
            viewHolder.vState12WebView!!.settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW)
            applicationContext.cacheDir.path

            val currentTimeMillis = System.currentTimeMillis()

            val webView = viewHolder.vState12WebView!!
            val tools =  JSTools()
            // A new bridge object is made on every call, and mJsTools keeps only the latest one
            // per position.
            viewHolder.vState12WebView!!.addJavascriptInterface(tools, "android")
            mJsTools.put(position, tools)
            // This stores a Runnable, keyed by this page's JSTools instance, that is not run here.
            // When run, it sends jiexiImg as JSON, or "{}" when null, to setData with 0 and hides
            // the loading view.
            mWebViewFeedbacks.put(tools as JSTools, Runnable {

                var json = "{}"
                if(jiexiImg!=null) {
                    json = GsonUtils.toJson(jiexiImg)
                    Logger.d("jiexiImg.img="+jiexiImg.img)
                }
                webView.evaluateJavascript("javascript:setData("+json+",0)", jsValCallback)
                viewHolder.vLoading?.let {
                    it.visibility = View.GONE
                }
            });

            // The loading view is shown only while a homework photo exists for this position. The
            // stored Runnable hides it again.
            if (homeworkPhotoExist2(position)) {
                viewHolder.vLoading!!.visibility = View.VISIBLE
            } else {
                viewHolder.vLoading!!.visibility = View.GONE
            }

            viewHolder.vState12WebView!!.setWebViewClient(JiexiWebViewClient(currentTimeMillis, viewHolder))
            val config = ConfigManager.fetchConfigInternal()
            var url = ""
            if(config!=null && config.tpl!=null) {
                // A missing config or template key loads an empty URL. A non-string value here
                // throws ClassCastException from the cast.
                url = (config.tpl["homework_analysis"]) as String? ?: ""
                Logger.d("服务端返回的URL:$url")
            }
            viewHolder.vState12WebView!!.loadUrl(url, mRequestHeaders!!)
        }

        fun highlightQuestionInWebView(position: Int, index: Int) {
            val viewHolder = viewHolder(position)
            if(viewHolder == null || viewHolder.isEmpty) {
                return
            }
            val vState12WebView = viewHolder.vState12WebView ?: return
            vState12WebView.evaluateJavascript(
                "javascript:timuSelect(" + index + ")",
                jsValCallback
            )
        }

        fun highlightQuestion(index: Int) {
            val currentItem = mVpAnswer!!.currentItem

            val jiexiImg = getTargetPositionJiexiImg(currentItem)
            if (jiexiImg == null) {
                return
            }
            // A non-negative index highlights and sets the flag. A negative index clears only if
            // something is highlighted. A second clear, e.g. -1 twice, makes no JavaScript call.
            if (index >= 0) {
                mCurrentIsHighlightQuestion = true
            } else if (mCurrentIsHighlightQuestion) {
                mCurrentIsHighlightQuestion = false
            } else {
                return
            }
            highlightQuestionInWebView(currentItem, index)
        }

        fun fetchJiexiDetail(position: Int) {
            fetchJiexiDetail(
                0,
                position,
                "",
                FetchJiexiDetailListener(this, position, this@HomeworkRecord4Activity)
            )
        }

        fun fetchJiexiDetail(
            tryIndex: Int,
            position: Int,
            errorMsg: String,
            listener: OnRequestListener<JiexiImg?>?
        ) {
            // A bad page index fails at once, before the retry count is checked.
            val jiexiPage = indexPage(position)
            if (jiexiPage == null) {
                listener?.onFailure("解析页码错误!")
                return
            }
            if (tryIndex >= MAX_RETRY_COUNT) {
                listener?.onFailure("请求失败:$errorMsg")
                return
            }

            val page = jiexiPage.page
            val k = jiexiPage.k
            // View updates are skipped when the holder does not exist, but the request is still
            // sent.
            val viewHolder = viewHolder(position)
            viewHolder?.let {
                it.vError!!.visibility = View.GONE

                if (homeworkPhotoExist(page)) {
                    it.vLoading!!.visibility = View.VISIBLE
                } else {
                    it.vLoading!!.visibility = View.GONE
                }
            }

            HomeworkRecordHelper.getInstance().fetchJiexiImg(this@HomeworkRecord4Activity,
                mBookId, mBookId2,
                mTypeId,
                page,
                k,
                FetchJiexiImgListener(this, page, listener, tryIndex, position)
            )
        }

        fun showErrorLayout(position: Int, error: String?) {
            val viewHolder = viewHolder(position)
            // A missing or empty holder gets no error view.
            if(viewHolder == null || viewHolder.isEmpty) {
                return
            }

            viewHolder.vError!!.visibility = View.VISIBLE
            viewHolder.vLoading!!.visibility = View.GONE
        }

    }

    private class FetchJiexiDetailListener(adapter: HomeworkRecord4Activity.AnswerPagerAdapter, position: Int, val act: HomeworkRecord4Activity) :
        Loadmore<HomeworkRecord4Activity.AnswerPagerAdapter>(adapter, position) {

        override fun onSuccess(obj: JiexiImg?, rawObj: FrameData<JiexiImg?>, rawData: String?) {
            host?.let {
                // The feedback list is replaced only when k_feedback has entries, so an empty
                // response keeps the earlier list. Each map key becomes a name and each value a
                // count.
                if(obj!=null && ListUtils.isNotEmpty(obj.k_feedback)) {
                    val fData = obj.k_feedback
                    val f = ArrayList<FeedbackItemV2>()
                    for((key, value) in fData) {
                        val item = FeedbackItemV2()
                        item.count = value
                        item.name = key
                        f.add(item)
                    }

                    act.mFeedbacks = f
                }

                // Runs even when obj is null.
                it.downloadJiexiImgAndSnapshot(position, obj)
            }
        }

        override fun onFailure(errMsg: String) {
            host!!.showErrorLayout(position, errMsg)
        }
    }

}
