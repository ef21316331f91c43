/*
 * Shows a book's answer pages, one ViewPager page each, and lets the user upload or retake
 * homework photos, wait through a timed checking state, open per-question analysis and send
 * feedback. fetchJiexiAnswerV2 fills mRealJiexiPages. AnswerPagerAdapter then fetches each page's
 * JiexiImg with one retry, caches it by page number and hands it to a WebView that asks for the
 * data through JSTools. Tapping a question fills the bottom sheet's JiexiDetailPagerAdapter, whose
 * WebViews pull their details through JSToolsV2. RemainTimer polls a page under checking and posts
 * a PigaiStateChangedEvent, which refreshes that page; preViewBind must run first, since later
 * code reads its views with !!.
 */
package com.jj.o5wang.bookinfo

import android.Manifest
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.util.Pair
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.bookinfo.adapter.JiexiAnswerAdapter
import com.jj.o5wang.bookinfo.compat.Logger
import com.jj.o5wang.classroom.webext.GlobalWebJsDatas
import com.jj.o5wang.clazz.widget.FixedLazyViewPager
import com.jj.o5wang.clazz.widget.LazyViewPager
import com.jj.o5wang.common.ErrorAndEmptyLayout
import com.fenledex.jj.databinding.ActivityO5wangHomeworkRecord4Binding
import net.pellazo.base.utils.PermissionManager
import net.pellazo.camera.ext.Homework2CameraActivity
import net.pellazo.camera.inner.FastClickCheckerProxy
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.PixelCopy
import com.jj.common.interf.OnRequestListener
import com.jj.common.utils.AppInfoProvider
import com.jj.common.utils.EventBusHelper
import com.jj.common.utils.FileManager
import com.jj.common.utils.toastCError
import com.jj.o5wang.bookinfo.helper.BookPageRecordManager
import com.jj.o5wang.bookinfo.helper.ListUtils
import com.taltetia.common.help.RefreshHomeworkStateEvent
import com.taltetia.common.homework.bean.jiexi.JiexiAnswer
import com.fenledex.jj.bean.bookdetail.ReadingRecord
import com.jj.o5wang.bookinfo.helper.ToastUtil
import java.util.ArrayList
import net.pellazo.base.utils.HandlerUtils
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.drawable.BitmapDrawable
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.utils.Coroutines
import com.jj.common.utils.screenInfo
import com.jj.o5wang.clazz.utils.ScreenUtil
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse
import com.fenledex.jj.R
import android.content.Context
import androidx.viewpager.widget.PagerAdapter
import com.jj.common.utils.showGlobalNetworkErrorToast
import com.jj.common.utils.permission.requestPermissionsEx
import com.jj.common.utils.permission.showPermissionNotice
import com.jj.o5wang.clazz.widget.CirclePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import android.content.res.Configuration
import com.gyf.immersionbar.ImmersionBar
import com.jj.common.utils.screenHeight
import com.jj.o5wang.bookinfo.camera.UploadHomework4CameraActivity
import com.taltetia.common.homework.ev.PigaiStateChangedEvent
import com.jj.o5wang.bookinfo.ev.SnapEvent
import com.jj.o5wang.bookinfo.extra.HelpConfig
import com.jj.o5wang.bookinfo.extra.ViewUtils
import com.jj.o5wang.bookinfo.helper.HomeworkRecordHelper
import net.braberia.camera.ext.HomeworkCameraActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import net.pellazo.base.utils.bytes
import net.pellazo.camera.inner.ExceptionUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import android.util.SparseArray
import android.webkit.ValueCallback
import android.webkit.WebSettings
import com.jj.o5wang.bookinfo.helper.HomeworkRecord3TakePhotoHelper
import com.jj.o5wang.manage.ConfigManager
import java.util.HashMap
import net.pellazo.camera.inner.GsonUtils
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.net.Uri
import android.content.ActivityNotFoundException
import android.widget.ProgressBar
import com.jj.common.help.RemainTimeHelper
import com.jj.common.utils.destroyed
import com.jj.common.utils.marginRight
import android.annotation.SuppressLint
import com.jj.common.utils.isNetworkConnected
import com.jj.o5wang.bookinfo.compat.JiexiFeedbackHelper
import android.os.CountDownTimer
import java.lang.ref.WeakReference
import kotlin.math.ceil

class HomeworkRecord4Activity : BaseActivity<ActivityO5wangHomeworkRecord4Binding>() {
    private var timestamp: Long = 0L

    /**
     * Set only by initJiexiAnswerV2, once a non-empty page list arrives. Because it is lateinit,
     * reading it before the first successful fetch throws.
     */
    private lateinit var mJiexiPages: JiexiPages

    /**
     * Read from the "type_id" extra, 0 when absent. It is sent together with the book ids on every
     * page fetch, saved-page lookup, photo lookup and checking-timer record.
     */
    var mTypeId:Int = 0

    //book的id
    var mBookId:Int = 0

    /**
     * String form of the book id. initDatas turns a missing extra into an empty string, so a book
     * counts as known when mBookId is non-zero or this is non-empty. initView and
     * fetchJiexiAnswerV2 both apply that test.
     */
    var mBookId2:String? = null

    private var mImage: String? = null

    private var mPaied = false

    private var mJiexiDetailAdapter: JiexiDetailPagerAdapter? = null

    var mTvBookIdAndTypeId: TextView? = null

    var mVBack: View? = null

    var mVToolbar: View? = null

    var mVAnswerPageIndicator: View? = null

    var mVFeedback: ImageView? = null

    var mTvTitle: TextView? = null

    private var mTimuId: String? = null

    private var mOnlyId: String? = null

    /**
     * Stays -1 until checkForDefaultPage reads "other_sub_book_page". initJiexiAnswerV2 uses it
     * only when no other page is pending, then sets it to 0 so that later list refreshes ignore
     * it.
     */
    private var mDefaultPage: Int = -1

    var mVError: ErrorAndEmptyLayout? = null

    /**
     * Index of the question selected in the detail sheet's pager, updated in its onPageSelected.
     * postFeedback reads it to pick which question the feedback is about.
     */
    private var mCurrentQuestionPos: Int = 0

    /**
     * Page number, not pager index, that the next initJiexiAnswerV2 should jump to; only values
     * above 0 count. It is set from the "page" extra, restored state and
     * RefreshHomeworkStateEvent.
     */
    private var mPendingScrollPage: Int = -1

    /**
     * Page number whose questions are loaded in the detail sheet. toAnalysisPage2 sets it,
     * initAnswerDetail compares it with mPrevPage, and onPageChanged uses it to tell whether the
     * sheet shows another page.
     */
    private var mPage: Int = 0

    private var currentAIFeedback: JiexiFeedback? = null

    private var aiJiexiFeedbackFragmentDialog: AIJiexiFeedbackFragmentDialog? = null

    /**
     * Current right margin, in pixels, of every live check button. The show and hide animators
     * write it on each frame, and newly created state-2 pages copy it so they line up with the
     * others.
     */
    private var currentMarginRight: Int = 0

    /**
     * Once true, initialHide returns at once, so only the first state-2 page created schedules the
     * 3-second auto-hide of the check button.
     */
    private var initailHide: Boolean = false

    /**
     * Set just before the camera opens. initJiexi then swaps in the locally saved photo even when
     * the image is already a data URI, and clears the flag afterwards.
     */
    private var isRetakePhoto = false

    var mAdContainer: FrameLayout? = null

    /**
     * A new adapter is built on every initJiexiAnswerV2 call, so its per-page caches, view holders
     * and JS bridges start empty after each list refresh.
     */
    private var mAnswerPagerAdapter: AnswerPagerAdapter? = null

    private var mBookName: String? = null

    /**
     * Controls the question-detail bottom sheet. Back handling, onPageChanged and the sheet
     * callbacks all treat any state other than STATE_HIDDEN as showing.
     */
    private var mBottomSheetBehavior: BottomSheetBehavior<*>? = null

    /**
     * Feedback choices for the detail-page feedback dialog. They come from FeedbackItemsFetcher or
     * from a page's k_feedback map. While the list is non-empty, fetchFeedbackItems skips its
     * request.
     */
    private var mFeedbacks : List<FeedbackItemV2>? = null

    private var mFetchingJiexiDetail = false

    private var mFetchingJiexiDetail2 = false

    /**
     * Right margin, in pixels, of the fully hidden check button. It stays 0 until initValues sets
     * it to dp(-54), which puts the button partly off screen.
     */
    private var mHide: Int = 0

    /**
     * Built on the first hide and reused. Later runs restart from currentMarginRight, and their
     * duration is scaled to the distance still to travel.
     */
    private var mHideAnimator: ValueAnimator? = null

    private var mJiexiFeedbackDialog: JiexiFeedbackFragmentDialog? = null

    /**
     * Page number from the "page" extra. When it is above 0, initDatas makes it the pending jump
     * target, and processLocalShare compares fetched pages against it.
     */
    private var mLocalPage: Int = 0

    private var mPagesRecyclerView: RecyclerView? = null

    /**
     * The page-grid popup and its content view are built on the first showPagesDialog and reused.
     * Its height is fixed when it is built, so a later change in page count keeps the old height.
     */
    private var mPagesWindow: PopupWindow? = null

    private var mPagesWindowContentView: View? = null

    /**
     * Last status-bar mode applied by changeStatusBarForBootomLayer. It starts false, so the first
     * call with false does nothing.
     */
    private var mPrevShow: Boolean = false

    private var mResumeTime: Long = 0L

    /**
     * Built on the first show and reused in the same way as mHideAnimator. Each frame updates
     * currentMarginRight and pushes the margin to all live pages.
     */
    private var mShowAnimator: ValueAnimator? = null

    var mVAnswerFilterContent: View? = null

    var mVAnswerLayer: View? = null

    var mVAnswerPageAnchor: View? = null

    var mVAnswerRoot: View? = null

    var mVBootomLayer: View? = null

    /**
     * Right margin of the fully shown check button, dp(0). The show animator always ends here.
     */
    private var mVisible: Int = 0

    var mVpAnswer: FixedLazyViewPager? = null

    var mVpAnswerDetail: LazyViewPager? = null

    /**
     * Duration of a full move between mVisible and mHide. Shorter moves get a proportional share
     * of it.
     */
    private val mAnimDuration = 500L

    /**
     * Page number last loaded into the detail sheet. Its start value of -1 makes the first
     * initAnswerDetail build the question indicator, and later calls rebuild only when the page
     * changes.
     */
    private var mPrevPage: Int = -1

    private val mCost = 10

    companion object {

        /**
         * Request code for HomeworkCameraActivity; onActivityResult matches it to take the
         * returned photo path.
         */
        private const val REQUEST_CODE_FOR_TAKE_HOMEWORK = 100860
        private const val REQUEST_CODE_FOR_PLAY_VIDEO = 4396
        private const val FILE_NAME = "file_record_jiexi_answer_list"
        private const val FILE_NAME2 = "file2_record_jiexi_answer_list"

    }

    override val registerEventBus: Boolean = true

    override fun viewBind(layoutInflater: LayoutInflater):ActivityO5wangHomeworkRecord4Binding{
        // The flags are added here, before the layout is inflated. FLAG_SECURE keeps the window
        // out of screenshots and recordings, and FLAG_KEEP_SCREEN_ON stops the screen from dimming
        // while this activity is in front.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        return ActivityO5wangHomeworkRecord4Binding.inflate(layoutInflater)
    }

    var mVContentView: View? = null

    var mVIndicator: View? = null

    /**
     * Copies the binding's views into the nullable fields used everywhere else. init runs it
     * before initView, because the rest of the code reads these fields with !! and would throw on
     * null.
     */
    private fun preViewBind(){
        mVContentView = binding.homeworkRecord3VContent
        mVIndicator=binding.homeworkRecord3VIndicator
        mVToolbar=binding.homeworkRecordToolbar
        mTvBookIdAndTypeId= binding.homeworkRecord3TvBookidAndTypeid
        mVBack=binding.homeworkRecordToolbarIvBack
        mVFeedback=binding.answerDetail2ToolbarIvFeedback
        mVAnswerPageIndicator=binding.homeworkRecord3RlAnswerPageIndictor
        mVAnswerRoot=binding.homeworkRecordVAnswerContentRoot
        mVAnswerFilterContent=binding.homeworkRecord3VAnswerFilterContent
        mVAnswerPageAnchor=binding.homeworkRecord3LlAnswerPageIndictor
        mTvAnswerPageIndicator=binding.homeworkRecord3TvAnswerPageIndictor
        mMiAnswerPageIndicator=binding.homeworkRecord3MiAnswerPageIndictor
        mVpAnswer=binding.homeworkRecord3VpAnswer
        mVAnswerLayer=binding.homeworkRecord3VLayer
        mTvTitle=binding.homeworkRecordToolbarTvTitle
        mAdContainer=binding.homeworkRecordFlAdContainer
        mVError=binding.homeworkRecordVError
        mVCheckHomework2=binding.homeworkRecord3VCheckHomework2
        mVBootomLayer=binding.homeworkRecord3VBottomLayer

        mVAnalysisDetail=binding.homeworkAnalysisVAnswerDetail
        mMiAnswerDetailIndicator=binding.homeworkAnalysisMiAnswerDetailIndictor
        mVpAnswerDetail=binding.homeworkAnalysisVpAnswerDetail
    }

    /**
     * preViewBind must come first, since initView and everything it starts read the fields it
     * sets.
     */
    override fun init() {
        preViewBind()
        initView()
    }

    /**
     * Starts true, but initDatas overwrites it with the "is_collected" extra, which defaults to
     * false.
     */
    private var isCollected=true

    /**
     * Shows the divider and the bottom bar (add wrong question, homework check) only for a
     * collected book. Otherwise both are gone, and their space is freed.
     */
    private fun checkForShowingOrHideBottomActionLayout(){
        if ( isCollected) {
            net.pellazo.base.utils.visible(binding.homeworkRecordVDivider)
            net.pellazo.base.utils.visible(binding.homeworkRecordVBottomAction)
        } else {
            com.jj.common.utils.gone(binding.homeworkRecordVDivider)
            com.jj.common.utils.gone(binding.homeworkRecordVBottomAction)
        }
    }

