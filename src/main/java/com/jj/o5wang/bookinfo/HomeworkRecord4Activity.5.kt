package com.jj.o5wang.bookinfo

import android.content.Intent
import android.content.res.Configuration
import android.animation.ValueAnimator
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.gyf.immersionbar.ImmersionBar
import com.jj.common.utils.screenHeight
import com.jj.common.utils.screenInfo
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.bookinfo.camera.UploadHomework4CameraActivity
import com.jj.o5wang.bookinfo.compat.Logger
import com.jj.o5wang.bookinfo.ev.PigaiStateChangedEvent
import com.jj.o5wang.bookinfo.ev.SnapEvent
import com.jj.o5wang.bookinfo.extra.HelpConfigProxy
import com.jj.o5wang.bookinfo.extra.ViewUtils
import com.jj.o5wang.bookinfo.helper.HomeworkRecordHelper
import com.jj.o5wang.bookinfo.helper.ListUtils
import com.jj.o5wang.clazz.utils.ScreenUtil
import com.jj.o5wang.clazz.widget.FixedLazyViewPager
import com.jj.o5wang.clazz.widget.LazyViewPager
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangHomeworkRecord4Binding
import net.pellazo.camera.ext.Homework2CameraActivity
import net.pellazo.camera.ext.HomeworkCameraActivity
import net.lucode.hackware.magicindicator.MagicIndicator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeworkRecord4Activity : BaseActivity<ActivityO5wangHomeworkRecord4Binding>() {

    var mBookId: Int = -1
    var mBookId2: String? = null
    private var mBookName: String? = null
    var mTypeId: Int = -1

    private var mPendingScrollPage: Int = -1

    private var mAnswerPagerAdapter: AnswerPagerAdapter? = null

    private var mVpAnswer: FixedLazyViewPager? = null

    private var mVFeedback: ImageView? = null

    var mVAnalysisDetail: View? = null
    var mVpAnswerDetail: LazyViewPager? = null
    var mVBootomLayer: View? = null

    var mMiAnswerDetailIndicator: MagicIndicator? = null

    private var mVCheckHomework2: View? = null

    private var mBottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var mPrevShow: Boolean = false

    private fun takeHomeworkPhotoReal2() {
        val intent = Intent(this, Homework2CameraActivity::class.java)
        intent.putExtra("action_type", 1)
        startActivity(intent)
    }

    private fun takeHomeworkPhotoReal() {
        val intent = Intent(this, HomeworkCameraActivity::class.java)
        intent.putExtra("type_id", mTypeId)
        intent.putExtra("book_id", mBookId)
        intent.putExtra("book_id2", mBookId2)
        intent.putExtra("need_upload_photo", false)
        intent.putExtra("mode", 10086)
        intent.putExtra("from", 20001)
        mAnswerPagerAdapter?.let {
            val item = it.getCurrentJiexiPage()
            val page = item?.page ?: -1
            // The page extra and the content prefetch are sent only for a positive page. A missing
            // or zero page opens the camera without them.
            if (page > 0) {
                intent.putExtra("page", page)
                HomeworkRecordHelper.getInstance().fetchContent(this, mBookId, mTypeId, page, null)
            }
        }
        startActivityForResult(intent, 100860)
    }

    private fun checkForShowOrHideRetakeHomeworkPhotoBtn() {
        // Always hides the retake button, whatever the state.
        mVCheckHomework2!!.visibility = View.INVISIBLE
    }

    private fun onHomeworkPhotoTaken(photoPath: String) {
        mAnswerPagerAdapter?.onHomeworkPhotoTakenInner(photoPath)
        checkForShowOrHideRetakeHomeworkPhotoBtn()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeworkStateChanged(ev: RefreshHomeworkStateEvent?) {
        val count = ev?.count
        val targetPage = ev?.targetPage
        // A positive target page from the event wins. Otherwise the page now on screen is kept in
        // mPendingScrollPage before the reload.
        if ((ev?.targetPage ?: -1) > 0) {
            mPendingScrollPage = ev?.targetPage ?: -1
        } else {
            val currentPage = indexPage(mVpAnswer!!.currentItem)
            if (null != currentPage) {
                mPendingScrollPage = currentPage.page
            }
        }
        fetchJiexiAnswerV2()
    }

    private fun uploadHomework(unlock: Boolean) {
        // Nothing happens when the current pager item has no page.
        val ji = indexPage(mVpAnswer!!.currentItem) ?: return
        // Both info stores are cleared before the new book info is set, so values from an earlier
        // upload cannot mix in.
        HelpConfigProxy.cleanHomeworkInfos()
        HelpConfigProxy.cleanFHomeworkInfos()
        val intent = Intent(this, UploadHomework4CameraActivity::class.java)
        HelpConfigProxy.initFHomeworkBookInfo(mBookId, mBookId2, mTypeId, ji.page, mBookName)
        startActivity(intent)
    }

    private fun checkForShowToolbarBtn() {
        val currentPage = indexPage(mVpAnswer!!.currentItem)
        var show = false
        // Feedback shows only for state 2 pages that have at least one timu or answer entry.
        if (currentPage != null && currentPage.state == 2) {
            mAnswerPagerAdapter?.getJiexiImg(currentPage.page)?.let {
                show = (ListUtils.isNotEmpty(it.timu) || ListUtils.isNotEmpty(it.answer))
            }
        }
        mVFeedback!!.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    private var mHide = 0
    private var mVisible = 0

    private fun initValues() {
        if (mHide != 0 && mVisible != 0) {
            return
        } else {
            if (mHide == 0) {
                mHide = ScreenUtil.dp2px(-54)
            }
            if (mVisible == 0) {
                mVisible = ScreenUtil.dp2px(0)
            }
        }
    }

    private var mShowAnimator: ValueAnimator? = null
    private var mHideAnimator: ValueAnimator? = null

    private val mPigaiBtnHandler = Handler()
    private val mAnimDuration = 250L
    private var initailHide: Boolean = false
    private var currentMarginRight: Int = 0

    private fun onPigaiBtnClicked() {
        Logger.d("onPigaiBtnClicked")
        showPigaiBtn()
    }

    private fun onPigaiBtnLocationChanged() {
        mAnswerPagerAdapter?.onPigaiBtnLocationChanged(currentMarginRight)
    }

    private fun initialHide() {
        // Runs once per activity. The first auto-hide comes after 3 s.
        if (initailHide) {
            return
        }
        Logger.d("initialHide")
        initailHide = true
        pendingHidePigaiBtn(3000)
    }

    private fun pendingHidePigaiBtn(delay: Int) {
        Logger.d("pendingHidePigaiBtn")
        // Clears every pending callback on this handler, so at most one delayed hide is queued.
        // Each show pushes the hide back to 5 s.
        mPigaiBtnHandler.removeCallbacksAndMessages(null)
        mPigaiBtnHandler.postDelayed(this::hidePigaiBtn, delay.toLong())
    }

    private fun showPigaiBtn() {
        initValues()
        if (mHideAnimator != null) {
            // Only one animator may drive currentMarginRight at a time. Otherwise both update
            // listeners would fight over the margin.
            mHideAnimator!!.cancel()
        }
        if (null == mShowAnimator) {
            // The first run starts from wherever the margin is now but always lasts the full
            // mAnimDuration. Later runs reuse this animator with new values and a scaled duration.
            mShowAnimator = ValueAnimator.ofFloat(currentMarginRight.toFloat(), mVisible.toFloat())
            mShowAnimator!!.duration = mAnimDuration
            mShowAnimator!!.addUpdateListener {
                currentMarginRight = (it.animatedValue as Float).toInt()
                onPigaiBtnLocationChanged()
            }
            mShowAnimator!!.addListener(ShowPigaiBtnListener())
        } else {
            mShowAnimator!!.cancel()
            val from = currentMarginRight.toFloat()
            val to = mVisible.toFloat()

            val current = currentMarginRight
            //动画的duration和已经move的映射关系
            val duration: Long = ((to - from) * 1f / (to - mHide) * mAnimDuration).toLong()
            mShowAnimator!!.setFloatValues(current.toFloat(), to)
            mShowAnimator!!.duration = Math.abs(duration)
        }
        mShowAnimator!!.start()

        pendingHidePigaiBtn(5000)
    }

    private fun hidePigaiBtn() {
        Logger.d("hidePigaiBtn")
        initValues()
        if (mShowAnimator != null) {
            mShowAnimator!!.cancel()
        }
        if (null == mHideAnimator) {
            mHideAnimator = ValueAnimator.ofFloat(currentMarginRight.toFloat(), mHide.toFloat())
            mHideAnimator!!.duration = mAnimDuration
            mHideAnimator!!.addUpdateListener {
                currentMarginRight = (it.animatedValue as Float).toInt()
                onPigaiBtnLocationChanged()
            }
            mHideAnimator!!.addListener(HidePigaiBtnListener())
        } else {
            mHideAnimator!!.cancel()
            val from = currentMarginRight.toFloat()
            val to = mHide.toFloat()

            val current = currentMarginRight
            //动画的duration和已经move的映射关系
            val duration: Long = ((to - from) * 1f / (mVisible - mHide) * mAnimDuration).toLong()
            mHideAnimator!!.setFloatValues(current.toFloat(), to)
            mHideAnimator!!.duration = Math.abs(duration)
            Logger.d("hideAd:duration=" + Math.abs(duration) + ",from " + current + " to " + mHide)
        }
        Logger.d("hidePigaiBtn:from " + currentMarginRight + " to " + mHide)
        mHideAnimator!!.start()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPigaiStateChanged(ev: PigaiStateChangedEvent) {
        val params = ev.params
        val bookId = params["bookid"]
        val bookId2 = params["id2"]
        val typeId = params["typeid"]
        val page = params["page"]
        val k = params["k"]

        if (null != mAnswerPagerAdapter) {
            // Ids are compared as strings. A stored -1 becomes "-1", and TextUtils.equals treats
            // two nulls as equal, so a null id2 matches a null mBookId2.
            if (TextUtils.equals(bookId, "" + mBookId) && TextUtils.equals(bookId2, mBookId2) && TextUtils.equals(typeId, "" + mTypeId)) {
                //如果收到作业刷新了
                if (null != page) {
                    // A page that is not a number is dropped silently and no refresh happens.
                    try {
                        val pageNum = Integer.parseInt(page)
                        mAnswerPagerAdapter!!.onPigaiStateChanged(pageNum)
                    } catch (ignored: Throwable) {
                    }

                }
            }
        }
    }

    protected val layoutRes = R.layout.activity_o5wang_homework_record4

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (mVAnalysisDetail != null) {
            val dims = screenInfo(this)
            var newHeight = dims.second
            newHeight -= ImmersionBar.getStatusBarHeight(this)
            // Height is the screen's second dimension minus the status bar and 98 dp.
            newHeight -= ScreenUtil.dp2px(98)
            ViewUtils.newHeight(mVAnalysisDetail!!, newHeight)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSnap(ev: SnapEvent?) {
        if (null != ev && ev.fromJiexi) {
            val windowDecorView = window.decorView
            snapView(windowDecorView, OnSnapListener())
        }
    }

    private fun initAnswerDetailLayout() {
        // The empty listener makes the sheet consume taps, so they do not fall through to the
        // views beneath it.
        mVAnalysisDetail!!.setOnClickListener { }
        val layoutParams = mVAnalysisDetail!!.layoutParams
        if (null != layoutParams) {
            // The sheet fills the screen minus the navigation and status bars.
            layoutParams.height = (screenHeight(this) - ImmersionBar.getNavigationBarHeight(this)
                    - ImmersionBar.getStatusBarHeight(this))
            mVAnalysisDetail!!.layoutParams = layoutParams
        }
        mBottomSheetBehavior = BottomSheetBehavior.from(mVAnalysisDetail!!)
        mBottomSheetBehavior!!.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                Logger.d("onStateChanged:newState" + "=" + newState)
                // A hidden sheet also clears the question highlight, passing -1, and restores the
                // white status bar. Any other state shows the layer beneath it.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    mVBootomLayer!!.visibility = View.INVISIBLE
                    changeStatusBarForBootomLayer(false)
                    mAnswerPagerAdapter?.highlightQuestion(-1)
                } else {
                    mVBootomLayer!!.visibility = View.VISIBLE
                    changeStatusBarForBootomLayer(true)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })
        mBottomSheetBehavior!!.setSkipCollapsed(false)
        // The sheet starts hidden and opens only through showAnswerDetailLayout.
        mBottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HIDDEN
    }

    private fun showAnswerDetailLayout() {
        if (null != mBottomSheetBehavior) {
            // A collapsed sheet is left as it is. Only a hidden or other state is expanded.
            if (mBottomSheetBehavior!!.state == BottomSheetBehavior.STATE_COLLAPSED) {
                return
            } else {
                mBottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    private fun hideAnswerDetailLayout() {
        if (null != mBottomSheetBehavior) {
            mBottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    private fun changeStatusBarForBootomLayer(show: Boolean) {
        // Skips re-initialising ImmersionBar when nothing changed. Because mPrevShow starts false,
        // a first call with false does nothing.
        if (mPrevShow == show) {
            return
        }
        val statusBarColor: Int = if (show) R.color.bg_homework_record else R.color.pure_white
        mPrevShow = show
        Logger.d("ImmersionBar.init()")
        ImmersionBar.with(this)
                .statusBarColor(statusBarColor)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();
    }

    private fun answerDetailLayoutIsShowing(): Boolean {
        if (null != mBottomSheetBehavior) {
            // Collapsed, dragging and settling all count as showing. Only STATE_HIDDEN does not.
            return mBottomSheetBehavior!!.state != BottomSheetBehavior.STATE_HIDDEN
        } else {
            return false
        }
    }

}
