/*
 * Collects feedback on an answer page: the star rating switches between a five-star panel with
 * gift info and a below-five panel with feedback options, photos, extra text and a nickname.
 * Intent extras supply the ids, page, answer type and image sources; feedback options and question
 * regions then load asynchronously, and timuRectState decides whether the answer section works by
 * picking a question or by circling page photos. On commit, a five-star score posts praise at
 * once, while lower scores take the homework or answer photo path, which uploads each image
 * concurrently, counts completions in mProgress against mCount, joins the returned URLs with "|"
 * and hands them to commitFinal. FeedbackPhotoManager's stored photos and screenshot are cleared
 * both in initDatas and in onDestroy.
 */
package com.jj.o5wang.bookinfo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.interf.OnRequestListener
import com.jj.common.utils.Coroutines
import com.jj.common.utils.EventBusHelper
import com.jj.common.utils.Logger
import com.jj.common.utils.toastCError
import com.jj.common.widget.dialog.DialogFactory
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.bookinfo.adapter.FeedbackItemAdapter
import com.jj.o5wang.bookinfo.adapter.GiftAdapter
import com.jj.o5wang.bookinfo.adapter.PhotoAdapter
import com.jj.o5wang.bookinfo.ev.SnapEvent
import com.jj.o5wang.bookinfo.extra.ViewUtils
import com.jj.o5wang.bookinfo.helper.FeedbackHelper
import com.jj.o5wang.bookinfo.helper.FeedbackPhotoManager
import com.jj.o5wang.bookinfo.helper.HomeworkRecordHelper
import com.jj.o5wang.bookinfo.helper.ListUtils
import com.jj.o5wang.bookinfo.helper.ToastUtil
import com.jj.o5wang.bookinfo.widget.RatingStar
import com.jj.o5wang.clazz.utils.ScreenUtil
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangJiexiFeedbackBinding

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.pellazo.base.utils.PermissionManager
import net.braberia.camera.ext.HomeworkCameraActivity
import net.pellazo.camera.inner.FastClickCheckerProxy
import net.pellazo.camera.inner.FileUtils

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * View fields are plain nullable references that preBindView fills from the binding; the rest of
 * the class dereferences them with !!, so none may be used before preBindView has run.
 */
class JiexiFeedbackActivity : BaseActivity<ActivityO5wangJiexiFeedbackBinding>() {

    var mVBack: View? = null
    var mVCommit: View? = null

    var mRSScore: RatingStar? = null
    var mV5SContent: View? = null
    var mTvGifts: TextView? = null
    var mRvGifts: RecyclerView? = null

    var mEtTalk: EditText? = null

    var mVB5SContent: View? = null
    var mRvB5SFeedbackItems: RecyclerView? = null
    private var mFeedbackItemAdapter: FeedbackItemAdapter? = null //反馈选项

    var mEtB5SAdditional: EditText? = null
    var mVB5SeHomeworkPhoto: View? = null
    var mRvB5SHomeworkPhoto: RecyclerView? = null //上传照片
    private var mHomeworkPhotoAdapter: PhotoAdapter? = null

    //回答错误或不正确 start
    var mVB5SAnswerPhotoRoot: View? = null
    var mVB5SAnswerPhoto: View? = null
    var mVB5SChooseQuestion: View? = null
    var mIvB5SChooseQuestionAdd: ImageView? = null
    var mIvB5SChooseQuestionSelectedImage: ImageView? = null
    var mVB5SChooseQuestionSelectedImage: View? = null
    var mIvB5SChooseQuestionSelectedImageDelete: View? = null
    var mVB5SAnswerPhoto2: View? = null
    var mTvCaptureAnswerDesc2: TextView? = null
    var mRvB5SAnswerPhoto2: RecyclerView? = null //上传照片
    private var mAnswerPhotoAdapter: PhotoAdapter? = null
    var mTvCaptureAnswerDesc: TextView? = null
    var mTvCaptureHomeworkDesc: TextView? = null


    /**
     * Feedback option whose set_answer, is_up and is_shot flags decide which photo section is
     * shown and which checks commit applies; set by a user click or by initFeedbackList.
     */
    private var mCurrentSelectedItem: FeedbackItemV2? = null
    private var mChooseQuestionFragmentDialog: ChooseQuestionFragmentDialog? = null
    /**
     * mTypeId, mBookId and mBookId2 together key FeedbackPhotoManager's stored photos, the photo
     * adapters and every posted feedback.
     */
    private var mTypeId = 0
    private var mBookId = 0
    /**
     * The value 3 selects the pigai variant (see isPigaiFeedbackType), which uses feedbackItemsV2
     * and the postFeedback overloads that take mAnswerType.
     */
    private var mAnswerType = 0
    private var mAnswers: MutableList<String>? = null
    private var mAnswerPhotoFragmentDialog: AnswerPhotoFragmentDialog? = null
    /**
     * Answer image URL from the intent; used as the dialog image source only when mAnswerSnapPath
     * is empty.
     */
    private var mAnswerUrl = ""
    private var mAnswerSnapPath = ""
    private var mTimus: List<Question>? = null
    /**
     * Question picked in ChooseQuestionFragmentDialog; required before commit when the chosen
     * option has set_answer > 0, and its timuid is posted in the pigai variant.
     */
    private var mSelectedQuestion: Question? = null
    /**
     * Guards fetchTimuRects against a second request while one is still in flight.
     */
    private var isFetchingTimuRect = false
    /**
     * Lower bound for the selected-question image height, computed lazily as dp2px(22) on first
     * use.
     */
    private var minimumHeight = 0
    private var timuRectState = 0 //0:未获取 1:有题目区域 -1:无题目区域或获取失败

    //回答错误或不正确 end

    var mVB5SNickCustom: View? = null
    var mIvB5SNickCustom: ImageView? = null
    var mEtB5SNickCustom: EditText? = null
    var mVB5SNickAnonymous: View? = null
    var mIvB5SNickAnonymous: ImageView? = null

    private var mLoadingDialog: AlertDialog? = null

    private var mInputMethodManager: InputMethodManager? = null

    var mVGuideContent: View? = null
    var mWvGuide: WebView? = null
    var mTvGuideOk: View? = null

    /**
     * -1 means gift info has not loaded or failed to load; show5SLayout uses this to refetch on
     * the next five-star rating.
     */
    private var mGiftCount = -1
    /**
     * Page number from the intent, -1 when the extra is missing.
     */
    private var mPage = 0
    /**
     * mCount is the number of uploads started and mProgress the number finished with any result;
     * the homework and answer paths both reuse this pair and commit only when the two are equal.
     */
    private var mCount = 0
    private var mProgress = 0
    private var mGiftAdapter: GiftAdapter? = null
    /**
     * Makes sure the SnapEvent screenshot request goes out at most once per activity instance.
     */
    private var mSnapScreen = false
    private var mBookId2: String = ""
    /**
     * Column count of the gift grid; also passed to GiftAdapter so both agree on the layout.
     */
    private val mGiftSpanCount = 4
    /**
     * Starts true, so nickname() returns the anonymous label unless the user picks or focuses the
     * custom field.
     */
    var mNickAnonymous = true