    private var mContentHeight: Int = 0

    /**
     * The order matters. initDatas fills the ids that the fetch needs. checkForDefaultPage must
     * run before the fetch result arrives, because the result consumes mDefaultPage. The bottom
     * sheet is set up before any page can be selected, since onPageChanged asks whether it is
     * showing.
     */
    private fun initView() {
        initImmersionBar()
        initDatas()
        checkForDefaultPage()
        initViews()
        initAnswerDetailLayout()
        initWithLogin()
        checkForShowingOrHideBottomActionLayout()
        // Only show the answers once a book id is known
        if (mBookId != 0 || !mBookId2.isNullOrEmpty()) {
            showAnswer()
        }
    }

    private fun initWithLogin() {
        fetchJiexiAnswers()
    }

    private var mDefaultSelectIndex: Int = 0

    /**
     * -1 means no default sub-page was requested. Any value above 0 is a page number, which
     * initJiexiAnswerV2 maps to an index.
     */
    private fun checkForDefaultPage() {
        mDefaultPage = intent.getIntExtra("other_sub_book_page", -1)
    }

    private fun showAnswer() {
        mVAnswerRoot!!.visibility = View.VISIBLE
    }

    private val homeworkPage = -1

    private val remainPage = -1

    private fun initViews() {
        initBtns()
    }

    private fun initBtns() {

        // While the detail sheet is open, a tap on the toolbar back icon does nothing. The system
        // back key hides the sheet instead, through onBackPressed.
        mVBack!!.setOnClickListener {
            if (answerDetailLayoutIsShowing()) {
                return@setOnClickListener
            }
            finish()
        }
        mVFeedback!!.setOnClickListener {
            if (FastClickCheckerProxy.check(it)) return@setOnClickListener
            toFeedbackPage()
        }

        // Same path as the check button on a page: the photo that follows is treated as a retake,
        // so initJiexi swaps in the saved photo.
        mVCheckHomework2!!.setOnClickListener {
            if (FastClickCheckerProxy.check(it)) {
                return@setOnClickListener
            }

            isRetakePhoto = true
            takeHomeworkPhoto()

        }
        // Retry from the full-page error view. Offline, it only toasts and returns false;
        // otherwise it refetches the whole page list and returns true.
        mVError?.initError {
            if (!isNetworkConnected()) {
                toastCError("请求失败，请检查网络连接!")
                return@initError false
            }

            fetchJiexiAnswerV2()

            true
        }
        // Both bottom actions need a class at the current school. Without one, the no-class dialog
        // is shown and the camera does not open.
        com.jj.common.utils.onClick(binding.homeworkRecordTvBottomAddQuestion) {
            var currentSchool = GlobalWebJsDatas.currentSchool
            // Without a class at the current school, ask the user to join one first
            if (currentSchool == null || currentSchool.clazz == null || currentSchool.clazz.isEmpty()) {
                com.jj.o5wang.home.showNoClassDialog(this@HomeworkRecord4Activity,GlobalWebJsDatas.classResp)
                return@onClick
            }
            val name = currentSchool.name
            val clazz = currentSchool.clazz
            Logger.d("当前校区存在班级,校区:$name,班级数量:${clazz?.size}")
            Logger.d("班级数据:${com.jj.common.utils.json(currentSchool.clazz)}")
            addWrongQuestion()
        }
        // The same class check as for adding a wrong question, followed by the homework-check
        // camera flow.
        com.jj.common.utils.onClick(binding.homeworkRecordTvBottomHomeworkCheck) {
            var currentSchool = GlobalWebJsDatas.currentSchool
            if (currentSchool == null || currentSchool.clazz == null || currentSchool.clazz.isEmpty()) {
                com.jj.o5wang.home.showNoClassDialog(this@HomeworkRecord4Activity,GlobalWebJsDatas.classResp)
                return@onClick
            }
            val name = currentSchool.name
            val clazz = currentSchool.clazz
            Logger.d("当前校区存在班级,校区:$name,班级数量:${clazz?.size}")
            Logger.d("班级数据:${com.jj.common.utils.json(currentSchool.clazz)}")
            homeworkCheck()

        }
    }

    /**
     * Opens the camera in mode 1 (wrong question) once camera permission is granted; a denial only
     * toasts.
     */
    private fun addWrongQuestion() {

        PermissionManager.requestPermissionWithNotice(this,
            "即将拍摄错题，裁剪存档并归入您的专属错题本，需要开启<font color = '#FF0000'>相机权限</font>。",
            arrayOf(Manifest.permission.CAMERA),
            granted = {
                val intent = Intent(this@HomeworkRecord4Activity, Homework2CameraActivity::class.java)
                intent.putExtra("action_type",1)
                startActivity(intent)
            },
            denied = {
                toastCError("添加错题需要授予相机权限!")
            })


    }

    private val layoutRes: Int = com.fenledex.jj.R.layout.activity_o5wang_homework_record4

    private var mQuestions : MutableList<Question>? = null

    private var mJiexiAnswers: List<JiexiAnswer>? = null

    private var mCurrentPageIndex: Int = 0

    var mRealJiexiPages: List<JiexiPage>? = null

    private val mReadingRecord = ReadingRecord()

    var mMiAnswerPageIndicator: MagicIndicator? = null

    private lateinit var mPagesAdapter: JiexiAnswerAdapter

    var mMiAnswerDetailIndicator: MagicIndicator? = null

    private var mCurrentFeedbackTimuId: String? = null

    /**
     * These two are internal, unlike the normal color, so they can be read from outside this class
     * within the module. The selected color is also used as the unselected text color of the page
     * indicator.
     */
    internal val mIndicatorSelectedBgColor: Int = Color.parseColor("#0bc3f2")

    private val mIndicatorNormalBgColor: Int = Color.parseColor("#e6f9fe")

    internal val mIndicatorDisablleBgColor: Int = Color.parseColor("#FF8E93A3")

    /**
     * Main-thread handler that receives the PixelCopy result in snapView.
     */
    private val snapHandler: Handler = Handler(Looper.getMainLooper())

    var mVAnalysisDetail: View? = null

    var mVCheckHomework2: View? = null

    /**
     * The bitmap and choice of the last feedback submit. It is kept so releaseTempFeedback can
     * recycle the bitmap later.
     */
    private var mPendingPostFeedback: Pair<Bitmap, JiexiFeedback>? = null

    /**
     * Main-thread handler for delayed UI steps and JS bridge calls. onDestroy clears and nulls it,
     * so any later post through mHandler?. does nothing.
     */
    private var mHandler: Handler? = Handler()

    private var mShowCheck = false

    var mTvAnswerPageIndicator: TextView? = null

    /**
     * Holds only the pending auto-hide of the check button, so pendingHidePigaiBtn can clear it
     * and schedule again.
     */
    private val mPigaiBtnHandler = Handler(Looper.getMainLooper())

    /**
     * Question id from the answer page's JS feedback call. commitAiPigaiFeedback sends it, with
     * null sent as an empty string.
     */
    private var currentAIFeedbackTimuId: String? = ""

    /**
     * AI feedback choices, fetched once. While the list is non-empty, fetchAIFeedbackItems opens
     * the dialog without a request.
     */
    private var mAIFeedbacks: List<FeedbackItemV2>? = null

    private var mAnswerCommonNavigator: CommonNavigator? = null

    private var mIsContacting = false

    /**
     * Opens the camera in mode 2 (homework check) once camera permission is granted; a denial only
     * toasts.
     */
    private fun homeworkCheck() {
        PermissionManager.requestPermissionWithNotice(this, "即将拍摄作业页面，识别手写答案并进行批改，需要开启<font color = '#FF0000'>相机权限</font>。", arrayOf(android.Manifest.permission.CAMERA), {
            val i = Intent(this, Homework2CameraActivity::class.java)
            i.putExtra("action_type", 2)
            startActivity(i)
        }, {
            "作业批改需要授予相机权限!".toastCError()
        })
    }

    /**
     * The feedback page opens only once the current page's JiexiImg is cached. The apply block
     * returns from this method, so the toast below shows only when the list, the index or the
     * image data is missing.
     */
    fun toFeedbackPage() {
        checkForHomeworkPageState(mCurrentPageIndex)
        val intent = Intent(this, JiexiFeedbackActivity::class.java)
        intent.putExtra("answer_feedback2_bookid", mBookId)  // 书籍id
        intent.putExtra("answer_feedback2_bookid2", mBookId2)  // 书籍id
        intent.putExtra("answer_feedback2_typeid", mTypeId)  // 题型id
        intent.putExtra("answer_feedback2_answer_type", 3)  // 答案类型
        if (!ListUtils.isEmpty(mRealJiexiPages) && mCurrentPageIndex < mRealJiexiPages!!.size) {
            val jiexiPage = mRealJiexiPages!![mCurrentPageIndex]
            intent.putExtra("answer_feedback2_page", jiexiPage.page)  // 页码
            mAnswerPagerAdapter?.getJiexiImg(jiexiPage.page)?.apply {
                toFeedbackPageWithWebViewAnswerV2()
                return
            }
        }
        "准备数据中,请耐心等待几秒后再试!".toastCError()
    }

