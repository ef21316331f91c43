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
import com.jj.common.utils.AndroidExtKt
import com.jj.common.utils.JsonExtKt
import com.jj.common.utils.ToastExtKt
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.bookinfo.adapter.JiexiAnswerAdapter
import com.jj.o5wang.bookinfo.compat.Logger
import com.jj.o5wang.classroom.webext.GlobalWebJsDatas
import com.jj.o5wang.clazz.widget.FixedLazyViewPager
import com.jj.o5wang.clazz.widget.LazyViewPager
import com.jj.o5wang.common.ErrorAndEmptyLayout
import com.jj.o5wang.home.NoticeDialogHelperKt
import com.fenledex.jj.databinding.ActivityO5wangHomeworkRecord4Binding
import net.pellazo.base.utils.PermissionManager
import net.pellazo.base.utils.ViewExtKt
import net.pellazo.camera.ext.Homework2CameraActivity
import net.pellazo.camera.inner.FastClickCheckerProxy
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class HomeworkRecord4Activity : BaseActivity<ActivityO5wangHomeworkRecord4Binding>() {
    private var timestamp: Long = 0L
    private lateinit var mJiexiPages: JiexiPages
    internal var mTypeId: Int = 0
    internal var mBookId: Int = 0
    internal var mBookId2: String? = null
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
    private var mDefaultPage: Int = -1
    var mVError: ErrorAndEmptyLayout? = null
    private var mCurrentQuestionPos: Int = 0
    private var mPendingScrollPage: Int = -1
    private var mPage: Int = 0
    private var currentAIFeedback: JiexiFeedback? = null

    private var aiJiexiFeedbackFragmentDialog: AIJiexiFeedbackFragmentDialog? = null
    private var currentMarginRight: Int = 0
    private var initailHide = false
    private var isRetakePhoto = false
    var mAdContainer: FrameLayout? = null
    private var mAnswerPagerAdapter: AnswerPagerAdapter? = null
    private var mBookName: String? = null
    private var mBottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var mFeedbacks: List<FeedbackItemV2>? = null
    private var mFetchingJiexiDetail = false
    private var mFetchingJiexiDetail2 = false
    private var mHide: Int = 0
    private var mHideAnimator: ValueAnimator? = null
    private var mJiexiFeedbackDialog: JiexiFeedbackFragmentDialog? = null
    private var mLocalPage: Int = 0
    private var mPagesRecyclerView: RecyclerView? = null
    private var mPagesWindow: PopupWindow? = null
    private var mPagesWindowContentView: View? = null
    private var mPrevShow = false
    private var mResumeTime: Long = 0L
    private var mShowAnimator: ValueAnimator? = null
    var mVAnswerFilterContent: View? = null
    var mVAnswerLayer: View? = null
    var mVAnswerPageAnchor: View? = null
    var mVAnswerRoot: View? = null
    private var mVBootomLayer: View? = null
    private var mVisible: Int = 0
    var mVpAnswer: FixedLazyViewPager? = null
    private var mVpAnswerDetail: LazyViewPager? = null
    private val mAnimDuration = 500L
    private var mPrevPage: Int = -1
    private val mCost = 10

    companion object {

        /**
         * Request codes must stay distinct from each other so a returned result can be matched to
         * its request.
         */
        private const val REQUEST_CODE_FOR_TAKE_HOMEWORK = 100860
        private const val REQUEST_CODE_FOR_PLAY_VIDEO = 4396
        private const val FILE_NAME = "file_record_jiexi_answer_list"
        private const val FILE_NAME2 = "file2_record_jiexi_answer_list"

    }

    override val registerEventBus: Boolean = true

    override fun viewBind(layoutInflater: LayoutInflater):ActivityO5wangHomeworkRecord4Binding{
        // FLAG_SECURE keeps this window out of screenshots, screen recordings and non-secure
        // displays. FLAG_KEEP_SCREEN_ON holds the screen awake only while this window is visible.
        // Both are set here, before the binding is inflated.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        return ActivityO5wangHomeworkRecord4Binding.inflate(layoutInflater)
    }

    var mVContentView: View? = null

    var mVIndicator: View? = null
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


    override fun init() {
        // preViewBind must run first. initView reaches views such as mVBack and mVAnswerRoot
        // through !!, which throw while those fields are still null.
        preViewBind()
        initView()
    }
    private var isCollected=true
    /**
     * When isCollected is true, the divider and the bottom action bar are made visible together.
     * When it is false, both are removed from layout with gone.
     */
    private fun checkForShowingOrHideBottomActionLayout(){
        if ( isCollected) {
            ViewExtKt.visible(binding.homeworkRecordVDivider)
            ViewExtKt.visible(binding.homeworkRecordVBottomAction)
        } else {
            com.jj.common.utils.ViewExtKt.gone(binding.homeworkRecordVDivider)
            com.jj.common.utils.ViewExtKt.gone(binding.homeworkRecordVBottomAction)
        }
    }
    private var mContentHeight: Int = 0

    /**
     * The order matters. The intent extra is read before the buttons are wired. showAnswer runs
     * last, so it sees mBookId and mBookId2 as set by initDatas.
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
    private fun checkForDefaultPage() {
        // A missing "other_sub_book_page" extra gives -1, the same value mDefaultPage starts with,
        // so "no page given" stays -1.
        mDefaultPage = intent.getIntExtra("other_sub_book_page", -1)
    }

    private fun showAnswer() {
        // This throws if preViewBind has not yet assigned mVAnswerRoot.
        mVAnswerRoot!!.visibility = View.VISIBLE
    }

    private val homeworkPage = -1
    private val remainPage = -1
    private fun initViews() {
        initBtns()
    }

    private fun initBtns() {

        mVBack!!.setOnClickListener {
            // While the answer detail layout is showing, back does nothing here and the activity
            // stays open.
            if (answerDetailLayoutIsShowing()) {
                return@setOnClickListener
            }
            finish()
        }
        mVFeedback!!.setOnClickListener {
            // When FastClickCheckerProxy.check returns true, the click is dropped, so repeated
            // taps open the feedback page at most once per accepted click.
            if (FastClickCheckerProxy.check(it)) return@setOnClickListener
            toFeedbackPage()
        }

        mVCheckHomework2!!.setOnClickListener {
            if (FastClickCheckerProxy.check(it)) {
                return@setOnClickListener
            }

            // The flag is set before takeHomeworkPhoto so that anything it starts already sees
            // this as a retake.
            isRetakePhoto = true
            takeHomeworkPhoto()

        }
        // Offline, the retry shows a toast and returns false without fetching. It returns true
        // only after fetchJiexiAnswerV2 has been started.
        mVError?.initError {
            if (!AndroidExtKt.isNetworkConnected()) {
                ToastExtKt.toastCError("请求失败，请检查网络连接!")
                return@initError false
            }

            fetchJiexiAnswerV2()

            true
        }
        com.jj.common.utils.ViewExtKt.onClick(binding.homeworkRecordTvBottomAddQuestion) {
            var currentSchool = GlobalWebJsDatas.currentSchool
            // Without a class at the current school, ask the user to join one first
            if (currentSchool == null || currentSchool.clazz == null || currentSchool.clazz.isEmpty()) {
                NoticeDialogHelperKt.showNoClassDialog(this@HomeworkRecord4Activity,GlobalWebJsDatas.getClassResp())
                return@onClick
            }
            val name = currentSchool.name
            val clazz = currentSchool.clazz
            Logger.d("当前校区存在班级,校区:$name,班级数量:${clazz?.size}")
            Logger.d("班级数据:${JsonExtKt.json(currentSchool.clazz)}")
            addWrongQuestion()
        }
        com.jj.common.utils.ViewExtKt.onClick(binding.homeworkRecordTvBottomHomeworkCheck) {
            var currentSchool = GlobalWebJsDatas.currentSchool
            // This is the same class check as the add-question button. Homework checking is also
            // refused until the current school has at least one class.
            if (currentSchool == null || currentSchool.clazz == null || currentSchool.clazz.isEmpty()) {
                NoticeDialogHelperKt.showNoClassDialog(this@HomeworkRecord4Activity,GlobalWebJsDatas.getClassResp())
                return@onClick
            }
            val name = currentSchool.name
            val clazz = currentSchool.clazz
            Logger.d("当前校区存在班级,校区:$name,班级数量:${clazz?.size}")
            Logger.d("班级数据:${JsonExtKt.json(currentSchool.clazz)}")
            homeworkCheck()

        }
    }

    private fun addWrongQuestion() {

        // The camera opens only after CAMERA is granted. On denial, the user gets a toast and
        // nothing starts. The notice text is HTML, with the permission name in red.
        PermissionManager.requestPermissionWithNotice(this,
            "即将拍摄错题，裁剪存档并归入您的专属错题本，需要开启<font color = '#FF0000'>相机权限</font>。",
            arrayOf(Manifest.permission.CAMERA),
            granted = {
                val intent = Intent(this@HomeworkRecord4Activity, Homework2CameraActivity::class.java)
                intent.putExtra("action_type",1)
                startActivity(intent)
            },
            denied = {
                ToastExtKt.toastCError("添加错题需要授予相机权限!")
            })


    }

    protected override val layoutRes: Int = com.fenledex.jj.R.layout.activity_o5wang_homework_record4

    private var mQuestions: List<Question>? = null
    private var mJiexiAnswers: List<JiexiAnswer>? = null
    private var mCurrentPageIndex: Int = 0

    internal var mRealJiexiPages: List<JiexiPage>? = null
    private val mReadingRecord = ReadingRecord()


    var mMiAnswerPageIndicator: MagicIndicator? = null

    private lateinit var mPagesAdapter: JiexiAnswerAdapter


    private lateinit var mMiAnswerDetailIndicator:MagicIndicator
    private var mCurrentFeedbackTimuId: String? = null
    /**
     * Six hex digits are read as opaque RRGGBB, so "#0bc3f2" becomes 0xFF0BC3F2.
     */
    internal val mIndicatorSelectedBgColor: Int = Color.parseColor("#0bc3f2")
    private val mIndicatorNormalBgColor: Int = Color.parseColor("#e6f9fe")
    /**
     * Eight hex digits are read as AARRGGBB. Here the alpha is FF, so the colour is fully opaque.
     */
    internal val mIndicatorDisablleBgColor: Int = Color.parseColor("#FF8E93A3")
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread whichever thread
     * posts it.
     */
    private val snapHandler: Handler = Handler(Looper.getMainLooper())
    private var mVAnalysisDetail: View? = null
    var mVCheckHomework2: View? = null
    private var mPendingPostFeedback: Pair<Bitmap, JiexiFeedback>? = null
    private var mHandler: Handler = Handler()

    private var mShowCheck = false
    var mTvAnswerPageIndicator: TextView? = null

    /**
     * Also bound to the main looper. It is kept separate from snapHandler, so removing its
     * callbacks leaves snap callbacks untouched.
     */
    private val mPigaiBtnHandler = Handler(Looper.getMainLooper())
    private var currentAIFeedbackTimuId: String = ""
    private var mAIFeedbacks: List<FeedbackItemV2>? = null

    private var mAnswerCommonNavigator: CommonNavigator? = null

    private var mIsContacting = false

}
