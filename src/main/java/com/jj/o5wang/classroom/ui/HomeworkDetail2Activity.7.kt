package com.jj.o5wang.classroom.ui

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.widget.ProgressBar
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.gyf.immersionbar.ImmersionBar
import com.jj.common.utils.Coroutines
import com.jj.common.utils.Logger
import com.jj.common.utils.destroyed
import com.jj.common.utils.gone
import com.jj.common.utils.screenInfo
import com.jj.o5wang.add_question.FakeHomework
import com.jj.o5wang.add_question.widget.QuestionImageView
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.bookinfo.extra.ViewUtils
import com.jj.o5wang.bookinfo.helper.ToastUtil
import com.jj.o5wang.classroom.adapter.WrongQuestionIndicatorAdapter
import com.jj.o5wang.clazz.utils.ScreenUtil
import com.jj.o5wang.common.ErrorLayout
import com.jj.o5wang.http.Cuoti
import com.jj.o5wang.http.HomeworkDetailInfo
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangHomeworkDetail2Binding
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean
import net.pellazo.base.utils.isVisible
import net.pellazo.base.utils.visible
import net.pellazo.camera.inner.FastClickCheckerProxy
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * 作业详情(ViewPager切换)
 */
class HomeworkDetail2Activity :
    BaseActivity<ActivityO5wangHomeworkDetail2Binding>() {

    private var mPage: Int = 0
    private var mPrevPage: Int = 0
    private val homeworks: MutableList<FakeHomework> = ArrayList()

    private val homeworkIds = ArrayList<String>()

    private var mBottomSheetBehavior: BottomSheetBehavior<View>? = null

    private var mAnswerHandler: Handler? = null

    private var answerWebViewReady = AtomicBoolean(false)

    private var mMiAnswerDetailIndicator: MagicIndicator? = null

    private var indicatorAdapter: WrongQuestionIndicatorAdapter? = null

    private var mVAnalysisDetail: View? = null
    private val mHandler: Handler? = Handler(Looper.getMainLooper())

    private var mJiexiDetailAdapter: JiexiDetailPagerAdapter? = null

    private fun initJiexiDetailIndicator(timus: Int) {
        // The indicator is rebuilt only when the page differs from the last one it was built for.
        if (mPrevPage == mPage) {
            return
        }
        mMiAnswerDetailIndicator!!.setBackgroundColor(Color.WHITE)
        val commonNavigator = CommonNavigator(this)
        commonNavigator.setTitleMargins(0, ScreenUtil.dp2px(8), 0, 0)
        // The selected title is scrolled to 35% of the navigator's width rather than centred.
        commonNavigator.scrollPivotX = .35f
        commonNavigator.isFollowTouch = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return timus
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = SimplePagerTitleView(context)
                // Titles are 1-based: index 0 shows "解析1".
                titleView.text = "解析${index + 1}"
                titleView.normalColor = Color.BLACK
                titleView.selectedColor = Color.BLACK
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
        mMiAnswerDetailIndicator!!.navigator = commonNavigator
    }

    private fun log(log: String) {
        ToastUtil.toastCS(log, true)
    }

    private fun onPageChanged(position: Int) {
        if (answerDetailLayoutIsShowing()) {
            // Reads the pager's current item rather than the position argument, and opens the
            // first question's analysis only when the list is non-empty.
            val page = binding.homeworkDetail2VpHomeworks.currentItem
            val jiexiImg = homeworks[page].jiexiImg
            if (jiexiImg == null) {
                return
            }
            if (jiexiImg.timu.isNotEmpty()) {
                onJiexiClicked(jiexiImg.timu[0], 0)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (mVAnalysisDetail != null) {
            // Example: a 2340px screen with an 80px status bar and 98dp at density 3 (294px) gives
            // 2340 - 80 - 294 = 1966px.
            val targetHeight =
                screenInfo().second - ImmersionBar.getStatusBarHeight(this) - ScreenUtil.dp2px(
                    98
                )
            ViewUtils.newHeight(mVAnalysisDetail, targetHeight)
        }
    }

    override fun getRegisterEventBus(): Boolean {
        return true
    }

    private inner class JSToolsV2 {
        @JavascriptInterface
        fun fetchJiexiInfo() {
            Logger.d("JSTool2.fetchJiexiInfo()")
            if (mHandler != null) {
                // JavascriptInterface methods run on a WebView thread, not the main thread, so the
                // work is posted to the main-looper handler. The destroyed check drops it if the
                // activity ended before the runnable ran.
                mHandler!!.post {
                    if (this@HomeworkDetail2Activity.destroyed()) {
                        return@post
                    }
                    mJiexiDetailAdapter?.let { adapter2 ->
                        val mWebViewFeedback = adapter2.mWebViewFeedbacks[this]
                        if (mWebViewFeedback != null) {
                            Logger.d("JSTool2.fetchJiexiInfo() mWebViewFeedback.onSuccess")
                            mWebViewFeedback.onSuccess(Unit)
                        }
                    }
                }
            }
        }

    }

    inner class JSTools {
        @JavascriptInterface
        fun fetchJiexiInfo() {
            Logger.d("fetchJiexiInfo:")
            if (mAnswerHandler != null) {
                // Same hand-off as the other bridge: the flag is set only on the handler's thread,
                // and only while the activity is alive.
                mAnswerHandler!!.post {
                    if (this@HomeworkDetail2Activity.destroyed()) {
                        return@post
                    }
                    // AtomicBoolean lets the readiness flag be read safely from threads other than
                    // the one that sets it.
                    answerWebViewReady.set(true)
                }
            }
        }


        @JavascriptInterface
        fun showEditDialog(index: Int) {
            if (mAnswerHandler != null) {
                mAnswerHandler?.post {
                    if (this@HomeworkDetail2Activity.destroyed()) {
                        return@post
                    }
                    showChangeAnswerDialog(index)
                }
            }
        }

        @JavascriptInterface
        fun popDetail(timuId: String?) {
            if (mAnswerHandler != null) {
                mAnswerHandler?.post {
                    /**对查看解析的频繁点击做出了限制*/
                    if (timuId != null) {
                        // Repeated taps are throttled per question by the hash of its id. A null
                        // id skips the throttle and still goes to pendingToJiexiPage.
                        val hashCode = timuId.hashCode()
                        if (FastClickCheckerProxy.check(hashCode)) {
                            return@post
                        }
                    }

                    pendingToJiexiPage(timuId)
                }
            }
        }
    }

    /**
     * 作业详情 Adapter
     */
    inner class HomeworkDetailPagerAdapter :
        PagerAdapter() {
        inner class ViewHolder {
            var root: View? = null
            var pv: QuestionImageView? = null
            var err: ErrorLayout? = null
            var loading: View? = null
            var vPlaceHolder: View? = null
            fun clean() {
                root = null
                pv = null
                err = null
                loading = null
                vPlaceHolder = null
            }
        }

        private val viewHolders = LinkedHashMap<Int, ViewHolder>()
        private val homeworkDetailInfos = LinkedHashMap<String, HomeworkDetailInfo>()//homeworkId,homeworkDetailInfo

        fun targetViewHolder(position: Int): ViewHolder? {
            return viewHolders[position]
        }

        override fun getCount(): Int {
            return homeworkIds.size
        }

        fun highlight(cuotiId: String, pos: Int) {
            val currentItem = binding.homeworkDetail2VpHomeworks.currentItem
            val holder = viewHolders[currentItem]
            holder?.let {
                holder.pv?.let {
                    holder.pv!!.highlight(cuotiId)
                }
            }
        }

        fun homeworkDetailInfo(position: Int): HomeworkDetailInfo? {
            val homeworkId = homeworkIds[position]
            return homeworkDetailInfos[homeworkId]
        }

        fun inProgress(position: Int): Boolean {
            val holder = viewHolders[position]
            // True only when a holder exists for the position and its loading view is visible;
            // pages not instantiated report false.
            return holder != null && holder.loading != null && holder.loading!!.isVisible()
        }

        fun inProgress(): Boolean {
            return inProgress(binding.homeworkDetail2VpHomeworks.currentItem)
        }

        fun onHomeworkStudentChanged() {
            val position = binding.homeworkDetail2VpHomeworks.currentItem
            val homeworkId = homeworkIds[position]
            // The id must be read and removed from the detail map before removeAt, because the
            // lookup goes through the current position. If the list becomes empty, the activity
            // finishes instead of showing an empty pager.
            homeworkDetailInfos.remove(homeworkId)
            homeworkIds.removeAt(position)
            if (homeworkIds.isEmpty()) {
                finish()
            } else {
                notifyDataSetChanged()
            }
        }

        fun onHomeworkDeleted() {
            val position = binding.homeworkDetail2VpHomeworks.currentItem
            val homeworkId = homeworkIds[position]
            Logger.d("onHomeworkDeleted:homeworkId=$homeworkId")
            homeworkDetailInfos.remove(homeworkId)
            homeworkIds.removeAt(position)
            if (homeworkIds.isEmpty()) {
                finish()
            } else {
                notifyDataSetChanged()
            }
        }

        private fun loadHomeworkPhoto(position: Int) {
            val holder = viewHolders[position] ?: return
            holder.err?.gone()
            if (holder.pv != null) {
                val homeworkId = homeworkIds[position]
                val homeworkDetailInfo = homeworkDetailInfos[homeworkId]
                val photo = homeworkDetailInfo?.img
                // A null or empty image URL goes straight to the error layout without calling
                // Glide.
                if (!photo.isNullOrEmpty()) {
                    holder.loading?.visible()
                    holder.err?.gone()
                    val targetWidth = this@HomeworkDetail2Activity.screenInfo().first
                    // Both Glide caches are bypassed, so every load fetches the photo again.
                    // Decoding is capped at the screen width while the height bound is left at
                    // original size.
                    Glide.with(holder.pv!!).asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .load(photo).override(targetWidth, Target.SIZE_ORIGINAL)
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                if (this@HomeworkDetail2Activity.destroyed()) {
                                    return
                                }
                                // The loading indicator stays visible here; it is hidden in
                                // onReady once the scale view has laid out the bitmap.
                                holder.pv?.setImage(ImageSource.bitmap(resource))
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                            }

                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                if (this@HomeworkDetail2Activity.destroyed()) {
                                    return
                                }
                                holder.loading?.gone()
                                holder.err?.visible()
                            }
                        })
                } else {
                    holder.loading?.gone()
                    holder.err?.visible()
                }
            }
        }

        internal fun onHomeworkDetailInfoFetched(position: Int, success: Boolean) {
            Logger.d("onHomeworkDetailInfoFetched")
            if (!success) {
                val holder = viewHolders[position]
                if (holder != null) {
                    holder.loading?.gone()
                    holder.vPlaceHolder?.gone()
                    holder.err?.visible()
                }
            } else {
                val homeworkDetailInfo = homeworkDetailInfo(position)
                // The placeholder is shown only when the homework has at least one wrong question;
                // a null or empty list hides it.
                if (!homeworkDetailInfo?.cuoti.isNullOrEmpty()) {
                    val holder = viewHolders[position]
                    if (holder != null) {
                        holder.vPlaceHolder?.visible()
                    }
                } else {
                    val holder = viewHolders[position]
                    if (holder != null) {
                        holder.vPlaceHolder?.gone()
                    }
                }
                // The photo load runs before onHomeworkFetched, so the page shows its loading
                // state before the activity reacts to the new details.
                loadHomeworkPhoto(position)

                onHomeworkFetched(position)
            }
        }

        private fun fetchHomeworkDetailInfo(position: Int) {
            Logger.d("fetchHomeworkDetailInfo")
            val homeworkId = homeworkIds[position]
            val holder = viewHolders[position]
            if (holder != null) {
                holder.loading?.visible()
            }
            Coroutines.async(this@HomeworkDetail2Activity) { FetchHomeworkInfo(homeworkId) }
                .onSuccess { info ->
                    homeworkDetailInfos[homeworkId] = info
                    onHomeworkDetailInfoFetched(position, true)
                }
                .onError {
                    if (this@HomeworkDetail2Activity.destroyed()) {
                        return@onError
                    }
                    onHomeworkDetailInfoFetched(position, false)
                }
                .start()
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // The inflated page view itself is the key object returned from instantiateItem.
            return view == obj
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            Logger.d("instantiateItem [$position]")
            val view = LayoutInflater.from(container.context)
                .inflate(R.layout.item_o5wang_vp_homework_detail2_homework, null)
            val pv =
                view.findViewById<QuestionImageView>(R.id.item_vp_homework_detail2_homework_pv)
            val llLoading =
                view.findViewById<ErrorLayout>(R.id.item_vp_homework_detail2_homework_el)
            val pb =
                view.findViewById<ProgressBar>(R.id.item_vp_homework_detail2_homework_pb_loading)
            val vPlaceHolder =
                view.findViewById<View>(R.id.item_vp_homework_detail2_homework_v_placeholder)
            pv.onQuestionClicked {
                // This shadows the page position. It stays -1 unless a wrong question's id matches
                // the tapped one; with duplicate ids the last match wins.
                var position = -1
                var cuotiSelected: Cuoti? = null
                indicatorAdapter?.datas?.forEachIndexed { i, cuoti ->
                    if (it == cuoti.id) {
                        position = i
                        cuotiSelected = cuoti
                    }
                }
                if (position >= 0 && cuotiSelected != null) {
                    indicatorAdapter?.select(position)
                    this@HomeworkDetail2Activity.onWrongQuestionSelected(cuotiSelected!!)
                    mBottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            pv.setOnImageEventListener(object : SubsamplingScaleImageView.OnImageEventListener {
                override fun onReady() {
                    pb?.gone()
                    // When the image is ready, the first wrong question is highlighted; no
                    // highlight happens if the list is empty or its id is null or empty.
                    val cuotiId = homeworkDetailInfo(position)?.cuoti?.firstOrNull()?.id
                    if (!cuotiId.isNullOrEmpty()) {
                        pv.highlight(cuotiId)
                    }
                }

                override fun onImageLoaded() {
                }

                override fun onPreviewLoadError(e: Exception?) {
                }

                override fun onImageLoadError(e: Exception?) {
                }

                override fun onTileLoadError(e: Exception?) {
                }

                override fun onPreviewReleased() {
                }
            })
            llLoading.init(R.drawable.o5wang_img_network_error, "加载失败!", "点击重试") {
                // Retry refetches the details only if none are cached; otherwise it reloads just
                // the photo.
                viewHolders[position]?.err?.gone()
                if (homeworkDetailInfo(position) == null) {
                    fetchHomeworkDetailInfo(position)
                } else {
                    loadHomeworkPhoto(position)
                }
            }
            val holder = ViewHolder().apply {
                root = view
                this.pv = pv
                err = llLoading
                loading = pb
                this.vPlaceHolder = vPlaceHolder
            }
            // A holder already registered for this position is emptied before being replaced, so
            // it stops holding views of the replaced page.
            viewHolders[position]?.clean()
            viewHolders[position] = holder
            if (homeworkDetailInfo(position) == null) {
                fetchHomeworkDetailInfo(position)
            } else {
                onHomeworkDetailInfoFetched(
                    position,
                    true
                )
            }
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            viewHolders.remove(position)?.clean()
            container.removeView(`object` as View)
        }

        override fun getItemPosition(`object`: Any): Int {
            // Returning POSITION_NONE makes notifyDataSetChanged destroy and re-instantiate every
            // live page. After a homework id is removed, the remaining pages shift down and rebind
            // to their new ids.
            return POSITION_NONE
        }

        fun delete(cuoidId: String) {

        }
    }
}