    /**
     * Captures a view as an ARGB_4444 bitmap, which uses half the memory of ARGB_8888. On Android
     * O and later, PixelCopy reads the window pixels inside the view's visible rectangle and
     * reports on snapHandler. On older versions the drawing cache is copied and then released. The
     * result comes through snapListener, which may be null.
     */
    private fun snapView(view: View, snapListener: OnRequestListener<Bitmap>?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            var bitmap = Bitmap.createBitmap(
                view.measuredWidth,
                view.measuredHeight,
                Bitmap.Config.ARGB_4444
            )
            val rect = Rect()
            view.getGlobalVisibleRect(rect)
            // PixelCopy works on the window, so it also captures WebView content drawn by
            // hardware. Any result other than SUCCESS is reported as a failure with no message.
            PixelCopy.request(window, rect, bitmap, { i: Int ->
                if (i == PixelCopy.SUCCESS) {
                    snapListener?.onSuccess(bitmap)
                } else {
                    snapListener?.onFailure("")
                }
            }, snapHandler)

        } else {
            // On older versions the copy is made at once and reported synchronously; any error
            // during the copy becomes onFailure with the throwable's message.
            try {
                view.isDrawingCacheEnabled = true
                view.buildDrawingCache()
                val bitmap = view.drawingCache.copy(Bitmap.Config.ARGB_4444, true)
                view.destroyDrawingCache()
                snapListener?.onSuccess(bitmap)
            } catch (t: Throwable) {
                snapListener?.onFailure(t.message)
            }
        }
    }

    /**
     * Feedback path for an answer page. It snaps the page's WebView, saves the snapshot to the
     * inner cache and opens JiexiFeedbackActivity with the same extras as toFeedbackPage, plus the
     * answer image URL, the snapshot path and the page's questions. A missing or cleaned view
     * holder means nothing happens.
     */
    private fun toFeedbackPageWithWebViewAnswerV2() {
        val mAnswerPagerAdapter = mAnswerPagerAdapter!!
        val viewHolder = mAnswerPagerAdapter.viewHolder(mCurrentPageIndex)
        if (viewHolder?.isEmpty() == false) {
            val webView = viewHolder.vState12WebView!!
            snapView(webView, object : OnRequestListener<Bitmap> {
                override fun onSuccess(snap: Bitmap) {
                    // When saving fails, the snapshot path extra is an empty string, and the
                    // feedback page opens anyway.
                    val saved = FileManager.save(FileManager.innerCacheDir("homework_record3_web_snap"), snap)
                    val savePath = saved?.absolutePath ?: ""
                    checkForHomeworkPageState(mCurrentPageIndex)
                    val intent = Intent(this@HomeworkRecord4Activity, JiexiFeedbackActivity::class.java)
                    intent.putExtra("answer_feedback2_bookid", mBookId)  // 书籍id
                    intent.putExtra("answer_feedback2_bookid2", mBookId2)  // 书籍id
                    intent.putExtra("answer_feedback2_typeid", mTypeId)  // 题型id
                    intent.putExtra("answer_feedback2_answer_type", 3)  // 答案类型
                    // This check is made again inside the callback, because the pager may have
                    // moved, or the list may have been replaced, while the snapshot was taken.
                    if (!ListUtils.isEmpty(mRealJiexiPages) && mCurrentPageIndex < mRealJiexiPages!!.size) {
                        val jiexiPage = mRealJiexiPages!![mCurrentPageIndex]
                        intent.putExtra("answer_feedback2_page", jiexiPage.page)  // 页码
                        this@HomeworkRecord4Activity.mAnswerPagerAdapter?.getJiexiImg(jiexiPage.page)?.apply {
                            intent.putExtra("answer_feedback2_answer_url", this.img_answer)  // 答案图片
                            intent.putExtra("answer_feedback2_answer_snap", savePath)  // 问题快照文件路径
                            if (timu.isNotEmpty()) {
                                intent.putParcelableArrayListExtra("answer_feedback2_answer_timus", ArrayList(this.timu))
                            }
                            startActivity(intent)
                            return
                        }
                    }
                    ToastUtil.toastCS("准备数据中,请耐心等待几秒后再试!", false)
                }

                override fun onFailure(error: String) {
                    ToastUtil.toastCS("未知错误", false)
                }

            })
        }
    }

    override fun onResume() {
        super.onResume()
        mResumeTime = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
        if (mResumeTime <= 0L) return
        System.currentTimeMillis()
        mResumeTime = 0L
    }

    /**
     * Reads the launch extras. Missing book_id2 and book_name become empty strings, so later code
     * can test them with isNullOrEmpty.
     */
    private fun initDatas() {
        mTypeId = intent.getIntExtra("type_id", 0)
        mBookId = intent.getIntExtra("book_id", 0)
        mBookId2 = intent.getStringExtra("book_id2") ?: ""
        mLocalPage = intent.getIntExtra("page", 0)
        mShowCheck = intent.getIntExtra("show_check", 0) > 0
        isCollected = intent.getBooleanExtra("is_collected", false)
        mBookName = intent.getStringExtra("book_name") ?: ""
        Logger.d("bookid=$mBookId,type_id=$mTypeId")
        // On dev builds a label shows the ids. For example, book 0 with book_id2 "abc" and type 7
        // shows "abc/7"; with a non-zero book id the numeric id is shown instead.
        if (AppInfoProvider.getInstance().devVersion()) {
            mTvBookIdAndTypeId!!.visibility = View.VISIBLE
            if (mBookId != 0) {
                mTvBookIdAndTypeId!!.text = "$mBookId/$mTypeId"
            } else {
                mTvBookIdAndTypeId!!.text = "$mBookId2/$mTypeId"
            }
        } else {
            mTvBookIdAndTypeId!!.visibility = View.GONE
        }
        if (mLocalPage > 0) {
            mPendingScrollPage = mLocalPage
        }
        mTimuId = intent.getStringExtra("timu_id")
        initChild()
    }

    private fun processLocalShare(page: Int, jiexiImg: JiexiImg) {
        if (!mTimuId.isNullOrEmpty() && (mLocalPage == page)) {
            val timuId = mTimuId
            this.mTimuId = null
            jiexiImg.apply {
                var index = 0
                if (this.timu != null) {
                    val size = this.timu!!.size
                    while (index < size) {
                        if (TextUtils.equals(this.timu!![index].timuid, timuId)) {
                            break
                        }
                        index++
                    }
                }
            }
        }
    }

    /**
     * Stores the pager index, not the page number, keyed by both book ids and the type.
     * initJiexiAnswerV2 reads it back as an index through queryLastIndex.
     */
    private fun savePageIndexRecord(page: Int) {
        BookPageRecordManager.saveJiexiPage(mBookId, mBookId2 ?: "", mTypeId, page)
    }

    private fun loadPageIndexRecord(): Int {
        return BookPageRecordManager.loadJiexiPage(mBookId, mBookId2 ?: "", mTypeId)
    }

    private fun queryLastIndex(): Int {
        return loadPageIndexRecord()
    }

    /**
     * Saves the page number of the current item, not its index. On restore, a value above 0
     * becomes the pending jump target, so the right page opens even if the list order has changed.
     */
    override fun onSaveData(savedInstanceState: Bundle) {
        if (mVpAnswer != null && mAnswerPagerAdapter != null) {
            val page = indexPage(mVpAnswer!!.currentItem)
            if (page != null) {
                savedInstanceState.putInt("page", page.page)
            }
        }
    }

    /**
     * getInt returns 0 when the key is missing, and 0 is ignored here.
     */
    override fun onRestoreSavedData(savedInstanceState: Bundle) {
        val page = savedInstanceState.getInt("page")
        if (page > 0) {
            mPendingScrollPage = page
        }
    }

    /**
     * Without a book name the toolbar shows a fixed default title.
     */
    private fun initChild() {
        if (mBookName.isNullOrEmpty()) {
            mTvTitle!!.text = "电子作业"
        } else {
            mTvTitle!!.text = mBookName
        }
    }

    /**
     * Clears pending delayed work and the popup or pager posts, then lets the adapter clean its
     * view holders, which also cancels every running RemainTimer.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mHandler != null) {
            mHandler!!.removeCallbacksAndMessages(null)
            mHandler = null
        }
        HandlerUtils.getInstance().clear()
        mAnswerPagerAdapter?.destroy()
        EventBusHelper.unregister(this)
        saveReadingRecord()
    }

    private fun saveReadingRecord() {
        if (!TextUtils.isEmpty(mReadingRecord.onlyid)) {
            if (mVpAnswer != null && mAnswerPagerAdapter != null && mAnswerPagerAdapter!!.count > 0) {
                val pos = mVpAnswer!!.currentItem
                mReadingRecord.index = pos
            }
        }
    }

    /**
     * The indicator is built before the pager, because the pager's page listener forwards every
     * scroll and selection to mMiAnswerPageIndicator.
     */
    private fun initJiexiAnswerLayout() {
        initAnswerBtn()
        initPagerIndicator()
        initJiexiAnswerViewPager()
    }

    private fun initAnswerBtn() {
        mVAnswerPageAnchor!!.setOnClickListener {
            if (FastClickCheckerProxy.check(it)) return@setOnClickListener
            showPagesDialog()
        }
    }

    private fun fetchJiexiAnswers() {
        fetchJiexiAnswerV2()
    }

    /**
     * Without any book id, initJiexiAnswerV2(null) returns at once and the page stays empty.
     * Otherwise the page list is fetched. A null body or an error shows the error view, whose
     * retry calls this method again.
     */
    private fun fetchJiexiAnswerV2(){
        if (mBookId == 0 && mBookId2.isNullOrEmpty()){
            initJiexiAnswerV2(null)
        }else{
            showLoading()
            Coroutines.async(this) {
                val apiService = HttpManager.instance.apiService()
                parse(apiService.fetchJiexiPages(mBookId, mBookId2 ?: "", mTypeId))
            }.onSuccess {
                // The result goes to initJiexiAnswerV2 before the loading view is hidden, so the
                // pager is built first.
                if (null != it) {
                    initJiexiAnswerV2(it)
                    hideLoading()
                    mVError?.visibility = View.GONE
                } else {
                    hideLoading()
                    mVError?.showError()
                    mVError?.visibility = View.VISIBLE
                }
            }.onError{
                hideLoading()
                mVError?.showError()
                mVError?.visibility = View.VISIBLE
            }.start()
        }
    }

    //更新本页面的解析页数据
    fun initJiexiAnswerV2(jiexiPages: JiexiPages?){
        // A null or empty list leaves the current pages untouched. After the early return, each
        // call replaces the page list and rebuilds the indicator and the pager adapter.
        if (null == jiexiPages || jiexiPages.pages.isEmpty()) return
        mtjServiceStart()

        mJiexiPages = jiexiPages
        mRealJiexiPages = jiexiPages.pages

        // The default sub-page counts only when nothing else is pending. It is then reset to 0, so
        // it is used once per activity.
        if (mPendingScrollPage < 0 && mDefaultPage > 0) {
            mPendingScrollPage = mDefaultPage
            mDefaultPage = 0
        }

        // The pending page number is turned into an index. For example, with pages [3, 5, 8], page
        // 5 gives index 1, and page 6 is not found and falls back to index 0.
        if (mPendingScrollPage > 0) {
            mCurrentPageIndex = page2IndexV2(mPendingScrollPage)
            if (mCurrentPageIndex < 0) {
                mCurrentPageIndex = 0
            }
        }

        // With no pending page, index 0 counts as "no position chosen", so the last saved index
        // wins when it is positive.
        if (mPendingScrollPage <= 0 && mCurrentPageIndex <= 0) {
            val lastIndex = queryLastIndex()
            if (lastIndex > 0) {
                mCurrentPageIndex = lastIndex
            }
        }

        initJiexiAnswerLayout()
    }

    /**
     * Returns null when the list is missing or the index is not below its size. Callers use null
     * as "no page here".
     */
    private fun indexPage(index:Int):JiexiPage?{
        return mRealJiexiPages?.run {
            if (this.size > index) {
                this[index]
            } else null
        } ?: kotlin.run { null }
    }

    private fun jiexiPageSize():Int{
        return mRealJiexiPages?.size ?: 0
    }

    private fun page2JiexiAnswer(page:Int):JiexiAnswer?{
        if (null != mJiexiAnswers){
            val size = mJiexiAnswers!!.size
            (0 until size).forEach {
                val jiexiAnswer = mJiexiAnswers!![it]
                if (page == jiexiAnswer.page){
                    return jiexiAnswer
                }
            }
        }
        return null
    }

    /**
     * Returns the index of the first entry with this page number, or -1 when the list is missing
     * or the number is not found.
     */
    private fun page2IndexV2(page:Int):Int{
        return mRealJiexiPages?.run {
            val size = this.size
            (0 until size).forEach {
                val jiexiPage = this[it]
                if (page == jiexiPage.page) {
                    return it
                }
            }
            -1
        } ?: kotlin.run { -1 }
    }

    /**
     * 显示答案目录dialog
     */
    private fun showPagesDialog() {
        // The popup, its grid of 8 columns and the adapter are built only on the first call. Later
        // calls only refresh the selection and show the popup again.
        if (null == mPagesWindow) {
            if (null == mPagesWindowContentView) {
                mPagesWindowContentView = layoutInflater.inflate(R.layout.o5wang_popupwindow_discuss_choose_grade2, null)
                mPagesRecyclerView = mPagesWindowContentView?.findViewById(R.id.discuss_choose_grade2_recyclerview)
                mPagesRecyclerView!!.setPadding(ScreenUtil.dp2px(10), 0, ScreenUtil.dp2px(10), 0)
                mPagesRecyclerView!!.layoutManager = GridLayoutManager(this, 8)
                mPagesAdapter = JiexiAnswerAdapter(mCurrentPageIndex)
                mPagesAdapter?.datas = mRealJiexiPages?.toMutableList()
                mPagesAdapter?.setOnItemClickListener(object : GenericAdapter.OnItemClickListener<JiexiPage> {
                    override fun onItemClick(jiexiAnswer: JiexiPage, pos: Int) {
                        pageChanged(jiexiAnswer, pos)
                        mPagesWindow?.dismiss()
                    }
                })
                mPagesRecyclerView!!.adapter = mPagesAdapter
            }
            //动态设置最高高度
            val totalCount = mPagesAdapter!!.getItemCount()
            // Rounded up, so a partial last row counts. 8 matches the grid span count. For
            // example, 50 pages give 7 rows. A screen height of 1920 px gives a cap of 640 px. At
            // 132 px per row, 4 rows fit, so 7 rows use the fixed 640 px height.
            val rows = (totalCount + 7) / 8
            var height = 0
            val screenInfo = screenInfo(this)
            val dialogHeight = screenInfo.second / 3.toFloat()
            val lineHeight = ScreenUtil.dp2px(44)
            val shown = dialogHeight / lineHeight
            if (rows > shown.toInt()) {
                height = dialogHeight.toInt()
            } else {
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }

            // A focusable popup takes the touch and key events while it is open; with outside
            // touch enabled, a tap outside dismisses it.
            mPagesWindow = PopupWindow(
                mPagesWindowContentView, ViewGroup.LayoutParams.MATCH_PARENT, height, true)
            // An empty BitmapDrawable gives the popup a non-null background; older Android
            // versions need one to close the popup on an outside tap.
            mPagesWindow?.setBackgroundDrawable(BitmapDrawable(resources, null as Bitmap?))
            mPagesWindow?.setOutsideTouchable(true)
            mPagesWindow?.setAnimationStyle(R.style.answer2_show_page_popupwindow_style)
            // Every way of closing the popup, including an item tap, removes the blocking layer
            // and fades the page anchor back in.
            mPagesWindow?.setOnDismissListener {
                //隐藏操作蒙板
                dismissAnswerBlockingLayer()
                //显示indicator
                showIndicator()
            }
        }

        // The adapter is built once with the index current at that time, so the current index is
        // passed in again on every show to keep the highlight correct.
        mPagesAdapter?.onPageSelectedV2(mCurrentPageIndex)
        // The popup appears 250 ms later, matching the anchor's 250 ms fade-out that hideIndicator
        // starts below. The blocking layer is shown at the same moment.
        mHandler?.postDelayed(Runnable {
            mPagesWindow!!.showAsDropDown(mVIndicator, 0, 0)
            //显示操作蒙板
            showAnswerBlockingLayer()
        }, 250L)

        //隐藏indicator
        hideIndicator()
    }

    /**
     * 根据选中的[jiexiAnswer]去设置ViewPager的currentItem
     */
    private fun pageChanged(jiexiAnswer: JiexiPage, pageIndex: Int) {
        // Compares page numbers rather than indexes. Picking the page already shown does nothing,
        // and the target's index comes from page2IndexV2, so the grid order need not match the
        // pager order.
        val currentItem = mVpAnswer!!.getCurrentItem()
        val compare = mRealJiexiPages!![currentItem].page
        if (compare != jiexiAnswer.page){
            val newIndex = page2IndexV2(jiexiAnswer.page)
            if (newIndex >= 0){
                mVpAnswer!!.setCurrentItem(newIndex, true)
            }
        }
    }

    /**
     * Fades the page anchor in after a 250 ms delay. Visibility is set to VISIBLE on both end and
     * cancel, so an interrupted fade never leaves the anchor hidden.
     */
    private fun showIndicator(){
        mVAnswerPageAnchor!!.clearAnimation()
        mVAnswerPageAnchor!!.animate().setStartDelay(250L).alpha(1f).setDuration(250L)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        mVAnswerPageAnchor!!.visibility = View.VISIBLE
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        super.onAnimationCancel(animation)
                        mVAnswerPageAnchor!!.visibility = View.VISIBLE
                    }
                })
    }

    /**
     * The reverse of showIndicator, with no delay. INVISIBLE keeps the anchor's space, so the
     * popup's drop-down position does not move.
     */
    private fun hideIndicator(){
        mVAnswerPageAnchor!!.clearAnimation()
        mVAnswerPageAnchor!!.animate().alpha(0f).setDuration(250L)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        mVAnswerPageAnchor!!.visibility = View.INVISIBLE
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        super.onAnimationCancel(animation)
                        mVAnswerPageAnchor!!.visibility = View.INVISIBLE
                    }
                })
    }

    //用来控制ViewPager屏蔽点击事件,当AnswerPagesWindow弹出时，显示
    private fun showAnswerBlockingLayer(){
        // A layer over the pager that takes its touches while the page popup is open.
        if (mVAnswerLayer!!.visibility != View.VISIBLE) {
            mVAnswerLayer!!.visibility = View.VISIBLE
        }
    }

    private fun dismissAnswerBlockingLayer(){
        if (mVAnswerLayer!!.visibility != View.GONE) {
            mVAnswerLayer!!.visibility = View.GONE
        }
    }

    private var mAnswerPageChangeListenerAdded = false

    /**
     * Runs on every list refresh. Only the adapter is replaced; the page listener is added once,
     * guarded by the flag, so events are not forwarded twice.
     */
    private fun initJiexiAnswerViewPager() {
        // With one page kept on each side, mViewHolders normally holds up to three pages, which is
        // what onPigaiBtnLocationChanged and destroy loop over.
        mVpAnswer!!.offscreenPageLimit = 1
        mAnswerPagerAdapter = AnswerPagerAdapter()
        if (!mAnswerPageChangeListenerAdded) mVpAnswer!!.addOnPageChangeListener(object: LazyViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                mMiAnswerPageIndicator!!.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            // mCurrentPageIndex is updated before onPageChanged and the saved-index write, because
            // currentJiexiImg and toFeedbackPage read the index from here.
            override fun onPageSelected(position: Int) {
                mMiAnswerPageIndicator!!.onPageSelected(position)
                mCurrentPageIndex = position
                initIndicatorContent(position)

                onPageChanged(position)

                savePageIndexRecord(position)

                checkForShowOrHideRetakeHomeworkPhotoBtn()
            }

            override fun onPageScrollStateChanged(state: Int) {
                mMiAnswerPageIndicator!!.onPageScrollStateChanged(state)
            }
        })
        mAnswerPageChangeListenerAdded = true
        mVpAnswer!!.adapter = mAnswerPagerAdapter
        // The jump to mCurrentPageIndex is delayed by 200 ms, after the new adapter has been set.
        // A jump to index 0 fires no onPageSelected, so the button check after it covers the first
        // page.
        mHandler?.postDelayed({
            mVpAnswer!!.currentItem = mCurrentPageIndex
        },200)

        checkForShowOrHideRetakeHomeworkPhotoBtn()
    }

    private val mCurrentPageQuestions: List<Question>
        get() {
            return ListUtils.emptyToEmpty<Question>(mAnswerPagerAdapter!!.currentJiexiImg?.timu as MutableList<Question>?)
        }

    /**
     * The camera button is shown only when the current page's cached image data has a show_check
     * above 0. Before that data arrives, it stays hidden.
     */
    private fun checkForShowOrHideRetakeHomeworkPhotoBtn() {
        val position = mVpAnswer!!.currentItem
        val showCameraBtn = mAnswerPagerAdapter?.needShowCameraBtn(position) ?: false
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift. The
        // button's frame holds its word, which shows and hides with it.
        (mVCheckHomework2!!.parent as View).visibility = if (showCameraBtn) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Builds the "page/total" label. For example, pages [3, 5, 8] at index 1 show "5/3"; an index
     * out of range, or a page number of 0 or less, shows "NA".
     */
    private fun initIndicatorContent(index: Int) {
        val page: Int = if (mRealJiexiPages != null && mRealJiexiPages!!.size > index && index >= 0) {
            mRealJiexiPages!![index].page
        }else {
            -1
        }

        val count = if (mRealJiexiPages != null) mRealJiexiPages!!.size else 0
        mTvAnswerPageIndicator!!.text = "${if (page > 0) page.toString() else "NA"}/$count"
    }

    /**
     * Each title shows a page number and sizes itself to a 32 dp circle. A tap selects that page
     * in the pager, and no separate indicator line is drawn.
     */
    private fun initPagerIndicator() {
        val indicator = mMiAnswerPageIndicator
        indicator!!.setBackgroundColor(Color.WHITE)
        mAnswerCommonNavigator = CommonNavigator(this)
        mAnswerCommonNavigator!!.setTitleMargins(0, ScreenUtil.dp2px(8), 0, 0)
        mAnswerCommonNavigator!!.setScrollPivotX(0.35f)
        mAnswerCommonNavigator!!.setFollowTouch(true)
        mAnswerCommonNavigator!!.setAdapter(object: CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return if (mRealJiexiPages != null) mRealJiexiPages!!.size else 0
            }
            val activity = this@HomeworkRecord4Activity
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val textView = CirclePagerTitleView(context)
                textView.text = mRealJiexiPages!![index].page.toString()

                // Centres the number in a 32 dp circle. For example, 32 dp is 96 px at density 3,
                // and a 40 px wide number gets 28 px of padding on each side. A number wider than
                // the circle gets no padding.
                val width = ScreenUtil.dp2px(32)
                val textViewWidth = textView.contentRight - textView.contentLeft
                var padding = (width - textViewWidth) / 2

                if (padding < 0) padding = 0
                textView.setPadding(padding, 0, padding, 0)

                //设置选中状态变化监听
                textView.setSelectionChangedListener(IndexedSelectionListener(textView,
                        activity, index))

                textView.normalColor = mIndicatorSelectedBgColor
                textView.selectedColor = Color.WHITE
                textView.setNormalBgRes(R.drawable.o5wang_shape_circle_indicator_normal_2)
                textView.setSelectedBgRes(R.drawable.o5wang_shape_circle_indicator_selected_2)
                textView.setOnClickListener {
                    val vp = mVpAnswer
                    if (vp != null) {
                        vp.currentItem = index
                    }
                }
                return textView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        })
        indicator.navigator = mAnswerCommonNavigator

        initIndicatorContent(mCurrentPageIndex)
    }

    /**
     * One pager page per JiexiPage. Image data is cached by page number, while view holders and JS
     * bridges are keyed by pager position. getItemPosition returns POSITION_NONE, so
     * notifyDataSetChanged rebuilds every live page from the cache.
     */
    inner class AnswerPagerAdapter : PagerAdapter{
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun getCount(): Int {
            return jiexiPageSize()
        }

        private var mCurrentView: View? = null

        constructor()

        /**
         * Inflates a page and picks its layout from the page's state. States -1 and 0 show the
         * upload prompt. States 1 and 2 show the WebView, from cached image data or after a fetch.
         * State 3 shows the checking progress with a RemainTimer.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val layout = R.layout.item_o5wang_vp_homework_record4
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
            // The holder is registered before any fetch or render starts, because
            // initJiexiWithWebView and the fetch callbacks find it by position. If the holder is
            // missing, they skip the page.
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
            // First slides the check button fully in. Then show_check 2 opens the upload flow,
            // while show_check 1, or no cached data yet, opens the camera as a retake. Other
            // values only show the button.
            state12IvPigai.setOnClickListener {
                if (FastClickCheckerProxy.check(it)) {
                    return@setOnClickListener
                }
                onPigaiBtnClicked()
                val positionPage = indexPage(position)
                val jiexiImg = mJiexiImgs[positionPage!!.page]
                if (jiexiImg != null) {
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
            // The retry restarts the fetch at try 0, so another two requests are made.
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
            // Any state not listed here leaves the layout as inflated, and no fetch starts.
            when (jiexiPage.state) {
                -1, 0 -> {
                    loadingVt.visibility = View.GONE
                    state0Vt.visibility = View.VISIBLE
                    state12Vt.visibility = View.INVISIBLE
                    state1Vt.visibility = View.INVISIBLE
                    state3Vt.visibility = View.INVISIBLE
                }
                // State 1 shows the WebView with the state-1 layer over it; that layer's button
                // starts uploadHomework(true).
                1 -> {
                    loadingVt.visibility = View.VISIBLE
                    state0Vt.visibility = View.INVISIBLE
                    state12Vt.visibility = View.VISIBLE
                    state1Vt.visibility = View.VISIBLE
                    state3Vt.visibility = View.INVISIBLE
                    if (jiexiImg != null) {
                        initJiexi(position, jiexiImg)
                    } else {
                        fetchJiexiDetail(position)
                    }
                }
                // The check button stays hidden until initJiexiWithWebView sets it from
                // show_check. The button's margin is copied from the current slide position, so it
                // lines up with the buttons on other pages.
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
                // A page under checking shows only the progress layer. checkPigaiStateV2 starts
                // the timer, and the timer's event later switches the page to state 2.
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
            // Uses the pager's current item, not this position, so a neighbour page being built
            // does not set the toolbar for a page that is not shown.
            checkForShowToolbarBtn()
            container.addView(root)
            return root
        }

        fun getData(position:Int) :List<Question>?{
            return ListUtils.emptyToEmpty<Question>(getJiexiImg(mRealJiexiPages!![position].page)?.timu)

        }

        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            super.setPrimaryItem(container, position, `object`)
            mCurrentView = `object` as View
        }

        /**
         * Cleaning the holder cancels its timer. The page's JS bridge and runnable are dropped, so
         * a late fetchJiexiInfo from the old WebView finds nothing to run. Cached image data is
         * kept for when the page comes back.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            val viewHolder = viewHolder(position)
            viewHolder?.clean()
            val jsTools = mJsTools[position]
            if (jsTools != null) {
                mWebViewFeedbacks.remove(jsTools)
            }
            mJsTools.remove(position)
            mViewHolders.remove(position)
            container.removeView(`object` as View)
        }

        /**
         * Looks up the page by mCurrentPageIndex. A missing list or an index out of range is
         * caught and gives null.
         */
        val currentJiexiImg: JiexiImg?
            get() {
                try {
                    val page = mRealJiexiPages!![mCurrentPageIndex].page
                    return getJiexiImg(page)
                }catch (e: Exception){

                }
                return null
            }

        fun getJiexiImg(page: Int): JiexiImg? {
            return mJiexiImgs[page]
        }

        private var mCurrentIsHighlightQuestion = false

        private var mMarginTop: Int = 0

        /**
         * Tries 0 and 1 are made, so one failed request is retried once before the listener gets
         * the failure.
         */
        private val MAX_RETRY_COUNT: Int = 2

        /**
         * Built once per adapter and sent with every loadUrl; the VERA header carries the app
         * version code.
         */
        private var mRequestHeaders: MutableMap<String, String>? = null

        /**
         * Results of the JavaScript calls are ignored.
         */
        private val jsValCallback = ValueCallback<String> {

        }

        /**
         * Keyed by page number, so a re-created page renders without a request.
         * onPigaiStateChanged removes the entry for a page that has just been checked.
         */
        val mJiexiImgs: SparseArray<JiexiImg> = SparseArray()

        private val mViewHolders = SparseArray<ViewHolder>()

        val mJsTools = SparseArray<JSTools>()

        /**
         * Maps each page's JS bridge to the runnable that sends that page its data. The page
         * triggers it through fetchJiexiInfo, and destroyItem removes the entry.
         */
        val mWebViewFeedbacks: MutableMap<JSTools, Runnable> = HashMap()

        fun viewHolder(position: Int): ViewHolder? {
            return mViewHolders[position]
        }

        fun getCurrentJiexiPage(): JiexiPage? {
            val currentItem = mVpAnswer!!.currentItem
            return indexPage(currentItem)
        }

        fun getJiexiPage(position: Int) = indexPage(position)

        fun getTargetPositionJiexiImg(position: Int): JiexiImg? {
            val jiexiPage = getJiexiPage(position)
            if (jiexiPage == null) {
                return null
            }
            return getJiexiImg(jiexiPage.page)
        }

        /**
         * A data-URI image is kept unless this is a retake. In every other case, the locally saved
         * photo for the book, type and page replaces img in the cached JiexiImg, when one exists,
         * and the retake flag is cleared.
         */
        fun initJiexi(position: Int, jiexiImg: JiexiImg) {
            if (jiexiImg.img.startsWith("data:image") && !isRetakePhoto) {
            } else {
                // Replace the image with the locally saved homework photo
                val jiexiPage = getJiexiPage(position)
                jiexiPage?.let {
                    val latestPhoto =
                        HomeworkRecord3TakePhotoHelper.loadPhoto(mBookId, mTypeId, it.page)
                    if(latestPhoto!=null)
                        jiexiImg.img = HomeworkRecord3TakePhotoHelper.run { latestPhoto.photoFile2Base64() }
                }
                isRetakePhoto = false
            }
            initJiexiWithWebView(position, jiexiImg)
            checkForShowOrHideRetakeHomeworkPhotoBtn()
        }

        /**
         * Sets up one page's WebView and loads the homework_analysis template. The page data is
         * not sent here. A runnable is stored for this page's new JSTools, and the page gets the
         * data as JSON through setData once it calls android.fetchJiexiInfo.
         */
        fun initJiexiWithWebView(position: Int, jiexiImg: JiexiImg?) {
            val viewHolder = viewHolder(position)
            // The holder is gone when the page was destroyed before an async fetch returned, so
            // the result is dropped.
            if(viewHolder==null || viewHolder.vState12WebView ==null) {
                return
            }

            viewHolder.vLoading!!.visibility = View.GONE
            viewHolder.vError!!.visibility = View.GONE
            viewHolder.vState12WebView!!.visibility = View.VISIBLE

            // show_check 2 shows the check icon, 1 shows the camera icon, and 0 or missing data
            // hides the button.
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

            // Dev builds always load from the network; release builds use the cache first.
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
            // The interface is added before loadUrl. Objects added through addJavascriptInterface
            // become visible to pages loaded after the call, so the template can reach "android".
            viewHolder.vState12WebView!!.addJavascriptInterface(tools, "android")
            // A re-render of the same position gets a new bridge. The old bridge's runnable is
            // removed first, so only the latest call to the template is answered.
            mJsTools[position]?.let { mWebViewFeedbacks.remove(it) }
            mJsTools.put(position, tools)
            mWebViewFeedbacks.put(tools as JSTools, Runnable {

                var json = "{}"
                if(jiexiImg!=null) {
                    json = GsonUtils.toJson(jiexiImg)
                    Logger.d("jiexiImg.img="+jiexiImg.img)
                }
                // Without image data, the template receives "{}". The loading view is hidden once
                // the data has been sent.
                webView.evaluateJavascript("javascript:setData("+json+",0)", jsValCallback)
                viewHolder.vLoading?.let {
                    it.visibility = View.GONE
                }
            });

            if (homeworkPhotoExist2(position)) {
                viewHolder.vLoading!!.visibility = View.VISIBLE
            } else {
                viewHolder.vLoading!!.visibility = View.GONE
            }

            viewHolder.vState12WebView!!.setWebViewClient(JiexiWebViewClient(currentTimeMillis, viewHolder))
            // With no config or template, the URL is empty, and the page shows nothing useful.
            val config = ConfigManager.fetchConfigInternal()
            var url = ""
            if(config!=null && config.tpl!=null) {
                url = (config.tpl["homework_analysis"]) as String? ?: ""
                Logger.d("服务端返回的URL:$url")
            }
            viewHolder.vState12WebView!!.loadUrl(url, mRequestHeaders!!)
        }

        /**
         * Calls timuSelect with the index. Nothing happens when the page's holder is missing or
         * already cleaned.
         */
        fun highlightQuestionInWebView(position: Int, index: Int) {
            val viewHolder = viewHolder(position)
            if(viewHolder == null || viewHolder.isEmpty()) {
                return
            }
            val vState12WebView = viewHolder.vState12WebView ?: return
            vState12WebView.evaluateJavascript(
                "javascript:timuSelect(" + index + ")",
                jsValCallback
            )
        }

        /**
         * An index of 0 or more marks a question as highlighted. A negative index is passed on
         * only when something is highlighted, so closing the sheet clears the highlight once. For
         * example, 2 then -1 calls timuSelect(2) and timuSelect(-1), and a second -1 is skipped.
         */
        fun highlightQuestion(index: Int) {
            val currentItem = mVpAnswer!!.currentItem

            val jiexiImg = getTargetPositionJiexiImg(currentItem)
            if (jiexiImg == null) {
                return
            }
            if (index >= 0) {
                mCurrentIsHighlightQuestion = true
            } else if (mCurrentIsHighlightQuestion) {
                mCurrentIsHighlightQuestion = false
            } else {
                return
            }
            highlightQuestionInWebView(currentItem, index)
        }

        /**
         * Starts a fresh fetch at try 0, with a listener that renders the page or shows its error
         * view.
         */
        fun fetchJiexiDetail(position: Int) {
            fetchJiexiDetail(
                0,
                position,
                "",
                FetchJiexiDetailListener(this, position, this@HomeworkRecord4Activity)
            )
        }

        /**
         * Fails at once when the position has no page. Otherwise each failure comes back through
         * FetchJiexiImgListener with tryIndex plus 1. For example, tries 0 and 1 both fail, and
         * the call with try 2 reports "请求失败:" followed by the last error.
         */
        fun fetchJiexiDetail(
            tryIndex: Int,
            position: Int,
            errorMsg: String,
            listener: OnRequestListener<JiexiImg?>?
        ) {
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
            val viewHolder = viewHolder(position)
            viewHolder?.let {
                it.vError!!.visibility = View.GONE

                if (homeworkPhotoExist(page)) {
                    it.vLoading!!.visibility = View.VISIBLE
                } else {
                    it.vLoading!!.visibility = View.GONE
                }
            }

            // The page's value k is passed through as it is, next to the ids and the page number.
            HomeworkRecordHelper.getInstance().fetchJiexiImg(this@HomeworkRecord4Activity,
                mBookId, mBookId2,
                mTypeId,
                page,
                k,
                FetchJiexiImgListener(this, page, listener, tryIndex, position)
            )
        }

        /**
         * Shows the error view with its reload button and hides the loading view; cleaned holders
         * are skipped.
         */
        fun showErrorLayout(position: Int, error: String?) {
            val viewHolder = viewHolder(position)
            if(viewHolder == null || viewHolder.isEmpty()) {
                return
            }

            viewHolder.vError!!.visibility = View.VISIBLE
            viewHolder.vLoading!!.visibility = View.GONE
        }

        /**
         * Sets up the checking progress from the stored record of maximum seconds and finish time,
         * in epoch seconds. The timer keeps adding one step per second from there, and the holder
         * keeps it so clean can cancel it.
         */
        fun checkPigaiStateV2(position: Int) {
            val page = indexPage(position)
            val viewHolder = viewHolder(position)
            if (page == null || viewHolder == null) {
                return
            }
            val pair = RemainTimeHelper.loadTime(mBookId, mBookId2 ?: "", mTypeId, page.page)
            var pigaiMaxSecond = pair.first
            var finishSecond = pair.second
            val currentSecond = System.currentTimeMillis().div(1000)
            // With no stored record, checking is treated as 20 seconds long, with only 1 second
            // left.
            if (pigaiMaxSecond == 0) {
                finishSecond = currentSecond + 1
                pigaiMaxSecond = 20
            }
            viewHolder.vState3PbProcess!!.setMax(pigaiMaxSecond)
            var remainingSecond = finishSecond - currentSecond
            if (remainingSecond < 0) {
                remainingSecond = 0
            }
            // For example, a maximum of 20 with 8 seconds left gives a progress of 12. With no
            // time left, the progress is 19, one short of full, so the bar never shows as
            // complete.
            viewHolder.vState3PbProcess!!.setProgress(pigaiMaxSecond - if (remainingSecond == 0L) 1 else remainingSecond.toInt())
            // With 0 seconds left the timer finishes at once and goes straight to polling.
            RemainTimer(remainingSecond.toInt()).run {
                init(mBookId, mBookId2, mTypeId, page.page,
                    page.k, viewHolder.vState3PbProcess!!)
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

        /**
         * Renders the current page again, from its cached data or through a new fetch. initJiexi
         * then swaps in the saved photo when the retake flag is set.
         */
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

        /**
         * False until the page's image data is cached, so the camera button stays hidden while a
         * page is still loading.
         */
        fun needShowCameraBtn(position: Int): Boolean {
            val page = indexPage(position)
            if (page != null) {
                val jiexiImg = mJiexiImgs[page.page]
                if (jiexiImg != null && jiexiImg.show_check > 0) {
                    return true
                }
            }
            return false
        }

        /**
         * Applies the margin to every live page, so the off-screen neighbours move together with
         * the visible page.
         */
        fun onPigaiBtnLocationChanged(margin: Int) {
            var i = 0
            val mViewHoldersSize = mViewHolders.size()
            while (i < mViewHoldersSize) {
                val viewHolder = mViewHolders.valueAt(i)
                if (null != viewHolder?.vState12IvPigai) {
                    viewHolder.vState12IvPigai!!.marginRight(margin)
                }
                i++
            }
        }

        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }

        /**
         * Marks the page as checked, state 2, and drops its cached data, so the next build fetches
         * fresh results. Only the current page is rebuilt at once; other pages get the new state
         * the next time they are created.
         */
        fun onPigaiStateChanged(page: Int) {
            if (mAnswerPagerAdapter == null || mRealJiexiPages == null) {
                return
            }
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
                mJiexiImgs.remove(page)
            }
            if (mVpAnswer!!.currentItem == position) {
                if (mAnswerPagerAdapter != null) {
                    mAnswerPagerAdapter!!.notifyDataSetChanged()
                }
            }
        }

        /**
         * Cleans every live holder, which cancels their timers; any error along the way is
         * ignored.
         */
        fun destroy() {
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
    }

    private val mOnJiexiClickListener = {
        bean: Question ->
            onJiexiClicked(bean,0)

    }

    fun onJiexiClicked(data: Question,pos:Int) {
        toAnalysisPage2(data, pos)
    }

    /**
     * Loads the current page's questions into the detail sheet and opens it at question pos. mPage
     * is set before initAnswerDetail, because that method compares it with mPrevPage to decide
     * whether to reload.
     */
    private fun toAnalysisPage2(data: Question, pos: Int) {
        val currentPageIndex = mCurrentPageIndex
        val jiexiPages = mRealJiexiPages
        if (currentPageIndex < 0 || jiexiPages == null || currentPageIndex >= jiexiPages.size){
            toastCError("缺少必要数据,无法查看解析!")
            return
        }
        val jiexiPage = jiexiPages[currentPageIndex]
        val jiexiImg = this.mAnswerPagerAdapter?.getJiexiImg(jiexiPage.page)
        if (jiexiImg == null){
            toastCError("缺少必要数据,无法查看解析!")
            return
        }
        val questions = jiexiImg.timu
        // The answer image is used when present, otherwise the page image.
        val imageUrl = run {
            val objectUrl = jiexiImg.img
            val answerUrl = jiexiImg.img_answer
            if (TextUtils.isEmpty(answerUrl)) objectUrl else answerUrl
        }
        val list: MutableList<Question> = ArrayList()
        if (!ListUtils.isEmpty(questions)) {
            list.addAll(questions!!)
        }
        mQuestions = list
        mImage = imageUrl
        mPage = jiexiPage.page
        mDefaultSelectIndex = pos

        initAnswerDetail(list)

        showAnswerDetailLayout()
    }

    /**
     * 获取AI 反馈项
     */
    private fun fetchAIFeedbackItems() {
       // Reuses the cached AI feedback items. Otherwise it fetches them once, then opens the
       // dialog, or toasts when the body is null.
       if (!ListUtils.isEmpty(this.mAIFeedbacks)){
           aiPigaiFeedback()
           return
       }
        Coroutines.async(this) {
            return@async HttpManager.getInstance().apiService().aiFeedbackItems().parse()
        }.onSuccess {
            if (it != null){
                mAIFeedbacks = it
                hideLoading()
                aiPigaiFeedback()
            }else{
                hideLoading()
                toastCError("获取反馈项失败[NULL],请重试!")
            }
        }.onError {
            hideLoading()
            showGlobalNetworkErrorToast()
        }.start()
    }

    /**
     * The dialog is built once. Each show clears the last choice and sets the current items. A
     * commit with data sends it together with the question id set by the JS feedback call.
     */
    private fun aiPigaiFeedback() {
        currentAIFeedback = null
        if (aiJiexiFeedbackFragmentDialog == null){
            aiJiexiFeedbackFragmentDialog = AIJiexiFeedbackFragmentDialog().also {
                it.setOnCommitListener(object :OnRequestListener<JiexiFeedback>{
                    override fun onSuccess(data: JiexiFeedback?) {
                        if (data != null){
                            currentAIFeedback = data
                            //提交
                            commitAiPigaiFeedback(data)
                        }
                    }

                    override fun onFailure(error: String) {

                    }
                })
            }
        }

        aiJiexiFeedbackFragmentDialog!!.setFeedbackItems(mAIFeedbacks)
        aiJiexiFeedbackFragmentDialog!!.show(supportFragmentManager,"dialog_ai_jiexi_feedback")
    }

    /**
     * Sends the chosen item's id as the title and its extra text as the content for the question
     * last reported by the page.
     */
    private fun commitAiPigaiFeedback(result:JiexiFeedback?) {
        if (result == null){
            toastCError("反馈数据异常!请重试")
            return
        }
        val aiFeedbackTimuId = currentAIFeedbackTimuId ?: ""
        val title = result.id
        val content = result.append
        showLoading()
        Coroutines.async(this) {
            return@async HttpManager.getInstance().apiService().postAITimuFeedback(aiFeedbackTimuId, title, content).parse()
        }.onSuccess {
            hideLoading()
            ToastUtil.toastCS("反馈成功!", true)
        }.onError {
            hideLoading()
            showGlobalNetworkErrorToast()
        }.start()
    }

    /**
     * 在当前页中查找指定题目并打开其解析
     */
    private fun pendingToJiexiPage(timuId: String?){
        // Finds the question with this id among the current page's questions and opens the detail
        // sheet at its index. If no question matches, nothing happens.
        val answerPagerAdapter = mAnswerPagerAdapter
        val jiexiItem = answerPagerAdapter?.currentJiexiImg
        var selectPosition = -1
        var selectedItem:Question? = null
        if (jiexiItem != null){
            //查找position
            val timu = jiexiItem.timu
            if (timu != null){
                for ((i,item) in timu.withIndex()){
                    if (TextUtils.equals(timuId,item.timuid)){
                        selectPosition = i
                        selectedItem = item
                        break
                    }
                }

                if (selectedItem != null){
                    onJiexiClicked(selectedItem,selectPosition)
                }

            }
        }
    }

    /**
     * Shows the notice first and requests the camera permission only after that; when granted, the
     * camera opens in mode 1. The failure callback toasts only when its flag is true.
     */
    private fun takeHomeworkPhoto() {
       showPermissionNotice(
                "即将拍摄错题，手动选择错题并归入您的专属错题本，需要开启<font color = '#FF0000'>相机权限</font>。"
                , {
           this.requestPermissionsEx({
               //启动拍照
               takeHomeworkPhotoReal2()
           }
           ,{

               if (it) toastCError("打开相机失败!请检查是否已授与相机权限")
           },Manifest.permission.CAMERA)
               },Manifest.permission.CAMERA)
    }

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
            if (page > 0) {
                intent.putExtra("page", page)
                HomeworkRecordHelper.getInstance().fetchContent(this, mBookId, mTypeId, page, null)
            }
        }
        startActivityForResult(intent, REQUEST_CODE_FOR_TAKE_HOMEWORK)
    }

    private fun onHomeworkPhotoTaken(photoPath: String) {
        mAnswerPagerAdapter?.onHomeworkPhotoTakenInner(photoPath)
        checkForShowOrHideRetakeHomeworkPhotoBtn()
    }

    /**
     * Refreshes the whole list and jumps to the event's target page, when it is above 0, or else
     * stays on the page shown now, matched by page number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeworkStateChanged(ev: RefreshHomeworkStateEvent?) {
        val count = ev?.count
        val targetPage = ev?.targetPage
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
        // Does nothing when the pager has no current page. The upload screen reads its book and
        // page from HelpConfig.
        val ji = indexPage(mVpAnswer!!.currentItem) ?: return
        // Both info stores are cleared before the new book info is set, so values from an earlier
        // upload cannot mix in. The camera reads its book and page from the live app's HelpConfig.
        HelpConfig.cleanHomeworkInfos()
        HelpConfig.cleanFHomeworkInfos()
        val intent = Intent(this, UploadHomework4CameraActivity::class.java)
        HelpConfig.bookid = mBookId
        HelpConfig.bookid2 = mBookId2 ?: ""
        HelpConfig.typeid = mTypeId
        HelpConfig.fPage = ji.page
        HelpConfig.bookname = mBookName
        startActivity(intent)
    }

    /**
     * The feedback icon shows only on a checked page (state 2) whose cached data has questions or
     * answers.
     */
    private fun checkForShowToolbarBtn() {
        val currentPage = indexPage(mVpAnswer!!.currentItem)
        var show = false
        if (currentPage != null && currentPage.state == 2) {
            mAnswerPagerAdapter?.getJiexiImg(currentPage.page)?.let {
                show = (ListUtils.isNotEmpty(it.timu) || ListUtils.isNotEmpty(it.answer))
            }
        }
        // The icon's frame holds the word 反馈, which shows and hides with it.
        (mVFeedback!!.parent as View).visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    /**
     * The two margins are computed once in pixels from dp values, before any animator uses them.
     */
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

    private fun onPigaiBtnClicked() {
        Logger.d("onPigaiBtnClicked")
        showPigaiBtn()
    }

    private fun onPigaiBtnLocationChanged() {
        mAnswerPagerAdapter?.onPigaiBtnLocationChanged(currentMarginRight)
    }

    /**
     * Called when a state-2 page is built. The first call hides the check button after 3 seconds,
     * and later calls do nothing.
     */
    private fun initialHide() {
        if (initailHide) {
            return
        }
        Logger.d("initialHide")
        initailHide = true
        pendingHidePigaiBtn(3000)
    }

    /**
     * Clearing first means only the latest delay counts. For example, a tap 2 seconds into a
     * 5-second wait restarts the full 5 seconds.
     */
    private fun pendingHidePigaiBtn(delay: Int) {
        Logger.d("pendingHidePigaiBtn")
        mPigaiBtnHandler.removeCallbacksAndMessages(null)
        mPigaiBtnHandler.postDelayed(this::hidePigaiBtn, delay.toLong())
    }

    /**
     * Cancels any hide under way and slides the button to mVisible, then schedules a hide after 5
     * seconds.
     */
    private fun showPigaiBtn() {
        initValues()
        if (mHideAnimator != null) {
            mHideAnimator!!.cancel()
        }
        if (null == mShowAnimator) {
            mShowAnimator = ValueAnimator.ofFloat(currentMarginRight.toFloat(), mVisible.toFloat())
            mShowAnimator!!.duration = mAnimDuration
            mShowAnimator!!.addUpdateListener {
                currentMarginRight = (it.animatedValue as Float).toInt()
                onPigaiBtnLocationChanged()
            }
            mShowAnimator!!.addListener(ShowPigaiBtnListener())
        } else {
            // The duration is scaled to the distance left. For example, with mHide at -162 px (dp
            // -54 at density 3) and the button at -81, the slide back to 0 takes 81/162 × 500 =
            // 250 ms.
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

    /**
     * Cancels any show under way and slides the button to mHide; hidePigaiBtn is also what the
     * delayed auto-hide runs.
     */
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
            // The same scaling as for showing. For example, from 0 the slide to -162 takes 500 ms,
            // and from -81 it takes 250 ms.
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

    /**
     * Handles the event that RemainTimer sends once a page's check finishes. The ids are compared
     * as strings, so the activity reacts only to its own book and type. A page that cannot be
     * parsed as a number is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPigaiStateChanged(ev: PigaiStateChangedEvent) {
        val params = ev.params
        val bookId = params["bookid"]
        val bookId2 = params["id2"]
        val typeId = params["typeid"]
        val page = params["page"]
        val k = params["k"]

        if (null != mAnswerPagerAdapter) {
            // The timer always sends id2, empty when null, and mBookId2 is empty when the extra
            // was missing, so the two sides still match.
            if (TextUtils.equals(bookId, "" + mBookId) && TextUtils.equals(bookId2, mBookId2) && TextUtils.equals(typeId, "" + mTypeId)) {
                //如果收到作业刷新了
                if (null != page) {
                    try {
                        val pageNum = Integer.parseInt(page)
                        mAnswerPagerAdapter!!.onPigaiStateChanged(pageNum)
                    } catch (ignored: Throwable) {
                    }

                }
            }
        }
    }

    /**
     * Resizes the detail sheet to the screen height minus the status bar and 98 dp. For example,
     * 2400 px minus 80 px minus 294 px at density 3 gives 2026 px.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (mVAnalysisDetail != null) {
            val dims = screenInfo(this)
            var newHeight = dims.second
            newHeight -= ImmersionBar.getStatusBarHeight(this)
            newHeight -= ScreenUtil.dp2px(98)
            ViewUtils.newHeight(mVAnalysisDetail!!, newHeight)
        }
    }

    /**
     * Snaps the whole window only for events that come from the analysis pages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSnap(ev: SnapEvent?) {
        if (null != ev && ev.fromJiexi) {
            val windowDecorView = window.decorView
            snapView(windowDecorView, SnapListener())
        }
    }

    private fun initAnswerDetailLayout() {
        // The empty listener takes taps on the sheet, so they do not pass through to the answer
        // pager below.
        mVAnalysisDetail!!.setOnClickListener { }
        val layoutParams = mVAnalysisDetail!!.layoutParams
        if (null != layoutParams) {
            // Sized to the screen minus the navigation and status bars, so the fully open sheet
            // fills the usable height.
            layoutParams.height = (screenHeight(this) - ImmersionBar.getNavigationBarHeight(this)
                    - ImmersionBar.getStatusBarHeight(this))
            mVAnalysisDetail!!.layoutParams = layoutParams
        }
        mBottomSheetBehavior = BottomSheetBehavior.from(mVAnalysisDetail!!)
        // When the sheet is hidden, the bottom layer is hidden, the status bar turns white and the
        // question highlight is cleared. Any other state shows the layer and the page color.
        mBottomSheetBehavior!!.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                Logger.d("onStateChanged:newState" + "=" + newState)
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
        mBottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * A collapsed sheet is left as it is; any other state, including hidden, is expanded.
     */
    private fun showAnswerDetailLayout() {
        if (null != mBottomSheetBehavior) {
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

    /**
     * Applies the status-bar color only when the mode changes, so repeated sheet callbacks do not
     * set up ImmersionBar again.
     */
    private fun changeStatusBarForBootomLayer(show: Boolean) {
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
            return mBottomSheetBehavior!!.state != BottomSheetBehavior.STATE_HIDDEN
        } else {
            return false
        }
    }

    /**
     * The first call builds the adapter and its page listener. Later calls swap the data and clear
     * the detail cache only when the page differs from the last one, because the cache is keyed by
     * question index within a page.
     */
    private fun initAnswerDetail(objects: MutableList<Question>) {
        if (mJiexiDetailAdapter == null) {
            mJiexiDetailAdapter = JiexiDetailPagerAdapter()
            mJiexiDetailAdapter!!.setDatas(objects)
            mVpAnswerDetail!!.adapter = mJiexiDetailAdapter
            mVpAnswerDetail!!.addOnPageChangeListener(object :
                LazyViewPager.SimpleOnPageChangeListener() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    if (mMiAnswerDetailIndicator != null) {
                        mMiAnswerDetailIndicator!!.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    if (mMiAnswerDetailIndicator != null) {
                        mMiAnswerDetailIndicator!!.onPageScrollStateChanged(state)
                    }
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    if (mAnswerPagerAdapter != null) {
                        mAnswerPagerAdapter!!.highlightQuestion(position)
                    }
                    if (mMiAnswerDetailIndicator != null) {
                        mMiAnswerDetailIndicator!!.onPageSelected(position)
                    }
                    mCurrentQuestionPos = position
                }
            })
        } else {
            if (mPrevPage != mPage) {
                mJiexiDetailAdapter!!.setDatas(objects)
                mJiexiDetailAdapter!!.reset()
                mJiexiDetailAdapter!!.notifyDataSetChanged()
            }
        }
        // This must run before mPrevPage is updated below, since initJiexiDetailIndicator returns
        // early when the two pages are equal.
        initJiexiDetailIndicator(mJiexiDetailAdapter!!.count)
        mPrevPage = mPage

        mVpAnswerDetail!!.setCurrentItem(mDefaultSelectIndex)
        Logger.d("initAnswerDetail,mDefaultSelectIndex=$mDefaultSelectIndex")
        // Setting the current item to 0 when it is already 0 fires no onPageSelected, so the first
        // question is highlighted by a delayed post instead.
        if (mDefaultSelectIndex == 0) {
            mHandler!!.postDelayed({
                if (mAnswerPagerAdapter != null) {
                    mAnswerPagerAdapter!!.highlightQuestion(0)
                }
            }, 400)
        }
    }

    /**
     * Rebuilds the question indicator with numbers starting at 1; a tap selects that question. It
     * does nothing when the page has not changed.
     */
    private fun initJiexiDetailIndicator(timus: Int) {
        if (mPrevPage == mPage) {
            return
        }
        mMiAnswerDetailIndicator!!.setBackgroundColor(Color.WHITE)
        val commonNavigator = CommonNavigator(this@HomeworkRecord4Activity)
        commonNavigator.setTitleMargins(0, ScreenUtil.dp2px(8), 0, 0)
        commonNavigator.setScrollPivotX(0.35f)
        commonNavigator.isFollowTouch = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = timus

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = SimplePagerTitleView(context)
                titleView.text = (index + 1).toString()
                titleView.setOnClickListener { mVpAnswerDetail?.currentItem = index }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? = null
        }
        mMiAnswerDetailIndicator!!.navigator = commonNavigator
    }

    private fun log(log: String) {
        ToastUtil.toastCS(log, true)
    }

    /**
     * "helpful" posts feedback with id 0 and no text, "useless" opens the choice dialog, and any
     * other tag is ignored.
     */
    private fun feedback(tag: String) {
        if (TextUtils.equals(tag, "helpful")) {
            postFeedback(0, "")
        } else if (TextUtils.equals(tag, "useless")) {
            fetchFeedbackItems()
        }
    }

    /**
     * Posts feedback for the selected question. It does nothing when the list is empty or the
     * index is out of range.
     */
    private fun postFeedback(id: Int, desc: String) {
        if (ListUtils.isEmpty(mQuestions) || mCurrentQuestionPos < 0) {
            return
        }
        if (mCurrentQuestionPos >= mQuestions!!.size) {
            return
        }
        val question = mQuestions!![mCurrentQuestionPos]

        showLoading()
        Coroutines.async(
            this,
            block = {
                PostFeedbackRequest(question, this@HomeworkRecord4Activity, id, desc).send()
            }
        )
        .onSuccess {
            hideLoading()
            ToastUtil.toastCS("反馈成功!", true)
        }
        .onError {
            hideLoading()
            ToastUtil.toastCS(
                "提交失败:" + ExceptionUtil.getMessageFromExceptionSafely(it),
                false
            )
        }
        .start()
    }

    /**
     * Opens the feedback dialog at once when the choices are cached. Otherwise it fetches them
     * first and toasts when the body is null.
     */
    private fun fetchFeedbackItems() {
        if (!ListUtils.isEmpty(mFeedbacks)) {
            showFeedbackDialog()
            return
        }

        showLoading()
        Coroutines.async(
            this,
            block = { FeedbackItemsFetcher().fetchFeedbackItems() }
        )
        .onSuccess {
            if (it != null) {
                mFeedbacks = it
                hideLoading()
                showFeedbackDialog()
            } else {
                hideLoading()
                toastCError("获取反馈项失败[NULL],请重试!")
            }
        }
        .onError { hideLoading();showGlobalNetworkErrorToast() }
        .start()
    }

    private fun showFeedbackDialog() {
        preparingShowJiexiFeedbackDialog()
    }

    /**
     * The page's own feedback button is hidden, then after 300 ms, so the page has time to redraw,
     * the WebView is snapped, the dialog opens and the button is shown again.
     */
    private fun preparingShowJiexiFeedbackDialog() {
        val currentItem = mVpAnswerDetail!!.currentItem
        if (null == mJiexiDetailAdapter || null == mHandler || null == mQuestions || currentItem >= mQuestions!!.size) {
            toastCError("缺少关键数据")
            return
        }

        showLoading()

        val question = mQuestions!![currentItem]
        mJiexiDetailAdapter!!.hideFeedbackBtn(currentItem)
        mHandler!!.postDelayed({
            // 用于在show dialog 之前截取wv 快照
            val snapBitmap = mJiexiDetailAdapter!!.snapWebView(currentItem)
            hideLoading()
            if (null != snapBitmap) {
                showJiexiFeedbackDialog(question.timuid, snapBitmap)
            } else {
                toastCError("数据获取失败,请重试")
            }
            mJiexiDetailAdapter!!.showFeedbackBtn(currentItem)
        }, 300)
    }

    /**
     * Sends feedback in two steps: the snapshot is uploaded as a JPEG part named "fileList", then
     * a text request carries the returned image URL. The dialog closes only after both succeed.
     */
    private fun postFeedback(result: Pair<Bitmap, JiexiFeedback>?) {
        mPendingPostFeedback = result
        if (result!!.second == null) {
            toastCError("反馈失败:其他错误!")
            return
        }
        val feedback = result.second
        var bmBytes: ByteArray = ByteArray(0)
        if (result.first != null) {
            bmBytes = result.first!!.bytes() ?: ByteArray(0)
        }
        // An empty byte array, whether from a missing bitmap or a failed encoding, stops the flow
        // before any request is made.
        if (bmBytes.isEmpty()) {
            toastCError("图片处理失败!请重试")
            return
        }

        showLoading()
        val requestFile =
            bmBytes.toRequestBody("image/jpeg".toMediaTypeOrNull(), 0, bmBytes.size)
        val file = MultipartBody.Part.createFormData("fileList", "img.jpg", requestFile)
        Coroutines.async(
            this,
            block = { HttpManager.getInstance().apiService().upload(file, "feedback_homework_analysis").parse() }
        )
        .onSuccess { imgUrl ->
            if (null == imgUrl) {
                hideLoading()
                toastCError("图片上传失败:NULL")
                return@onSuccess
            }
            val timuId = mCurrentFeedbackTimuId
            val feedbackId = feedback!!.id
            val append = feedback.append
            // Reads mCurrentFeedbackTimuId when the upload finishes, so it is the id of the
            // question whose dialog was opened last.
            Coroutines.async(
                this,
                block = {
                    TextFeedbackRequest(timuId ?: "", this@HomeworkRecord4Activity, feedbackId, append, imgUrl).send()
                }
            )
            .onSuccess {
                closeJiexiFeedbackDialog()
                hideLoading()
                ToastUtil.toastCS("反馈成功", true)
            }
            .onError {
                hideLoading()
                toastCError("上传失败[" + ExceptionUtil.getMessageFromExceptionSafely(it) + "]")
            }
            .start()
        }
        .onError {
            hideLoading()
            showGlobalNetworkErrorToast()
        }
        .start()
    }

    private fun closeJiexiFeedbackDialog() {
        mJiexiFeedbackDialog?.dismiss()
    }

    /**
     * Recycles the bitmap kept from the last submit, if it has not been recycled already, and
     * forgets the pair.
     */
    fun releaseTempFeedback() {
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

    /**
     * The dialog is built once and reused; each show sets the snapshot, question id, content
     * height and current choices.
     */
    private fun showJiexiFeedbackDialog(timuid: String, bitmap: Bitmap) {
        mCurrentFeedbackTimuId = timuid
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
            // The content height is measured once, from the parent of the content view; a 0 result
            // is measured again on the next show.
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
        // When the sheet is open and the pager moves to another page, the sheet loads that page's
        // first question. A page with no cached questions leaves the sheet as it is.
        // FetchJiexiDetailListener also calls this once data arrives, so a page that loads late
        // still updates the sheet.
        if (answerDetailLayoutIsShowing()) {
            var page = indexPage(position)
            if(page != null) {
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

        checkForShowToolbarBtn()
    }

    /**
     * Back first closes an open detail sheet; only a hidden sheet lets the activity close.
     */
    override fun onBackPressed() {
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
            if (requestCode == REQUEST_CODE_FOR_PLAY_VIDEO) {
                purchaseJiexiVideo()
            } else if (requestCode == REQUEST_CODE_FOR_TAKE_HOMEWORK && data != null) {
                // Prefer the saved photo path, fall back to the image file path
                val savedPhotoPath = data.getStringExtra("saved_photo_path")
                val imageFilePath = data.getStringExtra("image_file_path")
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

    /**
     * Holds the adapter weakly, so a success arriving after the adapter is gone does nothing. On
     * success, the page is rendered with its data, or without data for a null result, and
     * onPageChanged runs to update the sheet and the toolbar.
     */
    private class FetchJiexiDetailListener(adapter: HomeworkRecord4Activity.AnswerPagerAdapter, val position: Int, val act: HomeworkRecord4Activity) :
        OnRequestListener<JiexiImg?> {
        private val hostRef = WeakReference(adapter)
        private val host: HomeworkRecord4Activity.AnswerPagerAdapter? get() = hostRef.get()

        override fun onSuccess(obj: JiexiImg?) {
            host?.let {
                // Each entry of the page's k_feedback map becomes a feedback item with the key as
                // its name and the value as its count. The list replaces mFeedbacks, so the
                // feedback dialog uses these choices without a request.
                if(obj!=null && !obj.k_feedback.isNullOrEmpty()) {
                    val fData = obj.k_feedback!!
                    val f = ArrayList<FeedbackItemV2>()
                    for((key, value) in fData) {
                        val item = FeedbackItemV2()
                        item.count = value
                        item.name = key
                        f.add(item)
                    }

                    act.mFeedbacks = f
                }

                if (obj != null) it.initJiexi(position, obj) else it.initJiexiWithWebView(position, null)
                act.onPageChanged(position)
            }
        }

        override fun onFailure(errMsg: String) {
            host!!.showErrorLayout(position, errMsg)
        }
    }

    /**
     * The image is cached and shared before the listener runs; each failure retries with the next
     * try index and the latest error text.
     */
    private inner class FetchJiexiImgListener(
        private val adapter: AnswerPagerAdapter, private val page: Int,
        private val listener: OnRequestListener<JiexiImg?>?, private val tryIndex: Int, private val position: Int
    ) : OnRequestListener<JiexiImg> {
        override fun onSuccess(result: JiexiImg) {
            // Stored by page number, so a destroyed page that comes back renders from here until
            // onPigaiStateChanged drops the entry.
            adapter.mJiexiImgs.put(page, result)
            processLocalShare(page, result)
            listener?.onSuccess(result)
        }

        override fun onFailure(errMsg: String) {
            Logger.d("请求[$tryIndex]失败，准备重试")
            adapter.fetchJiexiDetail(tryIndex + 1, position, errMsg, listener)
        }
    }

    /**
     * Only successes are cached, so a failed question fetches again next time.
     */
    private inner class FetchJiexiDetailInfoCallback(
        private val adapter: JiexiDetailPagerAdapter, private val index: Int,
        private val listener: OnRequestListener<JiexiDetailInfo>
    ) : OnRequestListener<JiexiDetailInfo> {
        override fun onSuccess(result: JiexiDetailInfo) {
            Logger.d("fetchJiexiDetailInfo success")
            // Keyed by the question's index within the loaded page, which is why reset clears the
            // cache when the sheet switches page.
            adapter.mJiexiDetaionInfoCaches.put(index, result)
            listener.onSuccess(result)
        }

        override fun onFailure(errMsg: String) {
            Logger.d("fetchJiexiDetailInfo error")
            listener.onFailure(errMsg)
        }
    }

    /** A link on the host of the config's template [tplKey] stays in the WebView; others open outside. */
    private fun openLink(view: WebView, url: String, tplKey: String) {
        val tpl = ConfigManager.fetchConfigInternal()?.tpl?.get(tplKey)
        // Without a template, or with a template that has no host, host is null and every link
        // opens outside the app. The host comparison ignores case.
        val host = if (tpl.isNullOrEmpty()) null else Uri.parse(tpl).host
        if (host != null && host.equals(Uri.parse(url).host, true)) {
            view.loadUrl(url)
        } else {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                view.context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Logger.d("no activity for url=$url")
            }
        }
    }

    /**
     * Links on the homework_analysis template host stay in the answer page's WebView, others open
     * outside; the loading view is hidden when a page finishes.
     */
    private inner class JiexiWebViewClient(private val start: Long, private val viewHolder: ViewHolder?) : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            openLink(view, url, "homework_analysis")
            Logger.d("shouldOverrideUrlLoading:url=$url")
            // Returning true means the WebView never follows a link on its own; openLink decides
            // every time.
            return true
        }

        override fun onPageFinished(view: WebView, url: String) {
            Logger.d("HomeworkRecord4Activity.onPageFinished url=$url")
            Logger.d("load web cost:" + (System.currentTimeMillis() - start) + "ms")
            viewHolder?.vLoading?.visibility = View.GONE
        }
    }

    /**
     * Links on the timu_detail template host stay in the WebView, others open outside. The callback
     * is not run here: the page reaches it through JSToolsV2.fetchJiexiInfo.
     */
    private inner class InitWebViewClient(private val start: Long, private val callback: OnRequestListener<Any>?) : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            openLink(view, url, "timu_detail")
            Logger.d("shouldOverrideUrlLoading:url=$url")
            return true
        }

        override fun onPageFinished(view: WebView, url: String) {
            Logger.d("onPageFinished:$url")
            Logger.d("load web cost:" + (System.currentTimeMillis() - start) + "ms")
        }
    }

    /**
     * Once the page asks for its data, the question's detail is fetched and shown; any failure
     * shows the error view.
     */
    private inner class WebViewLoadCallback(
        private val adapter: JiexiDetailPagerAdapter, private val position: Int, private val loadLayout: View,
        private val contentView: View, private val webView: WebView, private val errLayout: View
    ) : OnRequestListener<Any> {
        /**
         * The result of the page's call is not used. A cached detail returns at once, and
         * otherwise it is fetched by question id.
         */
        override fun onSuccess(result: Any) {
            adapter.fetchJiexiDetailInfo(position, object : OnRequestListener<JiexiDetailInfo> {
                override fun onSuccess(result: JiexiDetailInfo) {
                    loadLayout.visibility = View.GONE
                    adapter.initJiexiDetail(contentView, result, webView)
                }

                override fun onFailure(errMsg: String) {
                    loadLayout.visibility = View.GONE
                    errLayout.visibility = View.VISIBLE
                }
            })
        }

        override fun onFailure(errMsg: String) {
            loadLayout.visibility = View.GONE
            errLayout.visibility = View.VISIBLE
        }
    }

    inner class JSTools {
        /**
         * Looks up the runnable stored for this bridge and runs it, which sends the page its data.
         * The call is dropped when the activity is destroyed or has no adapter.
         */
        @JavascriptInterface
        fun fetchJiexiInfo() {
            mHandler?.post {
                if (destroyed(this@HomeworkRecord4Activity)) {
                    return@post
                }
                val adapter = mAnswerPagerAdapter ?: return@post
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

        /**
         * Calls that FastClickCheckerProxy flags for this question id's hash are dropped; a null
         * id skips the check and goes on to the AI feedback choices.
         */
        @JavascriptInterface
        fun feedback(timuId: String?) {
            mHandler?.post heh@{
                if (timuId != null && FastClickCheckerProxy.check(timuId.hashCode()))
                    return@heh
                currentAIFeedbackTimuId = timuId
                fetchAIFeedbackItems()
            }
        }

        /**
         * Opens the detail sheet at the question with this id on the current page, dropping calls
         * flagged by the same fast-click check.
         */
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
     * Bridge for the question-detail WebViews, one instance per initWebView call; the page calls
     * fetchJiexiInfo to have its question detail sent.
     */
    private inner class JSToolsV2 {
        @JavascriptInterface
        fun toast(msg: String) {
            // Page toasts appear only on dev builds.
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
            // A fixed key is used for the fast-click check, so rapid calls from any page count
            // together.
            if (FastClickCheckerProxy.check(10088)) {
                return
            }
            mHandler?.post { payForJiexiVideo() }
        }

        @JavascriptInterface
        fun fetchJiexiInfo() {
            Logger.d("JSTool2.fetchJiexiInfo()")
            // Finds the load callback stored for this bridge and reports success, which starts the
            // detail fetch in WebViewLoadCallback.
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

    /*****
     * -
     * 作业解析 h5 的Adapter
     */
    private inner class JiexiDetailPagerAdapter : PagerAdapter() {
        var jsValCallback = ValueCallback<String> { }
        private var mDatas: List<Question>? = null
        private var mMarginBottom: Int = 0
        /**
         * WebViews and error views are cached by pager position for the feedback snapshot and for
         * the JavaScript calls that show or hide the feedback button; destroyItem removes them.
         */
        private val mWebViewCaches = SparseArray<WebView>()
        private val mErrorViewCaches = SparseArray<View>()
        private var mPage: Int = 0
        /**
         * Forgets every cached question detail; initAnswerDetail calls this when the sheet
         * switches to another page.
         */
        fun reset() {
            mJiexiDetaionInfoCaches.clear()
        }

        fun getCurrentShowingTimuId(): String? {
            val pager = mVpAnswerDetail!!
            val position = pager.currentItem
            if (position < 0 || mDatas == null || position >= mDatas!!.size) {
                return null
            }
            val question = mDatas!![position]
            return question.timuid
        }

        fun getJiexiDetailInfo(index: Int): JiexiDetailInfo {
            return mJiexiDetaionInfoCaches[index]
        }

        fun showFeedbackBtn(position: Int) {
            val webView = mWebViewCaches[position] ?: return
            webView.evaluateJavascript("javascript:showFeedbackBtn()", jsValCallback)
        }

        /**
         * Returns null when the question's page is not alive; preparingShowJiexiFeedbackDialog
         * then shows an error toast.
         */
        fun snapWebView(page: Int): Bitmap? {
            val webView = mWebViewCaches[page]
            return if (webView != null) {
                JiexiFeedbackHelper.getInstance().snapWebView(webView)
            } else null
        }

        /**
         * Calls showAnalysis on every live question WebView.
         */
        fun hideNeedPayLayout() {
            val size = mWebViewCaches.size()
            for (i in 0 until size) {
                val vv = mWebViewCaches.valueAt(i)
                vv.evaluateJavascript("javascript:showAnalysis()", jsValCallback)
            }
        }

        val mWebViewFeedbacks: MutableMap<JSToolsV2, OnRequestListener<Any>?> = HashMap()
        private val mWebViewJSTools = SparseArray<JSToolsV2>()
        private var mRequestHeaders: MutableMap<String, String>? = null
        /*****
         * 丢弃当前题的缓存解析并刷新页面
         */
        fun onRequestJiexiVideo() {
            // A POSITION_NONE adapter rebuilds every live page on notifyDataSetChanged, so the
            // current question reloads and fetches its detail again.
            val currentIndex = mVpAnswerDetail!!.currentItem
            if (currentIndex < 0 || mDatas == null || currentIndex >= mDatas!!.size) return
            mJiexiDetaionInfoCaches.remove(currentIndex)
            mJiexiDetailAdapter?.run {
                notifyDataSetChanged()
            }
        }

        /***
         * 视频购买成功
         */
        fun onJiexiVideoPurchased() {
            // Only the cached details change; pages already rendered keep what they were sent
            // until they are built again.
            val size = mJiexiDetaionInfoCaches.size()
            for (i in 0 until size) {
                val vv = mJiexiDetaionInfoCaches.valueAt(i)
                vv?.video_preview_percent = 0
            }
        }

        fun hideFeedbackBtn(position: Int) {
            val webView = mWebViewCaches[position] ?: return
            webView.evaluateJavascript("javascript:hideFeedbackBtn()", jsValCallback)
        }

        fun getWebView(position: Int): WebView {
            return mWebViewCaches[position]
        }

        fun onJiexiPaied() {}
        fun setDatas(data: List<Question>?) {
            mDatas = data
        }

        /*****
         * * 缓存
         */
        val mJiexiDetaionInfoCaches = SparseArray<JiexiDetailInfo>()
        /**
         * A cached detail is returned at once, on the same call. Otherwise the answer is fetched
         * by question id, and the callback caches it when it succeeds.
         */
        fun fetchJiexiDetailInfo(index: Int, listener: OnRequestListener<JiexiDetailInfo>) {
            Logger.d("fetchJiexiDetailInfo")
            val question = mDatas!![index]
            val detailInfo = mJiexiDetaionInfoCaches[index]
            if (detailInfo != null) {
                listener.onSuccess(detailInfo)
                return
            }
            Logger.d("fetchJiexiDetailInfo:index=$index")
            HomeworkRecordHelper.getInstance().fetchAnswer(
                this@HomeworkRecord4Activity,question.timuid,
                FetchJiexiDetailInfoCallback(
                    this,
                    index,
                    listener
                )
            )
        }

        /***
         * 初始化webview,
         */
        @SuppressLint("SetJavaScriptEnabled")
        fun initWebView(
            position: Int,
            mWebView: WebView,
            callback: OnRequestListener<Any>?
        ) {
            // The new bridge is linked to this WebView's position through the cache, which
            // instantiateItem fills before calling here. The callback is stored under the bridge,
            // so the page's fetchJiexiInfo can find it.
            Logger.d("initWebView")
            if (mRequestHeaders == null) {
                mRequestHeaders = HashMap()
                val versionCode = AppInfoProvider.getInstance().versionCode()
                mRequestHeaders!!["VERA"] = versionCode.toString()
            }
            mWebView.settings.javaScriptEnabled = true
            mWebView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN //支持内容重新布局
            mWebView.settings.javaScriptCanOpenWindowsAutomatically = true //支持通过JS打开新窗口
            mWebView.settings.useWideViewPort = true //将图片调整到适合webView的大小
            mWebView.settings.loadWithOverviewMode = true // 缩放至屏幕的大小
            mWebView.settings.allowFileAccessFromFileURLs = false
            mWebView.settings.allowUniversalAccessFromFileURLs = false
            mWebView.settings.allowFileAccess = true
            mWebView.settings.pluginState = WebSettings.PluginState.ON //支持插件
            mWebView.settings.setSupportZoom(true)
            mWebView.settings.setBuiltInZoomControls(true) //设置内置的缩放控件，若为false，则该WebView不可缩放
            mWebView.settings.setDisplayZoomControls(false) //隐藏原生的缩放控件
            mWebView.settings.minimumFontSize = 1
            mWebView.settings.minimumLogicalFontSize = 1
            mWebView.settings.textZoom = 100
            mWebView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            if (AppInfoProvider.getInstance().devVersion()) {
                // 2 is WebSettings.LOAD_NO_CACHE for dev builds, and 1 is LOAD_CACHE_ELSE_NETWORK,
                // the same choice as on the answer pages.
                mWebView.settings.cacheMode = 2
            } else {
                mWebView.settings.cacheMode = 1
            }
            val cacheDirPath: String = applicationContext.cacheDir.path

            val currentTimeMillis = System.currentTimeMillis()
            val finalJSTools = JSToolsV2()
            val index = mWebViewCaches.indexOfValue(mWebView)
            if (index >= 0) {
                val key = mWebViewCaches.keyAt(index)
                mWebViewJSTools.put(key, finalJSTools)
            }
            mWebViewFeedbacks[finalJSTools] = callback
            mWebView.addJavascriptInterface(finalJSTools, "android")
            mWebView.webViewClient = InitWebViewClient(currentTimeMillis, callback)

            // With no config or no timu_detail template the WebView loads nothing, and the loading
            // layout stays up.
            val config = ConfigManager.fetchConfigInternal()
            if (config == null || config.tpl== null) {
                return
            }
            val uri: String = config.tpl.get("timu_detail") ?: ""
            Logger.d("服务端返回的URL:$uri")
            if (uri.isEmpty()) {
                return
            }
            mWebView.visibility= View.VISIBLE
            Logger.d("[DEBUGX]mWebView.loadUrl(url,header)")
            mWebView.loadUrl(uri, mRequestHeaders!!)
        }

        override fun getCount(): Int {
            return if (ListUtils.isEmpty(mDatas)) 0 else mDatas!!.size
        }

        override fun isViewFromObject(view: View, o: Any): Boolean {
            return view === o
        }

        /**
         * Inflates one question page, caches its WebView and error view by position, and starts
         * loading the template. The reload button repeats the same setup after checking the
         * network.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val contentView =
                LayoutInflater.from(container.context).inflate(
                    R.layout.item_o5wang_vp_remedial_homework_detail,
                    container,
                    false
                )
            Logger.d("instantiateItem:$position")
            val loadLayout =
                contentView.findViewById<View>(R.id.item_vp_remedial_homework_detail_rl_loading)
            val errLayout =
                contentView.findViewById<View>(R.id.item_vp_remedial_homework_detail_fl_error)
            val reloadTv =
                contentView.findViewById<View>(R.id.item_vp_remedial_homework_detail_tv_reload)
            mErrorViewCaches.put(position, errLayout)
            val webView = contentView.findViewById<WebView>(R.id.progressWebView)
            val finalContentView = contentView
            mWebViewCaches.put(position, webView)
            reloadTv.setOnClickListener {
                if(!isNetworkConnected()){
                    ToastUtil.toastCS( "请求失败，请检查网络连接!", false)
                    return@setOnClickListener
                }
                loadLayout.visibility = View.VISIBLE
                errLayout.visibility = View.GONE
                initWebView(
                    position,
                    webView,
                    WebViewLoadCallback(
                        this,
                        position,
                        loadLayout,
                        finalContentView,
                        webView,
                        errLayout
                    )
                )
            }
            initWebView(
                position,
                webView,
                WebViewLoadCallback(
                    this,
                    position,
                    loadLayout,
                    finalContentView,
                    webView,
                    errLayout
                )
            )
            container.addView(contentView)
            return contentView
        }
        /**
         * Sends the detail as JSON to setQuestion, runs parse2, then calls showAnalysis when the
         * user has paid or has_buy is above 0, and needVip otherwise. Nothing is sent for a null
         * detail or WebView.
         */
        fun initJiexiDetail(
            contentView: View?,
            jiexiDetailInfo: JiexiDetailInfo?,
            webView: WebView?
        ) {
            Logger.d("initJiexiDetail:result=" + GsonUtils.toJson(jiexiDetailInfo))
            if (jiexiDetailInfo == null || webView == null) {
                return
            }
            val jiexiDetaiInfo = GsonUtils.toJson(jiexiDetailInfo)
            // Every occurrence of the literal ###_### is removed from the JSON before the detail
            // reaches the page.
            val replace = jiexiDetaiInfo.replace("###_###".toRegex(), "")

            Logger.d("json=$replace")
            webView.evaluateJavascript(
                "javascript:setQuestion($replace)",
                jsValCallback
            )
            val hasBuy = mPaied || jiexiDetailInfo.has_buy > 0
            webView.evaluateJavascript("javascript:parse2()", jsValCallback)
            if (hasBuy) {
                webView.evaluateJavascript("javascript:showAnalysis()", jsValCallback)
            } else {
                webView.evaluateJavascript("javascript:needVip()", jsValCallback)
            }
        }

        /**
         * Drops the page's cached views, its bridge and its load callback, so a late call from the
         * old WebView finds no callback.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
            mErrorViewCaches.remove(position)
            mWebViewCaches.remove(position)
            val finalJSTools = mWebViewJSTools[position] ?: return
            mWebViewJSTools.remove(position)
            if (mWebViewFeedbacks
                    .containsKey(finalJSTools)
            ) {
                mWebViewFeedbacks.remove(finalJSTools)
            }
        }

        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }
    }

    // Advances the progress bar once per second, then polls the Jiexi image state
    // until the check result is available.
    class RemainTimer(sumTime: Int) : CountDownTimer(sumTime * 1000L, 1000), Runnable {
        private var bookid = 0
        private var bookid2: String? = null
        private var typeid = 0
        private var page = 0
        private var k: String? = null
        /**
         * Progress already on the bar when the timer starts; each tick adds to this value instead
         * of starting from 0.
         */
        private var initProgress = 0
        private var progress: WeakReference<ProgressBar>? = null
        private val params: MutableMap<String, String> = HashMap()
        /**
         * Once set by cancelOuter, ticks, the finish step, polls and retries all stop at their
         * first check.
         */
        private var canceled = false
        private var pendingProgress = sumTime
        /**
         * Schedules the next poll on the main thread; cancelOuter removes it.
         */
        private val pollHandler = Handler(Looper.getMainLooper())

        /**
         * Must be called before start, because the ticks need the bar and the poll needs these
         * request parameters.
         */
        fun init(bookid: Int, bookid2: String?, typeid: Int, page: Int, k: String?, progress: ProgressBar) {
            this.bookid = bookid
            this.bookid2 = bookid2
            this.typeid = typeid
            this.page = page
            this.k = k
            initProgress = progress.progress
            this.progress = WeakReference(progress)
            params["bookid"] = bookid.toString()
            params["id2"] = bookid2 ?: ""
            params["typeid"] = typeid.toString()
            params["page"] = page.toString()
            // k is sent only when non-empty, while id2 is always put (empty when null).
            if (!TextUtils.isEmpty(k)) {
                params["k"] = k!!
            }
        }

        fun cancelOuter() {
            canceled = true
            pollHandler.removeCallbacks(this)
            cancel()
        }

        /**
         * Steps done so far is the full length minus the whole seconds left, rounded up. For
         * example, with 8 seconds and 6500 ms left, this gives 8 - 7 = 1, so a bar that started at
         * 12 shows 13. The bar is never set to its maximum.
         */
        override fun onTick(millisUntilFinished: Long) {
            val pro = pendingProgress - ceil(millisUntilFinished * 1f / 1000).toInt()

            if (canceled) {
                return
            }
            progress?.let {
                if (it.get() != null) {
                    it.get()?.let { pb ->
                        if (initProgress + pro < pb.max) {
                            pb.progress = initProgress + pro
                        }
                    }
                }
            }
        }

        /**
         * When the countdown ends, the first poll runs at once.
         */
        override fun onFinish() {
            if (canceled) {
                return
            }
            run()
        }

        /**
         * The next poll comes after half the stored checking time: for example, a record of 30
         * seconds waits 15 seconds, and a missing record (20 seconds) waits 10.
         */
        fun retry() {
            if (canceled) {
                return
            }
            var time = RemainTimeHelper.loadTime(bookid, bookid2.orEmpty(), typeid, page).first
            if (time <= 0) {
                time = 20
            }
            pollHandler.removeCallbacks(this)
            pollHandler.postDelayed(this@RemainTimer, time * 1000L / 2)
        }

        fun stateChanged() {
            EventBusHelper.send(PigaiStateChangedEvent(params))
        }

        /**
         * Polls the page's image state with the saved parameters. A null result, a show_check
         * below 0, or an error schedules another poll. Any other result sends the event that marks
         * the page as checked.
         */
        override fun run() {
            if (canceled) {
                return
            }
            Coroutines.async {
                HttpManager.getInstance().apiService().fetchJiexiImgV2(params).parse()
            }.onSuccess {
                if (it == null || it.show_check < 0) {
                    retry()
                } else {
                    stateChanged()
                }
            }.onError {
                retry()
            }.start()
        }
    }

    /**
     * Views of one answer page, grouped by state. clean drops all of them and cancels the state-3
     * timer; after that, isEmpty is true and callbacks skip the page.
     */
    class ViewHolder {
        var vError: View? = null
        var tvReload: View? = null

        var vLoading: View? = null

        /**
         * 作业上传状态
         */
        var vState0: View? = null

        var vState0IvUpload: ImageView? = null

        var vState0TvUpload: TextView? = null

        var vState12: View? = null

        var vState12WebView: WebView? = null

        var vState12IvPigai: ImageView? = null

        var vState1: View? = null

        var vState1TvUpload: TextView? = null

        var vState3: View? = null

        var vState3IvUpload: ImageView? = null

        var vState3PbProcess: ProgressBar? = null
        /**
         * The running checking timer for this page, if any; clean cancels it through cancelOuter.
         */
        var state3Progress: RemainTimer? = null

        constructor()

        constructor(vError: View?, tvReload: View?, vLoading: View?) {
            this.vError = vError
            this.tvReload = tvReload
            this.vLoading = vLoading
        }

        fun clean() {
            vError = null
            tvReload = null
            vLoading = null

            vState0 = null
            vState0IvUpload = null
            vState0TvUpload = null

            vState12 = null
            vState12WebView = null
            vState12IvPigai = null

            vState1 = null
            vState1TvUpload = null

            vState3PbProcess = null
            if (state3Progress != null) {
                state3Progress?.cancelOuter()
                state3Progress = null
            }
            vState3 = null
            vState3IvUpload = null
        }

        /**
         * Only vError is tested; clean nulls it together with every other view.
         */
        fun isEmpty(): Boolean {
            return vError == null
        }

        fun initState0(state0: View?, state0IvUpload: ImageView?, state0TvUpload: TextView?) {
            this.vState0 = state0
            this.vState0IvUpload = state0IvUpload
            this.vState0TvUpload = state0TvUpload
        }

        fun initState12(vState12: View?, vState12WebView: WebView?, vState12IvPigai: ImageView?) {
            this.vState12 = vState12
            this.vState12WebView = vState12WebView
            this.vState12IvPigai = vState12IvPigai
        }

        fun initState1(vState1: View?, vState1TvUpload: TextView?) {
            this.vState1 = vState1
            this.vState1TvUpload = vState1TvUpload
        }

        fun initState3(vState3: View?, vState3IvUpload: ImageView?, vState3PbProcess: ProgressBar?) {
            this.vState3 = vState3
            this.vState3IvUpload = vState3IvUpload
            this.vState3PbProcess = vState3PbProcess
        }

        fun initState3Timer(state3Progress: RemainTimer?) {
            this.state3Progress = state3Progress
        }
    }
}