    /**
     * Upload results keyed by answer page; a null value means pending, and -10086 is the key for
     * the screenshot. Being a SparseArray, keyAt walks the keys in ascending order, so the joined
     * URL order follows page numbers.
     */
    private val mUploadAnswerPhotos = SparseArray<String?>()
    /**
     * Upload results keyed by the homework photo's file path (and the screenshot's absolute path);
     * repeated paths collapse into one upload.
     */
    private val mUploadHomeworkPhotos: MutableMap<Any, String?> = HashMap()

    override fun viewBind(layoutInflater: LayoutInflater): ActivityO5wangJiexiFeedbackBinding {
        return ActivityO5wangJiexiFeedbackBinding.inflate(layoutInflater)
    }

    private fun preBindView() {
        mVBack = binding.answerFeedback2ToolbarIvBack
        mRSScore = binding.answerFeedback2RsScore
        mV5SContent = binding.answerFeedback2Nsv5sContent
        mTvGifts = binding.answerFeedback25sTvGifts
        mRvGifts = binding.answerFeedback25sRvGifts
        mEtTalk = binding.answerFeedback25sEtTalks

        mVB5SContent = binding.answerFeedback2NsvB5sContent
        mRvB5SFeedbackItems = binding.answerFeedback2B5sRvFeedbackItems
        mEtB5SAdditional = binding.answerFeedback2B5sEtFeedbackAdditionalQuestion
        mVB5SeHomeworkPhoto = binding.answerFeedback2B5sLlCaptureHomework
        mRvB5SHomeworkPhoto = binding.answerFeedback2B5sCaptureHomeworkRvPhotos
        //回答错误或不正确 start
        mVB5SAnswerPhotoRoot = binding.answerFeedback2B5sVCaptureAnswer
        mVB5SAnswerPhoto = binding.answerFeedback2B5sLlCaptureAnswer
        mVB5SChooseQuestion = binding.answerFeedback2B5sCaptureAnswerFlChooseQuestion
        mIvB5SChooseQuestionAdd = binding.answerFeedback2B5sCaptureAnswerIvChooseQuestionAdd
        mIvB5SChooseQuestionSelectedImage = binding.answerFeedback2B5sCaptureAnswerIvChooseQuestionImage
        mVB5SChooseQuestionSelectedImage = binding.answerFeedback2B5sCaptureAnswerVChooseQuestionImage
        mIvB5SChooseQuestionSelectedImageDelete = binding.answerFeedback2B5sCaptureAnswerIvChooseQuestionDelete


        mVB5SAnswerPhoto2 = binding.answerFeedback2B5sLlCaptureAnswer2
        mTvCaptureAnswerDesc2 = binding.answerFeedback2B5sTvCaptureAnswerDesc2
        mRvB5SAnswerPhoto2 = binding.answerFeedback2B5sCaptureAnswerRvPhotos2
        mTvCaptureAnswerDesc = binding.answerFeedback2B5sTvCaptureAnswerDesc
        mTvCaptureHomeworkDesc = binding.answerFeedback2B5sTvCaptureHomeworkDesc
        // 回答错误或不正确 end
        mVB5SNickCustom = binding.answerFeedback2B5sLlNickCustom
        mIvB5SNickCustom = binding.answerFeedback2B5sIvNickCustom
        mEtB5SNickCustom = binding.answerFeedback2B5sEtNickCustom
        mVB5SNickAnonymous = binding.answerFeedback2B5sLlNickAnonymous
        mIvB5SNickAnonymous = binding.answerFeedback2B5sIvNickAnonymous

        mVCommit = binding.answerFeedback2TvCommit

        mVGuideContent = binding.answerFeedback2GuideVContent
        mWvGuide = binding.answerFeedback2GuideWv
        mTvGuideOk = binding.answerFeedback2GuideTvOk

    }

    /**
     * preBindView has to come first, because initDatas can already call initAnswerPhotoState,
     * which writes to the answer photo views.
     */
    override fun init() {
        preBindView()
        initView()
    }

    /**
     * initDatas runs before initB5SLayout so the photo adapters get the book ids from the intent,
     * and fetchDatas runs after initB5SLayout so that the answer and homework photo views exist
     * when initFeedbackList adjusts them.
     */
    private fun initView() {
        initImmersionBar()
        initDatas()
        initRatingStarView()
        initB5SLayout()
        fetchDatas()
        initBtns()
        preInitLayout()
    }

    private fun preInitLayout() {
        mVB5SContent!!.visibility = View.VISIBLE
    }

    private fun initBtns() {
        mVBack!!.setOnClickListener {
            finish()
        }
        mVCommit!!.setOnClickListener { v ->
            if (FastClickCheckerProxy.check(v)) {
                return@setOnClickListener
            }
            commitFeedback()
        }
        mIvB5SChooseQuestionAdd!!.setOnClickListener { v ->
            if (FastClickCheckerProxy.check(v)) {
                return@setOnClickListener
            }
            showChooseQuestionFragmentDialog()
        }
        mIvB5SChooseQuestionSelectedImageDelete!!.setOnClickListener { v ->
            if (FastClickCheckerProxy.check(v)) {
                return@setOnClickListener
            }
            onChoosedPhotoDeleted()
        }
    }

    /**
     * Answer type 3 switches both the option request and the postFeedback overload used on commit.
     */
    private fun isPigaiFeedbackType(): Boolean {
        return mAnswerType == 3
    }

    /**
     * The positive numeric id wins; otherwise the string id's hashCode stands in, which can be
     * zero or negative.
     */
    private fun realBookId(): Int {
        if (mBookId > 0) {
            return mBookId
        }
        return mBookId2.hashCode()
    }

    /**
     * A non-empty snapshot path sets timuRectState to -1 before fetchTimuRects runs, so the region
     * request is skipped and the answer section goes straight to the circle-photos mode.
     */
    private fun initDatas() {
        val intent = intent
        mBookId = intent.getIntExtra("answer_feedback2_bookid", 0)
        mBookId2 = intent.getStringExtra("answer_feedback2_bookid2") ?: ""
        mPage = intent.getIntExtra("answer_feedback2_page", -1)
        mTypeId = intent.getIntExtra("answer_feedback2_typeid", 0)
        mAnswerType = intent.getIntExtra("answer_feedback2_answer_type", 0)
        mTimus = intent.getParcelableArrayListExtra<Question>("answer_feedback2_answer_timus")
        mAnswerUrl = intent.getStringExtra("answer_feedback2_answer_url") ?: ""
        mAnswerSnapPath = intent.getStringExtra("answer_feedback2_answer_snap") ?: ""
        if (!TextUtils.isEmpty(mAnswerSnapPath)) {
            timuRectState = -1
            initAnswerPhotoState()
        }
        mAnswers = intent.getStringArrayListExtra("answer_feedback2_answer_urls") ?: ArrayList()
        // Clears leftover photo state, the screenshot and stored photos for this book before any
        // new capture, matching the cleanup in onDestroy.
        FeedbackPhotoManager.getInstance().cleanPhotoState()
        FeedbackPhotoManager.getInstance().deleteScreenPhoto(true)
        FeedbackPhotoManager.getInstance().cleanPhotos(mBookId, mBookId2, mTypeId)
        mInputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        fetchTimuRects()
    }

    /**
     * The anonymous and custom rows act as a radio pair: each click swaps the two icons and sets
     * mNickAnonymous, which nickname() reads on commit.
     */
    private fun initNickLayout() {
        mVB5SNickAnonymous!!.setOnClickListener {
            mNickAnonymous = true
            mIvB5SNickAnonymous!!.setImageResource(R.drawable.o5wang_icon_common_opt_selected_blue_16)
            mIvB5SNickCustom!!.setImageResource(R.drawable.o5wang_icon_wallet_opt_normal_grey_16)
            // Leaving the custom field drops focus and hides the keyboard, so a later refocus
            // fires the focus listener below again.
            mEtB5SNickCustom!!.clearFocus()
            if (mInputMethodManager != null) {
                mInputMethodManager!!.hideSoftInputFromWindow(mEtB5SNickCustom!!.windowToken, 0)
            }
        }
        mVB5SNickCustom!!.setOnClickListener {
            mNickAnonymous = false
            mIvB5SNickCustom!!.setImageResource(R.drawable.o5wang_icon_common_opt_selected_blue_16)
            mIvB5SNickAnonymous!!.setImageResource(R.drawable.o5wang_icon_wallet_opt_normal_grey_16)
        }
        // Tapping straight into the nickname field selects the custom option without a click on
        // its row.
        mEtB5SNickCustom!!.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                mNickAnonymous = false
                mIvB5SNickCustom!!.setImageResource(R.drawable.o5wang_icon_common_opt_selected_blue_16)
                mIvB5SNickAnonymous!!.setImageResource(R.drawable.o5wang_icon_wallet_opt_normal_grey_16)
            }
        }
    }

    /**
     * Every rating change re-decides which panel is shown, so moving from 5 stars to 4 swaps to
     * the feedback panel at once.
     */
    private fun initRatingStarView() {
        mRSScore?.setOnRateChangedListener(object : RatingStar.OnRateChangedListener {
            override fun onRateChanged(curr: Int, max: Int) {
                adjustLayout(curr)
            }
        })
    }

    /**
     * A count above 0 shows the received-gifts text, exactly 0 shows the no-gifts-yet text, and a
     * negative count, as passed by fetchGiftInfo on failure, shows the refresh-failed text while
     * mGiftCount stays negative.
     */
    private fun initGiftInfo(count: Int) {
        mGiftCount = count
        mTvGifts!!.visibility = View.VISIBLE
        if (count >= 0) {
            mTvGifts!!.text = if (mGiftCount > 0) "已收到${mGiftCount}份礼物" else "老师暂未收到过礼物哦"
        } else {
            mTvGifts!!.text = "礼物数据刷新失败!"
        }
    }

    /**
     * The grid always holds the same four gift drawables; a second call only resets the data and
     * redraws, keeping the adapter and its chosen index.
     */
    private fun initGiftLayout() {
        if (mGiftAdapter == null) {
            mGiftAdapter = GiftAdapter(mGiftSpanCount)
            mGiftAdapter!!.datas = mutableListOf(
                R.drawable.o5wang_img_answer_feedback_giftn1,
                R.drawable.o5wang_img_answer_feedback_giftn2,
                R.drawable.o5wang_img_answer_feedback_giftn3,
                R.drawable.o5wang_img_answer_feedback_giftn4
            )
            mRvGifts!!.layoutManager = GridLayoutManager(this, mGiftSpanCount)
            mRvGifts!!.adapter = mGiftAdapter
        } else {
            mGiftAdapter!!.datas = mutableListOf(
                R.drawable.o5wang_img_answer_feedback_giftn1,
                R.drawable.o5wang_img_answer_feedback_giftn2,
                R.drawable.o5wang_img_answer_feedback_giftn3,
                R.drawable.o5wang_img_answer_feedback_giftn4
            )
            mGiftAdapter!!.notifyDataSetChanged()
        }
    }

    private fun fetchDatas() {
        fetchFeedbackItems()
    }

    /**
     * Both branches share one listener; an empty or null result goes on as an empty list, and a
     * failure only logs and shows a toast asking the user to reopen the page.
     */
    private fun fetchFeedbackItems() {
        val listener = object : OnRequestListener<List<FeedbackItemV2>?> {
            override fun onSuccess(result: List<FeedbackItemV2>?) {
                initFeedbackList(result.orEmpty())
            }

            override fun onFailure(error: String?) {
                Logger.d("获取反馈项失败:$error")
                ToastUtil.toastCS("获取反馈项失败:$error,请重新打开该页面!", false)
            }
        }
        if (isPigaiFeedbackType()) {
            FeedbackHelper.feedbackItemsV2(this, listener)
        } else {
            FeedbackHelper.feedbackItems(this, listener)
        }
    }

    /**
     * Reuses the adapter on later calls so the user's choice survives; the selected item then
     * comes from the adapter's chosen index when valid, otherwise from the first result, and stays
     * unchanged when the result is empty.
     */
    private fun initFeedbackList(result: List<FeedbackItemV2>) {
        if (mFeedbackItemAdapter == null) {
            mFeedbackItemAdapter = FeedbackItemAdapter()
            mFeedbackItemAdapter!!.datas = result.toMutableList()
            mFeedbackItemAdapter!!.setOnItemClickListener(object : GenericAdapter.OnItemClickListener<FeedbackItemV2> {
                // Marks the row in the adapter first, then records it and re-lays the photo
                // sections for the new option's flags.
                override fun onItemClick(itemV2: FeedbackItemV2, pos: Int) {
                    if (mFeedbackItemAdapter != null) {
                        mFeedbackItemAdapter!!.onItemClicked(pos)
                    }
                    mCurrentSelectedItem = itemV2
                    adjustPhotoLayout(itemV2)
                }
            })
            mRvB5SFeedbackItems!!.layoutManager = GridLayoutManager(this, 2)
            mRvB5SFeedbackItems!!.adapter = mFeedbackItemAdapter
        } else {
            mFeedbackItemAdapter!!.datas = result.toMutableList()
            mFeedbackItemAdapter!!.notifyDataSetChanged()
        }
        if (mFeedbackItemAdapter!!.checkIndexSafely(mFeedbackItemAdapter!!.choosedItemIndex)) {
            mCurrentSelectedItem = mFeedbackItemAdapter!!.getItem(mFeedbackItemAdapter!!.choosedItemIndex)
        } else if (!ListUtils.isEmpty(result)) {
            mCurrentSelectedItem = result[0]
        }
        if (mCurrentSelectedItem != null) {
            adjustPhotoLayout(mCurrentSelectedItem!!)
        }
    }

    /**
     * Scores of 5 or more show the praise panel; anything lower, including 0, shows the feedback
     * panel.
     */
    private fun adjustLayout(score: Int) {
        if (score >= 5) {
            show5SLayout()
        } else {
            showB5SLayout()
        }
    }

    /**
     * Gift data is loaded only while mGiftCount is negative, so after one successful fetch a later
     * switch back to five stars shows cached data.
     */
    private fun show5SLayout() {
        mV5SContent!!.visibility = View.VISIBLE
        mVB5SContent!!.visibility = View.GONE
        if (mGiftCount < 0) {
            init5SLayout()
        }
    }

    private fun init5SLayout() {
        initGiftLayout()
        if (mGiftCount >= 0) {
            initGiftInfo(mGiftCount)
        } else {
            fetchGiftInfo()
        }
    }

    /**
     * A null parsed response and a request error both end in initGiftInfo(-1), which shows the
     * failure text and lets the next five-star rating retry.
     */
    private fun fetchGiftInfo() {
        Coroutines.async(this) {
            HttpManager.instance.apiService().giftCount(mBookId, mTypeId).parse()
        }.onSuccess { info ->
            if (info != null) {
                initGiftInfo(info.total)
            } else {
                initGiftInfo(-1)
            }
        }.onError {
            initGiftInfo(-1)
        }.start()
    }

    private fun initB5SLayout() {
        initPhotoLayout()
        initNickLayout()
    }

    private fun showB5SLayout() {
        mVB5SContent!!.visibility = View.VISIBLE
        mV5SContent!!.visibility = View.GONE
    }

    /**
     * An option with set_answer > 0 shows the answer section and opens the capture dialog at once;
     * is_shot > 0 requests one screenshot via SnapEvent, which later commit paths pick up from
     * FeedbackPhotoManager.
     */
    private fun adjustPhotoLayout(itemV2: FeedbackItemV2) {
        if (itemV2.set_answer > 0) {
            showAnswerPhotoLayout()
            captureAnswer()
        } else {
            showHomeworkPhotoLayout()
        }
        adjustDescription(itemV2)
        if (itemV2.is_shot > 0 && !mSnapScreen) {
            mSnapScreen = true
            val event = SnapEvent()
            event.fromJiexi = true
            EventBusHelper.send(event)
        }
    }

    private fun testSnap() {
        val event = SnapEvent()
        event.fromJiexi = true
        EventBusHelper.send(event)
    }

    /**
     * set_answer takes priority over is_up: the answer hint is marked required, a homework upload
     * with is_up > 0 is marked required, and otherwise it is marked optional.
     */
    private fun adjustDescription(itemV2: FeedbackItemV2) {
        if (itemV2.set_answer > 0) {
            mTvCaptureAnswerDesc!!.text = "(必选) (帮助老师快速定位问题)"
        } else if (itemV2.is_up > 0) {
            mTvCaptureHomeworkDesc!!.text = "(必选) (帮助老师快速定位问题)"
        } else {
            mTvCaptureHomeworkDesc!!.text = "(可选) (帮助老师快速定位问题)"
        }
    }

    /**
     * Creates the answer adapter with only its add tile, so later onSaveAnswerPhoto calls take the
     * refresh branch of initAnswerPhotoLayout.
     */
    private fun initPhotoLayout() {
        initHomeworkPhotoLayout()
        initAnswerPhotoLayout(ArrayList())
        initAnswerPhotoDialog()
        adjustChooseQuestionLayout()
    }

    /**
     * For example, a 1080-pixel screen with dp2px(32) equal to 96 gives (1080 - 96) / 686 * 96 ≈
     * 137.7, truncated to 137 pixels.
     */
    private fun adjustChooseQuestionLayout() {
        // 按 686:96 的宽高比设置选题按钮高度
        val height = ((ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(32)) * 1.0f / 686 * 96).toInt()
        ViewUtils.newHeight(mIvB5SChooseQuestionAdd, height)
    }

    /**
     * Only a pair carrying both a bitmap and a question is accepted; the image is scaled to the
     * full content width, e.g. a 500×200 bitmap on a 984-pixel width gives 984 / 500 * 200 = 393
     * pixels, raised to dp2px(22) if smaller.
     */
    private fun onQuestionChoosed(question: QuestionPair) {
        val bitmap: Bitmap? = question.bitmap
        if (bitmap != null && question.question != null) {
            mSelectedQuestion = question.question
            val width = bitmap.width
            val height = bitmap.height
            val scaledHeight = ((ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(32)) * 1.0f / width * height).toInt()
            if (minimumHeight <= 0) {
                minimumHeight = ScreenUtil.dp2px(22)
            }
            val finalHeight = Math.max(minimumHeight.toDouble(), scaledHeight.toDouble()).toInt()
            ViewUtils.newHeight(mIvB5SChooseQuestionSelectedImage, finalHeight)
            val builder: RequestBuilder<Drawable> = Glide.with(this).load(bitmap)
            builder.into(mIvB5SChooseQuestionSelectedImage!!)
            mIvB5SChooseQuestionAdd!!.visibility = View.GONE
            mVB5SChooseQuestionSelectedImage!!.visibility = View.VISIBLE
        }
    }

    /**
     * Clearing mSelectedQuestion makes feedbackAnswerPhoto block commit again and sends the pigai
     * post without a timuid.
     */
    private fun onChoosedPhotoDeleted() {
        mVB5SChooseQuestionSelectedImage!!.visibility = View.GONE
        mIvB5SChooseQuestionAdd!!.visibility = View.VISIBLE
        mSelectedQuestion = null
    }

    /**
     * The two photo sections never show together; feedback() later reads the homework section's
     * visibility to choose the upload path.
     */
    private fun showHomeworkPhotoLayout() {
        mVB5SeHomeworkPhoto!!.visibility = View.VISIBLE
        mVB5SAnswerPhotoRoot!!.visibility = View.GONE
    }

    private fun showAnswerPhotoLayout() {
        mVB5SeHomeworkPhoto!!.visibility = View.GONE
        mVB5SAnswerPhotoRoot!!.visibility = View.VISIBLE
    }

    /**
     * Columns grow with screen width: 1080 pixels gives 3, 1200 gives 4, 1440 gives 5 and 1600 or
     * more gives 6.
     */
    private fun initHomeworkPhotoLayout() {
        val screenWidth = ScreenUtil.getScreenWidth()
        val spanCount = if (screenWidth >= 1600) {
            6
        } else if (screenWidth >= 1440) {
            5
        } else if (screenWidth > 1080) {
            4
        } else {
            3
        }
        // The list starts with one empty PhotoInfo that acts as the add tile; a click on an item
        // without a photo opens the camera, and new photos are inserted before this tile.
        if (mHomeworkPhotoAdapter == null) {
            mHomeworkPhotoAdapter = PhotoAdapter(2, spanCount)
            mHomeworkPhotoAdapter!!.setBookInfo(mBookId, mBookId2, mTypeId)
            val list: MutableList<PhotoInfo> = ArrayList()
            list.add(PhotoInfo())
            mHomeworkPhotoAdapter!!.datas = list
            mHomeworkPhotoAdapter!!.setOnItemClickListener(object : GenericAdapter.OnItemClickListener<PhotoInfo> {
                override fun onItemClick(photoInfo: PhotoInfo, pos: Int) {
                    // Position plus 12000 (and 13000 for delete) gives each list and action its
                    // own key for FastClickCheckerProxy, so a tap on one grid does not suppress a
                    // tap on another.
                    if (FastClickCheckerProxy.check(pos + 12000)) {
                        return
                    }
                    if (photoInfo.photo == null) {
                        captureHomework()
                    }
                }
            })
            mHomeworkPhotoAdapter!!.addOnSubViewClickListener(
                R.id.item_rv_answer_feedback2_photo_iv_delete,
                object : GenericAdapter.OnItemClickListener<PhotoInfo> {
                    override fun onItemClick(photoInfo: PhotoInfo, pos: Int) {
                        if (FastClickCheckerProxy.check(pos + 13000)) {
                            return
                        }
                        deleteHomework(pos)
                    }
                })
            mRvB5SHomeworkPhoto!!.layoutManager = GridLayoutManager(this, spanCount)
            mRvB5SHomeworkPhoto!!.adapter = mHomeworkPhotoAdapter
        }
    }

    /**
     * The camera opens only after the permission is granted; a refusal only shows an error toast.
     */
    private fun captureHomework() {
        PermissionManager.requestPermissionWithNotice(
            this,
            "拍摄您的作答或书籍页面，上传用于核对答案或反馈学习情况，需要开启<font color = '#FF0000'>相机权限</font>。",
            arrayOf("android.permission.CAMERA"),
            { _ ->
                openCamera2()
            },
            { _ ->
                toastCError("拍作业需要授予相机权限!")
            })
    }

    /**
     * 10086 is both the camera mode extra and the request code that onActivityResult matches.
     */
    private fun openCamera2() {
        val intent = Intent(this, HomeworkCameraActivity::class.java)
        intent.putExtra("mode", 10086)
        startActivityForResult(intent, 10086)
    }

    /**
     * Only a RESULT_OK reply carrying data adds a photo; a cancelled capture changes nothing, and
     * other request codes go on to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 10086) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                onSaveHomeworkPhoto(data.getStringExtra("image_file_path"))
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The index is checked first because the click may refer to a row that has already been
     * removed.
     */
    private fun deleteHomework(pos: Int) {
        if (mHomeworkPhotoAdapter != null) {
            if (mHomeworkPhotoAdapter!!.checkIndexSafely(pos)) {
                mHomeworkPhotoAdapter!!.deleteAndNotify(pos)
            }
        }
    }

    /**
     * The given list is changed in place: an empty PhotoInfo is appended as the add tile before it
     * becomes the adapter data, so callers pass a fresh list.
     */
    private fun initAnswerPhotoLayout(infos: MutableList<PhotoInfo>) {
        val screenWidth = ScreenUtil.getScreenWidth()
        val spanCount = if (screenWidth >= 1600) {
            6
        } else if (screenWidth >= 1440) {
            5
        } else if (screenWidth > 1080) {
            4
        } else {
            3
        }
        if (mAnswerPhotoAdapter == null) {
            mAnswerPhotoAdapter = PhotoAdapter(1, spanCount)
            mAnswerPhotoAdapter!!.setBookInfo(mBookId, mBookId2, mTypeId)
            infos.add(PhotoInfo())
            mAnswerPhotoAdapter!!.datas = infos
            mAnswerPhotoAdapter!!.setOnItemClickListener(object : GenericAdapter.OnItemClickListener<PhotoInfo> {
                override fun onItemClick(photoInfo: PhotoInfo, pos: Int) {
                    if (FastClickCheckerProxy.check(pos + 14000)) {
                        return
                    }
                    // Page 0 marks the add tile; clicking a real page entry does nothing.
                    if (photoInfo.page == 0) {
                        captureAnswer()
                    }
                }
            })
            mAnswerPhotoAdapter!!.addOnSubViewClickListener(
                R.id.item_rv_answer_feedback2_photo_iv_delete,
                object : GenericAdapter.OnItemClickListener<PhotoInfo> {
                    override fun onItemClick(photoInfo: PhotoInfo, pos: Int) {
                        if (FastClickCheckerProxy.check(pos + 15000)) {
                            return
                        }
                        deleteAnswer(pos)
                    }
                })
            mRvB5SAnswerPhoto2!!.layoutManager = GridLayoutManager(this, spanCount)
            mRvB5SAnswerPhoto2!!.adapter = mAnswerPhotoAdapter
        } else {
            infos.add(PhotoInfo())
            mAnswerPhotoAdapter!!.datas = infos
            mAnswerPhotoAdapter!!.notifyDataSetChanged()
        }
    }

    private fun score(): Int {
        return mRSScore!!.rating
    }

    /**
     * The gift index is zero-based while the posted gift type starts at 1, so the first gift is
     * sent as 1.
     */
    private fun giftType(): Int {
        return mGiftAdapter!!.choosedGiftIndex + 1
    }

    /**
     * Trimming with it <= ' ' removes spaces and control characters at both ends, so a
     * whitespace-only custom nickname becomes empty and is refused by commitFeedback.
     */
    private fun nickname(): String {
        if (!mNickAnonymous) {
            return mEtB5SNickCustom!!.text.toString().trim { it <= ' ' }
        }
        return "匿名"
    }

    private fun talkToTeacher(): String {
        return mEtTalk!!.text.toString().trim { it <= ' ' }
    }

    /**
     * Praise posts with no photo URLs, feedback item id 0 and an empty nickname; the pigai branch
     * also passes mAnswerType.
     */
    private fun praise() {
        if (isPigaiFeedbackType()) {
            FeedbackHelper.postFeedback(
                this, mBookId.toString(), mBookId2, talkToTeacher(), mPage, "", mTypeId, mAnswerUrl,
                0, score(), giftType(), "", mAnswerType,
                object : OnRequestListener<Any> {
                    override fun onSuccess(result: Any) {
                        hideLoadingDialog()
                        ToastUtil.toastCS("提交成功!", true)
                        finish()
                    }

                    override fun onFailure(error: String?) {
                        hideLoadingDialog()
                        ToastUtil.toastCS("提交失败:$error", false)
                    }
                })
        } else {
            FeedbackHelper.postFeedback(
                this, mBookId.toString(), mBookId2, talkToTeacher(), mPage, "", mTypeId, mAnswerUrl,
                0, score(), giftType(), "",
                object : OnRequestListener<Any> {
                    override fun onSuccess(result: Any) {
                        ToastUtil.toastCS("提交成功!", true)
                        finish()
                    }

                    override fun onFailure(error: String?) {
                        ToastUtil.toastCS("提交失败:$error", false)
                    }
                })
        }
    }

    /**
     * The nickname check applies only below five stars, so an empty custom nickname still lets
     * praise through.
     */
    private fun commitFeedback() {
        val score = score()
        if (TextUtils.isEmpty(nickname()) && score < 5) {
            ToastUtil.toastCS("昵称不能为空哦!", false)
            return
        }
        // Exactly 5 goes to praise; every other score goes through feedback() and its photo
        // checks.
        if (score == 5) {
            praise()
        } else {
            feedback()
        }
    }

    /**
     * Used when question regions exist: no photos are uploaded, and a set_answer option requires a
     * picked question before commitFinal runs with an empty URL list.
     */
    private fun feedbackAnswerPhoto() {
        if (mCurrentSelectedItem != null) {
            if (mCurrentSelectedItem!!.set_answer > 0 && mSelectedQuestion == null) {
                ToastUtil.toastCS("请选择您要反馈的问题,帮助老师快速定位问题哦!", false)
                return
            }
        }
        commitFinal("")
    }

    /**
     * Collects the pages the user circled plus, when the option asks for it and one exists, the
     * screenshot under key -10086, then uploads them or commits directly when nothing is queued.
     */
    private fun feedbackAnswerPhoto2() {
        // Cleared first so that pages from an earlier failed attempt are not counted in mCount
        // again.
        mUploadAnswerPhotos.clear()
        if (mAnswerPhotoAdapter == null) {
            return
        }
        val datas: List<PhotoInfo> = mAnswerPhotoAdapter?.datas ?: ArrayList()
        if (mCurrentSelectedItem != null) {
            if (mCurrentSelectedItem!!.set_answer > 0) {
                if (mAnswerPhotoAdapter!!.empty()) {
                    ToastUtil.toastCS("请圈选出存在问题的答案,帮助老师快速定位问题哦!", false)
                    return
                }
            }
        }
        if (mAnswerPhotoAdapter!!.empty()) {
            ToastUtil.toastCS("请圈选出存在问题的答案,帮助老师快速定位问题哦!", false)
            return
        }
        for (info in datas) {
            if (info.page == 0) {
                continue
            }
            mUploadAnswerPhotos.put(info.page, null)
        }
        if (mCurrentSelectedItem != null) {
            if (mCurrentSelectedItem!!.is_shot > 0
                && FeedbackPhotoManager.getInstance().getSnapScreenPhoto(true) != null
            ) {
                // 截屏图片
                mUploadAnswerPhotos.put(-10086, null)
            }
        }
        mCount = mUploadAnswerPhotos.size()
        mProgress = 0
        if (mCount == 0) {
            commitFinal("")
        } else {
            uploadAnswerPhotos()
        }
    }

    /**
     * Gathers the captured photo paths and, for is_shot options, the screenshot path, then uploads
     * them or commits with no URLs when nothing was captured.
     */
    private fun feedbackHomeworkPhoto() {
        mUploadHomeworkPhotos.clear()
        if (mAnswerPhotoAdapter == null) {
            return
        }
        // With is_up > 0 an empty homework list blocks commit; otherwise zero photos leads to
        // commitFinal("").
        var datas: List<PhotoInfo>? = mHomeworkPhotoAdapter!!.datas
        if (datas == null) {
            datas = ArrayList()
        }
        if (mCurrentSelectedItem != null) {
            if (mCurrentSelectedItem!!.is_up > 0) {
                if (mHomeworkPhotoAdapter!!.empty()) {
                    ToastUtil.toastCS("请先拍下您的作业,帮助老师快速定位问题哦!", false)
                    return
                }
            }
        }
        for (info in datas) {
            if (info.photo == null) {
                continue
            }
            mUploadHomeworkPhotos[info.photo!!] = null
        }
        if (mCurrentSelectedItem != null) {
            if (mCurrentSelectedItem!!.is_shot > 0
                && FeedbackPhotoManager.getInstance().getSnapScreenPhoto(true) != null
            ) {
                mUploadHomeworkPhotos[FeedbackPhotoManager.getInstance().getSnapScreenPhoto(true)!!.absolutePath] = null
            }
        }
        mCount = mUploadHomeworkPhotos.size
        mProgress = 0
        if (mCount == 0) {
            commitFinal("")
        } else {
            uploadHomeworkPhotos()
        }
    }

    /**
     * The dialog is created once with its message; later calls only show it again and do not
     * change the text.
     */
    private fun showLoadingDialog(msg: String) {
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogFactory.loading2().message(msg).show(this)
        } else {
            if (!mLoadingDialog!!.isShowing) {
                mLoadingDialog!!.show()
            }
        }
    }

    private fun hideLoadingDialog() {
        DialogFactory.dismiss(mLoadingDialog)
    }

    /**
     * Starts one upload per queued path; each finish goes through homeworkPhotoUploaded, which
     * commits after the last one.
     */
    private fun uploadHomeworkPhotos() {
        showLoadingDialog("请稍后...")
        for ((photo, _) in mUploadHomeworkPhotos) {
            uploadHomeworkPhoto(photo)
        }
    }

    /**
     * Runs on the IO dispatcher; an empty or unreadable file, a null parsed response or any
     * exception all turn into "error", so every started upload reports back exactly once.
     */
    private fun uploadHomeworkPhoto(photo: Any) {
        launch(Dispatchers.IO) {
            val img = try {
                val bs = FileUtils.read(File(photo.toString()))
                if (bs == null || bs.isEmpty()) {
                    "error"
                } else {
                    val body: RequestBody = bs.toRequestBody("image/jpeg".toMediaTypeOrNull(), 0, bs.size)
                    val part = MultipartBody.Part.createFormData("fileList", "img.jpg", body)
                    HttpManager.instance.apiService().uploadWithFullUrl(part, "answer_feedback_v2_homework").parse() ?: "error"
                }
            } catch (e: Exception) {
                "error"
            }
            // Results are applied on the main thread, so mProgress and the map are only changed
            // from one thread even when uploads finish together.
            withContext(Dispatchers.Main) {
                homeworkPhotoUploaded(photo, img)
            }
        }
    }

    /**
     * Stores the URL under its path and, on the last completion, joins all values with "|" in the
     * map's iteration order, e.g. two URLs u1 and u2 give "u1|u2"; any "error" value cancels the
     * commit and asks for a new upload.
     */
    internal fun homeworkPhotoUploaded(photo: Any, img: String) {
        mProgress++
        mUploadHomeworkPhotos[photo] = img
        if (mProgress == mCount) {
            if (!mUploadHomeworkPhotos.containsValue("error")) {
                val buffer = StringBuffer()
                for (s in mUploadHomeworkPhotos.values) {
                    buffer.append(s).append("|")
                }
                if (buffer.length > 0) {
                    buffer.setLength(buffer.length - 1)
                }
                commitFinal(buffer.toString())
            } else {
                hideLoadingDialog()
                ToastUtil.toastCS("部分图片上传失败,请重新开始上传!", false)
            }
        }
    }

    /**
     * Started under the same loading dialog; each result is counted by answerPhotoUploaded.
     */
    private fun uploadAnswerPhotos() {
        showLoadingDialog("请稍后...")
        val size = mUploadAnswerPhotos.size()
        for (i in 0 until size) {
            uploadAnswerPhoto(mUploadAnswerPhotos.keyAt(i))
        }
    }

    /**
     * A missing or empty stored page file reports "error" at once, which still counts toward
     * mProgress so the batch can finish.
     */
    private fun uploadAnswerPhoto(page: Int) {
        val file: File? = FeedbackPhotoManager.getInstance().load(mBookId, mBookId2, mTypeId, page, true)
        if (file == null) {
            answerPhotoUploaded(page, "error")
        } else {
            val bs = FileUtils.read(file)
            if (bs == null || bs.isEmpty()) {
                answerPhotoUploaded(page, "error")
                return
            }
            showLoading()
            val body: RequestBody = bs.toRequestBody("image/jpeg".toMediaTypeOrNull(), 0, bs.size)
            val part = MultipartBody.Part.createFormData("fileList", "img.jpg", body)
            Coroutines.async(this) {
                UploadAnswerPhotoCall(part)()
            }.onSuccess { s ->
                if (s != null) {
                    answerPhotoUploaded(page, s)
                } else {
                    answerPhotoUploaded(page, "error")
                }
            }.onError {
                answerPhotoUploaded(page, "error")
            }.start()
        }
    }

    /**
     * Joins the values in ascending key order, so pages 3 and 5 with a screenshot give
     * "shot|p3|p5", since -10086 sorts first; if any value is "error" the dialog closes and
     * nothing is posted.
     */
    private fun answerPhotoUploaded(page: Int, url: String) {
        mProgress++
        mUploadAnswerPhotos.put(page, url)
        if (mProgress == mCount) {
            if (mUploadAnswerPhotos.indexOfValue("error") < 0) {
                val buffer = StringBuffer()
                val size = mUploadAnswerPhotos.size()
                for (i in 0 until size) {
                    buffer.append(mUploadAnswerPhotos.valueAt(i)).append("|")
                }
                if (buffer.length > 0) {
                    buffer.setLength(buffer.length - 1)
                }
                commitFinal(buffer.toString())
            } else {
                hideLoadingDialog()
                ToastUtil.toastCS("部分图片上传失败,请重新开始上传!", false)
            }
        }
    }

    /**
     * The posted content is the chosen option's text plus the additional question when one was
     * typed, e.g. item A and question B give "A|B", and item A alone gives "A".
     */
    private fun commitFinal(urls: String) {
        val item = feedbackItem()
        val question = question()
        val content = if (!TextUtils.isEmpty(question)) "$item|$question" else item
        val listener = object : OnRequestListener<Any> {
            override fun onSuccess(result: Any) {
                hideLoadingDialog()
                ToastUtil.toastCS("提交成功!", true)
                finish()
            }

            override fun onFailure(error: String?) {
                hideLoadingDialog()
                ToastUtil.toastCS("提交失败:$error", false)
            }
        }
        // The pigai variant adds mAnswerType and, when a question was picked, its timuid; the
        // other variant posts neither.
        if (isPigaiFeedbackType()) {
            if (mSelectedQuestion != null) {
                FeedbackHelper.postFeedback(
                    this, mBookId.toString(), mBookId2, content, mPage, urls, mTypeId, mAnswerUrl,
                    mCurrentSelectedItem?.id ?: 0, score(), 0, nickname(), mAnswerType,
                    mSelectedQuestion!!.timuid, listener
                )
            } else {
                FeedbackHelper.postFeedback(
                    this, mBookId.toString(), mBookId2, content, mPage, urls, mTypeId, mAnswerUrl,
                    mCurrentSelectedItem?.id ?: 0, score(), 0, nickname(), mAnswerType, listener
                )
            }
        } else {
            FeedbackHelper.postFeedback(
                this, mBookId.toString(), mBookId2, content, mPage, urls, mTypeId, mAnswerUrl,
                mCurrentSelectedItem?.id ?: 0, score(), 0, nickname(), listener
            )
        }
    }

    /**
     * The visible section picks the path: homework photos, or the answer path, which waits while
     * regions are loading (state 0) and then picks by state 1 or -1.
     */
    private fun feedback() {
        if (mVB5SeHomeworkPhoto!!.visibility == View.VISIBLE) {
            feedbackHomeworkPhoto()
        } else {
            if (timuRectState == 0) {
                ToastUtil.toastCS("题目数据获取中!", false)
                return
            }
            if (timuRectState == 1) {
                feedbackAnswerPhoto()
            } else {
                feedbackAnswerPhoto2()
            }
        }
    }

    /**
     * Reads the adapter's chosen index, not mCurrentSelectedItem, and returns an empty string when
     * no valid index is set.
     */
    private fun feedbackItem(): String {
        if (mFeedbackItemAdapter != null) {
            if (mFeedbackItemAdapter!!.checkIndexSafely(mFeedbackItemAdapter!!.choosedItemIndex)) {
                return mFeedbackItemAdapter!!.getItem(mFeedbackItemAdapter!!.choosedItemIndex)!!.item
            }
        }
        return ""
    }

    private fun question(): String {
        return mEtB5SAdditional!!.text.toString().trim { it <= ' ' }
    }

    /**
     * Inserting at itemCount - 1 keeps the add tile last, e.g. two photos plus the tile (count 3)
     * put the new photo at index 2.
     */
    private fun onSaveHomeworkPhoto(file: String?) {
        if (mHomeworkPhotoAdapter != null) {
            if (mHomeworkPhotoAdapter!!.itemCount > 0) {
                val info = PhotoInfo()
                info.photo = file
                mHomeworkPhotoAdapter!!.insertAndNotify(mHomeworkPhotoAdapter!!.itemCount - 1, info)
            }
        }
    }

    /**
     * The dialog's page set is turned into a sorted list and replaces the adapter's data, so
     * earlier entries not in the set are dropped from the grid.
     */
    private fun onSaveAnswerPhoto(pages: Set<Int>) {
        val list: MutableList<PhotoInfo> = ArrayList()
        for (page in pages) {
            val info = PhotoInfo()
            info.page = page
            list.add(info)
        }
        list.sort()
        initAnswerPhotoLayout(list)
    }

    /**
     * The dialog and its listener are created once; book info and questions are set again before
     * every show so they follow the current state.
     */
    private fun showChooseQuestionFragmentDialog() {
        if (mChooseQuestionFragmentDialog == null) {
            mChooseQuestionFragmentDialog = ChooseQuestionFragmentDialog()
            mChooseQuestionFragmentDialog!!.setOnItemClickListener(object : GenericAdapter.OnItemClickListener<QuestionPair> {
                override fun onItemClick(question: QuestionPair, pos: Int) {
                    onQuestionChoosed(question)
                }
            })
        }
        mChooseQuestionFragmentDialog!!.setBookInfo(mBookId, mTypeId, mPage, mAnswerUrl)
        mChooseQuestionFragmentDialog!!.setTimus(mTimus)
        mChooseQuestionFragmentDialog!!.show(supportFragmentManager, "dialog_answer_feedback_choose_question")
    }

    /**
     * Requests question regions only while the state is still 0 and no request is running; a
     * non-empty result sets state 1 and a failure sets -1, and only success updates the answer
     * section views.
     */
    private fun fetchTimuRects() {
        if (timuRectState != 0) {
            return
        }
        if (isFetchingTimuRect) {
            return
        }
        isFetchingTimuRect = true
        HomeworkRecordHelper.getInstance()
            .fetchTimuRects(mBookId, mTypeId, mPage, object : OnRequestListener<List<Question>> {
                override fun onSuccess(result: List<Question>) {
                    timuRectState = if (ListUtils.isNotEmpty(result)) 1 else -1
                    isFetchingTimuRect = false
                    initAnswerPhotoState()
                }

                override fun onFailure(error: String?) {
                    timuRectState = -1
                    isFetchingTimuRect = false
                }
            })
    }

    private fun initAnswerPhotoState() {
        if (timuRectState == 1) {
            mVB5SAnswerPhoto!!.visibility = View.VISIBLE
            mVB5SAnswerPhoto2!!.visibility = View.GONE
        } else {
            mVB5SAnswerPhoto2!!.visibility = View.VISIBLE
            mVB5SAnswerPhoto!!.visibility = View.GONE
        }
    }

    /**
     * The page count from mAnswers is fixed when the dialog is first created; the image source
     * prefers the snapshot path over the answer URL.
     */
    private fun showAnswerPhotoFragmentDialog2() {
        if (mAnswerPhotoFragmentDialog == null) {
            mAnswerPhotoFragmentDialog = AnswerPhotoFragmentDialog()
            mAnswerPhotoFragmentDialog!!.page(mPage, mAnswers!!.size)
            mAnswerPhotoFragmentDialog!!.setOnCommitListener(object : OnRequestListener<Set<Int>> {
                override fun onSuccess(result: Set<Int>) {
                    onSaveAnswerPhoto(result)
                }

                override fun onFailure(error: String?) {}
            })
        }
        val path = if (TextUtils.isEmpty(mAnswerSnapPath)) mAnswerUrl else mAnswerSnapPath
        mAnswerPhotoFragmentDialog!!.setBookInfo(mBookId, mBookId2, mTypeId, mAnswers, path)
        mAnswerPhotoFragmentDialog!!.show(supportFragmentManager, "dialog_answer_feedback_answer_photo")
    }

    /**
     * With regions known, answer capture means picking a question, so this opens the question
     * dialog.
     */
    private fun showAnswerPhotoFragmentDialog() {
        showChooseQuestionFragmentDialog()
    }

    override fun onBackPressed() {
        // 引导层显示时屏蔽返回键
        if (mVGuideContent!!.visibility == View.VISIBLE) {
            return
        }
        super.onBackPressed()
    }

    private fun initAnswerPhotoDialog() {
        initAnswerPhotoDialog2()
    }

    /**
     * While regions are still loading only a toast appears; state 1 opens question picking and -1
     * opens the circle-pages dialog.
     */
    private fun captureAnswer() {
        if (timuRectState == 0) {
            ToastUtil.toastCS("题目数据获取中!", false)
            return
        }
        if (timuRectState == 1) {
            showAnswerPhotoFragmentDialog()
        } else {
            showAnswerPhotoFragmentDialog2()
        }
    }

    /**
     * Clears the same photo state, stored photos and screenshot that initDatas cleared, so nothing
     * carries over to the next feedback screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        FeedbackPhotoManager.getInstance().cleanPhotoState()
        FeedbackPhotoManager.getInstance().cleanPhotos(mBookId, mBookId2, mTypeId)
        FeedbackPhotoManager.getInstance().deleteScreenPhoto(true)
    }

    /**
     * Removes the page from FeedbackPhotoManager's state and storage before the adapter row, and
     * also from the open dialog so the page is no longer marked there.
     */
    private fun deleteAnswer(pos: Int) {
        if (mAnswerPhotoAdapter != null) {
            if (mAnswerPhotoAdapter!!.checkIndexSafely(pos)) {
                val info = mAnswerPhotoAdapter!!.getItem(pos)!!
                FeedbackPhotoManager.getInstance().deletePhotoState(info.page)
                FeedbackPhotoManager.getInstance().delete(mBookId, mBookId2, mTypeId, info.page)
                mAnswerPhotoAdapter!!.deleteAndNotify(pos)
                if (mAnswerPhotoFragmentDialog != null) {
                    mAnswerPhotoFragmentDialog!!.removePage(info.page)
                }
            }
        }
    }

    private fun initAnswerPhotoDialog2() {}

    protected fun getLayoutRes(): Int {
        return R.layout.activity_o5wang_jiexi_feedback
    }
}
