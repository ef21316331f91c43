/*
 * Shows a learning-forest homework check screen. It displays the homework photos in a pager, polls
 * the server for the grading result of the homework id passed in the intent, and walks the user
 * through up to four reward panels. Local photos from the intent are shown first.
 * fetchLearningForestHomeworkResult then retries on failure or while status is not above zero,
 * showing the searching step 1 each time. Once graded, it replaces the photos with the server
 * items and moves to step 2 when there are wrong questions to add, or to step 4 otherwise; step 2
 * can lead to step 3 by adding those questions. Each step shows one bottom panel plus, when its
 * reward exists, a center claim panel; the status bar alpha follows whether any center panel is
 * visible, and the current Lottie view and its sound are paused and resumed with the activity.
 */
package com.taltetia.zyjl.kotlin.learning_forest

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.gyf.immersionbar.ImmersionBar
import com.fenledex.jj.R
import com.fenledex.jj.base.CommonSubscriber
import com.fenledex.jj.databinding.ActivityLearningForestCheckBinding
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew
import com.fenledex.jj.newutils.ExceptionUtil
import com.fenledex.jj.newutils.dialog.DialogFactory
import com.fenledex.jj.remedial.util.EventBusHelper
import com.fenledex.jj.util.Logger
import com.fenledex.jj.util.ToastUtil
import com.taltetia.kt.utils.ViewUtils.onClick
import com.taltetia.kt.utils.gone
import com.taltetia.kt.utils.invisible
import com.taltetia.kt.utils.visible
import com.taltetia.zyjl.kotlin.KotlinBaseActivity
import com.taltetia.zyjl.kotlin.LayoutScaleHelper
import com.taltetia.zyjl.kotlin.audio.AudioManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Holds all screen state in fields shared by the step, reward and animation methods. Network
 * results are observed on the Android main scheduler and delayed polls go through a main-looper
 * handler, so these fields are touched on the main thread.
 */
class LearningForestCheckActivity : KotlinBaseActivity<ActivityLearningForestCheckBinding>() {
    private var noWrongQuestionAnimation: LottieAnimationView? = null
    private var wrongQuestionAddedAnimation: LottieAnimationView? = null

    /**
     * Created on the first photo list setup and reused afterwards; later setups only notify it.
     */
    private var photoPagerAdapter: BookContentPhotoPagerAdapter? = null
    /**
     * Kept so later status bar changes reuse the same instance and only change the alpha;
     * onDestroy clears it.
     */
    private var mImmersionBar: ImmersionBar? = null

    /**
     * Homework id from the intent, sent with the result and add-question calls; empty when the
     * extra is missing.
     */
    private var hid: String = ""
    /**
     * Seconds from the intent. Half of it, by integer division, is the delay between polls, so 0
     * or 1 means re-fetch at once.
     */
    private var waitfor: Int = 0

    private var startTime: Long = System.currentTimeMillis()
    private var waitforEndTime: Long = startTime + 10000

    /**
     * Photo paths from the intent, shown before the server result arrives.
     */
    private val localPhotos = mutableListOf<String>()
    private var homeworkResult: LearningForestHomeworkResult? = null
    /**
     * Backing list of the photo pager: first filled from local photos, then replaced by the server
     * items once graded.
     */
    private val homeworks = mutableListOf<LearningForestHomeworkResultItem>()
    private val togets = mutableListOf<LearningForestHomeworkResultToget>()
    /**
     * Number of wrong questions that can be added, taken from the graded result; -1 until then.
     * Above zero picks step 2, otherwise step 4.
     */
    private var wrongQuestionCount = -1
    /**
     * Accuracy text from the graded result; while empty, the step 2 panel shows a placeholder
     * instead.
     */
    private var rightQuestionPercent = ""

    private var prevIsShowingDialogState = 0
    var mLoading: AlertDialog? = null

    /**
     * Claimable rewards per step. A non-null value is what lets that step's center panel appear,
     * and each is set to null once its claim succeeds.
     */
    private var step1Reward: LearningForestHomeworkResultToget? = null
    private var step2Reward: LearningForestHomeworkResultToget? = null
    private var step3Reward: LearningForestHomeworkResultToget? = null
    private var step4Reward: LearningForestHomeworkResultToget? = null
    /**
     * Set when a claim for the first reward starts. step1 then stops showing center panel 1, even
     * when a later poll rebuilds step1Reward from the server list.
     */
    private var fetchingStep1Reward = false

    private var hasWrongQuestionAnimation: LottieAnimationView? = null
    /**
     * The Lottie view of the latest step, paused in onPause and resumed in onResume.
     */
    private var currentAnimationView: LottieAnimationView? = null

    override fun viewBinding(inflater: LayoutInflater): ActivityLearningForestCheckBinding {
        return ActivityLearningForestCheckBinding.inflate(inflater)
    }

    override fun initImmersionBar() {
        // Records that the status bar starts in the no-dialog state.
        prevIsShowingDialogState = -1
        normalImmersionBar()
    }

    private fun normalImmersionBar() {
        // Reuses the existing bar and only clears the status bar alpha; the full configuration is
        // built the first time, or again after onDestroy cleared the field.
        mImmersionBar?.statusBarAlpha(0f)?.init() ?: run {
            mImmersionBar = ImmersionBar.with(this)
                .statusBarAlpha(0f)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.bg_learning_forest_photo_preview)
                .navigationBarColor(R.color.bg_learning_forest_photo_preview)
                .fitsSystemWindows(true)
                .apply { init() }
        }
    }

    private fun immersionBarWithShowingDialog() {
        // Same as normalImmersionBar but with 0.6 alpha, used while a center panel is visible.
        mImmersionBar?.statusBarAlpha(0.6f)?.init() ?: run {
            mImmersionBar = ImmersionBar.with(this)
                .statusBarAlpha(0.6f)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.bg_learning_forest_photo_preview)
                .navigationBarColor(R.color.bg_learning_forest_photo_preview)
                .fitsSystemWindows(true)
                .apply { init() }
        }
    }

    override fun init() {
        hid = intent.getStringExtra("hid") ?: ""
        waitfor = intent.getIntExtra("waitfor", 0)
        // Local photos are optional; a missing or empty list leaves the pager empty until the
        // server result arrives.
        getIntent().getStringArrayListExtra("local_photos")?.also {
            if (it.isNotEmpty()) {
                localPhotos.addAll(it.toMutableList())
            }
        }

        // Shows the local photos before any network call, so the homework is visible while it is
        // being graded.
        displayHomeworkPhotosV2()

        binding.learningForestCheckToolbarIvBack.onClick {
            finish()
        }

        AudioManager.preInit()
        LayoutScaleHelper.init(this)
        // Scaling, step wiring and the first fetch are posted so they run after the layout pass,
        // when the panels have sizes to scale.
        binding.learningForestCheckVDialogCenter.post {
            LayoutScaleHelper.scaleLayoutSafely(binding.learningForestCheckVDialogCenter)
            LayoutScaleHelper.scaleLayoutSafely(binding.learningForestCheckVDialogBottomVDialog1)
            LayoutScaleHelper.scaleLayoutSafely(binding.learningForestCheckVDialogBottomVDialog2)
            LayoutScaleHelper.scaleLayoutSafely(binding.learningForestCheckVDialogBottomVDialog3)
            LayoutScaleHelper.scaleLayoutSafely(binding.learningForestCheckVDialogBottomVDialog4)
            // Button handlers are wired before the fetch, because the result can show panels whose
            // buttons call them.
            initSteps()
            showLoading()
            // Only this first fetch hides the loading dialog; the delayed re-fetches pass no
            // callback.
            fetchLearningForestHomeworkResult {
                hideLoading()
            }
        }
    }

    private fun displayHomeworkPhotosV2() {
        if (localPhotos.isEmpty()) {
            return
        }
        // Ids are 1-based positions; for example, three paths get ids 1, 2 and 3.
        localPhotos.forEachIndexed { index, item ->
            homeworks.add(
                LearningForestHomeworkResultItem().apply {
                    img = item
                    id = (index + 1).toString()
                }
            )
        }
        // Builds or refreshes the pager first, so the indicator then reads a valid current item.
        initBookContentPhotoList()
        initPageIndicator()
    }

    /**
     * Wires the buttons of all four steps once. The center panels get empty handlers, and only
     * their commit buttons claim rewards.
     */
    private fun initSteps() {
        // 按钮监听
        binding.learningForestCheckVDialogCenterDialog1.onClick {
        }
        binding.learningForestCheckVDialogCenterDialog1TvCommit.onClick {
            commitStep1Reward()
        }
        binding.learningForestCheckVDialogCenterDialog2.onClick {
        }
        binding.learningForestCheckVDialogBottomVDialog2TvBtn1.onClick {
            // Asks the server to add the wrong questions; on success the screen moves to step 3.
            addWrongQuestion()
        }
        binding.learningForestCheckVDialogBottomVDialog2TvBtn2.onClick {
            ToastUtil.safelyToastCS("开发中", false)
        }
        binding.learningForestCheckVDialogCenterDialog2TvCommit.onClick {
            commitStep2Reward()
        }
        binding.learningForestCheckVDialogCenterDialog3.onClick {
        }
        binding.learningForestCheckVDialogBottomVDialog3TvBtn1.onClick {
            // 去错题列表
            // 需要关闭当前界面
            EventBusHelper.post(LearningForestToWrongQuestionListEvent())
            finish()
        }
        binding.learningForestCheckVDialogBottomVDialog3TvBtn2.onClick {
            ToastUtil.safelyToastCS("开发中", false)
        }
        binding.learningForestCheckVDialogCenterDialog3TvCommit.onClick {
            commitStep3Reward()
        }
        binding.learningForestCheckVDialogCenterDialog4.onClick {
        }
        binding.learningForestCheckVDialogCenterDialog4TvCommit.onClick {
            commitStep4Reward()
        }
    }


    /**
     * Loads the grading result for hid and decides the next step. No result, or a failure,
     * schedules another poll. A status above zero ends polling and starts the graded steps. Any
     * other status shows the searching step 1 and polls again.
     */
    private fun fetchLearningForestHomeworkResult(callback: (() -> Unit)? = null) {
        HttpManagerNew.getInstance().httpService.getLearningForestHomeworkResult(hid)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonSubscriber<LearningForestHomeworkResult>() {
                override fun success(result: LearningForestHomeworkResult?) {
                    // Drops the response once the activity is destroyed, so no panel is touched
                    // and no further poll is scheduled.
                    if (isDestroyed) return
                    // The callback runs before the result is handled, so the first loading dialog
                    // is hidden whatever the outcome.
                    callback?.invoke()
                    if (result == null) {
                        // For example, waitfor 6 polls again after 3 seconds, while waitfor 1
                        // gives 1/2 = 0 and polls immediately.
                        fetchLearningForestHomeworkResultWithDelay(waitfor / 2)
                        return
                    }
                    // A status above zero means the homework has been graded.
                    if (result.status > 0) {
                        initRewardTypes(result)
                        onLearningForestHomeworkResultFetched(result)
                        stepStart()
                    } else {
                        // Still pending: the reward panels are refreshed from the latest list and
                        // step 1 is shown again. step1 replaces its animation listeners, so
                        // repeating it does not stack them.
                        initRewardTypes(result)
                        initRewardType1()
                        step1()
                        fetchLearningForestHomeworkResultWithDelay(waitfor / 2)
                    }
                }

                override fun error(e: Throwable) {
                    if (isDestroyed) return
                    // Failures keep polling with the same delay as a pending result.
                    fetchLearningForestHomeworkResultWithDelay(waitfor / 2)
                    callback?.invoke()
                }
            })
    }

    /**
     * Fills the step 2 center panel from step2Reward and the accuracy text; a null reward leaves
     * the reward texts as they were.
     */
    private fun initRewardType2() {
        step2Reward?.also {
            binding.learningForestCheckVDialogCenterDialog2TvCoin.text = "知识币 +${it.coin}"
            binding.learningForestCheckVDialogCenterDialog2TvEnergy.text = "能量 +${it.power}"
            binding.learningForestCheckVDialogCenterDialog2TvMultiEnergy.text = "能量 x${it.power_multi}"
        }
        if (rightQuestionPercent.isNotEmpty()) {
            binding.learningForestCheckVDialogCenterDialog2TvRightPercent.text = "$rightQuestionPercent"
        } else {
            binding.learningForestCheckVDialogCenterDialog2TvRightPercent.text = "?%"
        }
    }

    private fun initRewardType3() {
        step3Reward?.also {
            binding.learningForestCheckVDialogCenterDialog3TvEnergy.text = "能量 +${it.power}"
        }
    }

    private fun initRewardType4() {
        step4Reward?.also {
            binding.learningForestCheckVDialogCenterDialog4TvCoin.text = "知识币 +${it.coin}"
            binding.learningForestCheckVDialogCenterDialog4TvEnergy.text = "能量 +${it.power}"
            binding.learningForestCheckVDialogCenterDialog4TvMultiEnergy.text = "能量 x${it.power_multi}"
        }
    }

    private fun initRewardType1() {
        step1Reward?.also {
            binding.learningForestCheckVDialogCenterDialog1TvCoin.text = "知识币 +${it.coin}"
            binding.learningForestCheckVDialogCenterDialog1TvEnergy.text = "能量 +${it.power}"
        }
    }

    /**
     * Rebuilds the step 1, 2 and 4 rewards from the server list. Type "1" goes to step 1, and type
     * "2" backs both step 2 and step 4 with the same object, of which stepStart shows only one.
     * Later entries of the same type overwrite earlier ones. step3Reward is left untouched here
     * because it comes from the add-question call.
     */
    private fun initRewardTypes(result: LearningForestHomeworkResult) {
        step1Reward = null
        step2Reward = null
        step4Reward = null
        result.toget.forEach { type ->
            if (type.type == "1") {
                step1Reward = type
            } else if (type.type == "2") {
                step2Reward = type
                step4Reward = type
            }
        }
    }

    /**
     * Stores the graded result and replaces the pager content. Clearing the handler first cancels
     * any poll still waiting, so none runs after grading.
     */
    private fun onLearningForestHomeworkResultFetched(result: LearningForestHomeworkResult) {
        mHandler.removeCallbacksAndMessages(null)
        homeworkResult = result
        homeworks.clear()
        togets.clear()
        homeworks.addAll(result.items)
        wrongQuestionCount = result.toadd_cuoti
        rightQuestionPercent = result.acc
        // With an existing adapter this only notifies it; POSITION_NONE in the adapter then makes
        // the pages rebuild with the server images.
        initBookContentPhotoList()
        initPageIndicator()
    }

    /**
     * The delay is in seconds. Zero or less fetches at once without going through the handler, so
     * removeCallbacksAndMessages cannot cancel that call.
     */
    private fun fetchLearningForestHomeworkResultWithDelay(delay: Int) {
        if (delay > 0) {
            mHandler.postDelayed({ fetchLearningForestHomeworkResult() }, delay * 1000L)
        } else {
            fetchLearningForestHomeworkResult()
        }
    }

    private fun initBookContentPhotoList() {
        // The page listener is added only with the first adapter, so a single listener updates the
        // indicator on each page change.
        if (photoPagerAdapter == null) {
            photoPagerAdapter = BookContentPhotoPagerAdapter()
            binding.learningForestCheckVpPhotos.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    initPageIndicator()
                }
            })
            binding.learningForestCheckVpPhotos.adapter = photoPagerAdapter
        } else {
            photoPagerAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Shows the 1-based current page over the photo count. For example, the second of five photos
     * shows 2 and /5, and an empty list shows 1 and /0.
     */
    private fun initPageIndicator() {
        val count = homeworks.size
        val currentIndex = binding.learningForestCheckVpPhotos.currentItem + 1
        binding.learningForestCheckToolbarTvCurrentPhotoIndex.text = "$currentIndex"
        binding.learningForestCheckToolbarTvPhotoCount.text = "/$count"
    }

    /**
     * Main-looper handler for delayed polls; its pending messages are cleared when a graded result
     * arrives and in onDestroy.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * A step's center panel may appear only while that step has an unclaimed reward.
     */
    private fun needShowCenterDialogInStep1(): Boolean = step1Reward != null

    private fun needShowCenterDialogInStep2(): Boolean = step2Reward != null

    private fun needShowCenterDialogInStep3(): Boolean = step3Reward != null

    private fun needShowCenterDialogInStep4(): Boolean = step4Reward != null


    /**
     * Entry point once graded. After filling that step's center panel, it picks step 2 when there
     * are wrong questions to add (for example, toadd_cuoti 3) and step 4 when there are none (0 or
     * below).
     */
    private fun stepStart() {
        // Replaces the click handler of center panel 1 with an empty one.
        binding.learningForestCheckVDialogCenterDialog1.onClick {
        }
        if (wrongQuestionCount > 0) {
            initRewardType2()
            step2()
        } else {
            initRewardType4()
            step4()
        }
        binding.learningForestCheckToolbarTvTitle.text = "已批改"
    }

    /**
     * Creates the loading dialog once and reuses it, showing it again only if it is hidden, so
     * repeated calls don't stack dialogs.
     */
    private fun showLoading() {
        if (mLoading == null) {
            mLoading = DialogFactory.loading2().message("请稍候").show(this)
        }
        mLoading?.also {
            if (!it.isShowing) {
                it.show()
            }
        }
    }

    /**
     * Dismisses through DialogFactory while keeping the dialog object, so showLoading can reuse
     * it.
     */
    internal fun hideLoading() {
        DialogFactory.dismiss(mLoading)
    }

    /**
     * Shows loading, asks the server to add this homework's wrong questions, and moves to step 3
     * with the returned reward. A null response or reward still moves to step 3 but leaves center
     * panel 3 hidden.
     */
    private fun addWrongQuestion() {
        showLoading()
        HttpManagerNew.getInstance().httpService.addLearningForestQuestion(hid)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonSubscriber<AddQuestionReward>() {
                override fun success(result: AddQuestionReward?) {
                    step3Reward = result?.toget
                    initRewardType3()
                    step3()
                    hideLoading()
                }

                override fun error(e: Throwable) {
                    // On failure the screen stays on step 2, so the button can be tapped again.
                    ToastUtil.safelyToastCS("添加失败，请重试", false)
                    hideLoading()
                }
            })
    }

    /**
     * Sets the status bar alpha from the center panels: any one VISIBLE gives 0.6, otherwise 0.
     * Invisible and gone both count as hidden. It runs after each step change and each successful
     * claim.
     */
    private fun checkForShowOrHideTranslucentStatusBar() {
        val isShowingCenterDialog1 = binding.learningForestCheckVDialogCenterDialog1
        val isShowingCenterDialog2 = binding.learningForestCheckVDialogCenterDialog2
        val isShowingCenterDialog3 = binding.learningForestCheckVDialogCenterDialog3
        val isShowingCenterDialog4 = binding.learningForestCheckVDialogCenterDialog4
        if (isShowingCenterDialog1.isVisible || isShowingCenterDialog2.isVisible || isShowingCenterDialog3.isVisible || isShowingCenterDialog4.isVisible) {
            immersionBarWithShowingDialog()
            prevIsShowingDialogState = 1
            Logger.d("展示半透明状态栏")
        } else {
            normalImmersionBar()
            prevIsShowingDialogState = -1
            Logger.d("展示无透明状态栏")
        }
    }

    /**
     * Claims one reward by id and reports the outcome to callback. An error whose message contains
     * the already-claimed text is reported as success, so the panel still closes.
     */
    private fun commitReward(rewardId: String, callback: ((isSuccess: Boolean) -> Unit)) {
        HttpManagerNew.getInstance().httpService.getLearningForestHomeworkReward(rewardId)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonSubscriber<Any>() {
                override fun success(result: Any?) {
                    ToastUtil.safelyToastCS("领取成功", true)
                    callback.invoke(true)
                }

                override fun error(e: Throwable) {
                    // A missing message becomes empty, so the check falls through to the failure
                    // branch.
                    val errorMessage = ExceptionUtil.getMessageFromExceptionSafely(e) ?: ""
                    if (errorMessage.contains("奖励已领取")) {
                        ToastUtil.safelyToastCS("奖励已领取", false)
                        callback.invoke(true)
                    } else {
                        ToastUtil.safelyToastCS("领取失败$errorMessage", false)
                        callback.invoke(false)
                    }
                    hideLoading()
                }
            })
    }

    /**
     * Claims the first reward; with an empty id the tap does nothing. On success, panel 1 is
     * hidden, the reward is cleared and the status bar is updated.
     */
    private fun commitStep1Reward() {
        step1Reward?.let {
            if (it.id.isNotEmpty()) {
                fetchingStep1Reward = true
                commitReward(it.id) { isSuccess ->
                    if (isSuccess) {
                        binding.learningForestCheckVDialogCenterDialog1.gone()
                        step1Reward = null
                        checkForShowOrHideTranslucentStatusBar()
                    }
                    fetchingStep1Reward = true
                }
            }
        }
    }

    /**
     * Same claim flow for the step 2 panel; a failed claim leaves the panel open for another tap.
     */
    private fun commitStep2Reward() {
        step2Reward?.let {
            if (it.id.isNotEmpty()) {
                commitReward(it.id) { isSuccess ->
                    if (isSuccess) {
                        binding.learningForestCheckVDialogCenterDialog2.gone()
                        step2Reward = null
                        checkForShowOrHideTranslucentStatusBar()
                    }
                }
            }
        }
    }

    private fun commitStep3Reward() {
        step3Reward?.let {
            if (it.id.isNotEmpty()) {
                commitReward(it.id) { isSuccess ->
                    if (isSuccess) {
                        binding.learningForestCheckVDialogCenterDialog3.gone()
                        step3Reward = null
                        checkForShowOrHideTranslucentStatusBar()
                    }
                }
            }
        }
    }

    /**
     * Claiming the step 4 reward ends the no-wrong-question path, so a successful claim also
     * closes the screen.
     */
    private fun commitStep4Reward() {
        step4Reward?.let {
            if (it.id.isNotEmpty()) {
                commitReward(it.id) { isSuccess ->
                    if (isSuccess) {
                        binding.learningForestCheckVDialogCenterDialog4.gone()
                        step4Reward = null
                        checkForShowOrHideTranslucentStatusBar()
                        // 关闭当前界面
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Searching state while grading is pending. It shows bottom panel 1, plus center panel 1 if
     * that step has a reward and no claim has started. All other panels become invisible, then the
     * status bar and the searching animation are updated.
     */
    private fun step1() {
        // 对话面板
        binding.learningForestCheckVDialogBottomVDialog1.visible()
        if (needShowCenterDialogInStep1() && !fetchingStep1Reward) {
            binding.learningForestCheckVDialogCenterDialog1.visible()
        }
        binding.learningForestCheckVDialogBottomVDialog2.invisible()
        binding.learningForestCheckVDialogBottomVDialog3.invisible()
        binding.learningForestCheckVDialogBottomVDialog4.invisible()
        binding.learningForestCheckVDialogCenterDialog2.invisible()
        binding.learningForestCheckVDialogCenterDialog3.invisible()
        binding.learningForestCheckVDialogCenterDialog4.invisible()
        // 状态栏面板
        checkForShowOrHideTranslucentStatusBar()
        // 动画
        runSearchingAnimation()
    }

    /**
     * Wrong questions found: shows panel 2, stops the searching animation and sound from step 1,
     * and starts the wrong-question animation.
     */
    private fun step2() {
        // 对话面板
        binding.learningForestCheckVDialogBottomVDialog2.visible()
        if (needShowCenterDialogInStep2()) {
            binding.learningForestCheckVDialogCenterDialog2.visible()
        }
        binding.learningForestCheckVDialogBottomVDialog1.invisible()
        binding.learningForestCheckVDialogBottomVDialog3.invisible()
        binding.learningForestCheckVDialogBottomVDialog4.invisible()
        binding.learningForestCheckVDialogCenterDialog1.invisible()
        binding.learningForestCheckVDialogCenterDialog3.invisible()
        binding.learningForestCheckVDialogCenterDialog4.invisible()
        // 状态栏面板
        checkForShowOrHideTranslucentStatusBar()
        // 动画
        stopSearchingAnimation()
        runHasWrongQuestionAnimation()
    }

    /**
     * After wrong questions were added: shows panel 3, stopping the step 2 animation and sound
     * first.
     */
    private fun step3() {
        // 对话面板
        binding.learningForestCheckVDialogBottomVDialog3.visible()
        if (needShowCenterDialogInStep3()) {
            binding.learningForestCheckVDialogCenterDialog3.visible()
        }
        binding.learningForestCheckVDialogBottomVDialog1.invisible()
        binding.learningForestCheckVDialogBottomVDialog2.invisible()
        binding.learningForestCheckVDialogBottomVDialog4.invisible()
        binding.learningForestCheckVDialogCenterDialog1.invisible()
        binding.learningForestCheckVDialogCenterDialog2.invisible()
        binding.learningForestCheckVDialogCenterDialog4.invisible()
        // 状态栏面板
        checkForShowOrHideTranslucentStatusBar()
        // 动画
        stopHasWrongQuestionAnimation()
        runWrongQuestionAddedAnimation()
    }

    /**
     * No wrong questions: shows panel 4. Stopping the searching animation covers the direct jump
     * from step 1.
     */
    private fun step4() {
        // 对话面板
        binding.learningForestCheckVDialogBottomVDialog4.visible()
        if (needShowCenterDialogInStep4()) {
            binding.learningForestCheckVDialogCenterDialog4.visible()
        }
        binding.learningForestCheckVDialogBottomVDialog1.invisible()
        binding.learningForestCheckVDialogBottomVDialog2.invisible()
        binding.learningForestCheckVDialogBottomVDialog3.invisible()
        binding.learningForestCheckVDialogCenterDialog1.invisible()
        binding.learningForestCheckVDialogCenterDialog2.invisible()
        binding.learningForestCheckVDialogCenterDialog3.invisible()
        // 状态栏面板
        checkForShowOrHideTranslucentStatusBar()
        // 动画
        stopSearchingAnimation()
        runNoWrongQuestionAnimation()
    }

    /**
     * Releases audio, cancels animations and clears the handler, so no delayed poll fires after
     * the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        mImmersionBar = null
        AudioManager.releaseAll()
        stopNoWrongQuestionAnimation()
        stopWrongQuestionAddedAnimation()
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Lets the searching sound play only on the first animation start, since step1 may run once
     * per poll.
     */
    internal var isSearchingAnimationStart = false
    private fun runSearchingAnimation() {
        binding.learningForestCheckVDialogBottomVDialog1.post {
            // Removes earlier listeners because this runs on every pending poll; without it, each
            // poll would add another listener.
            binding.learningForestCheckVDialogBottomVDialog1Lav.removeAllAnimatorListeners()
            binding.learningForestCheckVDialogBottomVDialog1Lav.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    Logger.d("runSearchingAnimation.onAnimationStart")
                    super.onAnimationStart(animation)
                    if (!isSearchingAnimationStart) {
                        AudioManager.playSearchingAudio()
                        isSearchingAnimationStart = true
                    }
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    Logger.d("runSearchingAnimation.onAnimationEnd")
                }

                // Cancelling the animation also stops the sound, which is how
                // stopSearchingAnimation silences step 1.
                override fun onAnimationCancel(animation: Animator) {
                    Logger.d("runSearchingAnimation.onAnimationCancel")
                    super.onAnimationCancel(animation)
                    AudioManager.stopPlaying()
                }
            })
            // Loads the searching Lottie file and marks this view as the one paused and resumed
            // with the activity.
            binding.learningForestCheckVDialogBottomVDialog1Lav.setAnimation("lottie_learning_forest_search.json")
            currentAnimationView = binding.learningForestCheckVDialogBottomVDialog1Lav
        }
    }

    /**
     * Cancels the view only while it is animating, and stops any playing sound either way.
     */
    private fun stopSearchingAnimation() {
        if (binding.learningForestCheckVDialogBottomVDialog1Lav.isAnimating) {
            binding.learningForestCheckVDialogBottomVDialog1Lav.cancelAnimation()
        }
        AudioManager.stopPlaying()
    }

    internal var isHasWrongQuestionAnimationStart = false
    /**
     * Runs inside a post on panel 2 so the Lottie view is laid out before the file is set. The
     * view is recorded for stopping and for pause and resume.
     */
    private fun runHasWrongQuestionAnimation() {
        Logger.d("runHasWrongQuestionAnimation")
        binding.learningForestCheckVDialogBottomVDialog2.post {
            Logger.d("runHasWrongQuestionAnimation post")
            binding.learningForestCheckVDialogBottomVDialog2Lav.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    Logger.d("runHasWrongQuestionAnimation.onAnimationStart")
                    super.onAnimationStart(animation)
                    if (!isHasWrongQuestionAnimationStart) {// 只播放一次
                        AudioManager.playHasWrongQuestionAudio()
                        isHasWrongQuestionAnimationStart = true
                    }
                }
            })

            binding.learningForestCheckVDialogBottomVDialog2Lav.setAnimation("lottie_learning_forest_pigai_finish_with_wrong_question.json")
            hasWrongQuestionAnimation = binding.learningForestCheckVDialogBottomVDialog2Lav
            currentAnimationView = binding.learningForestCheckVDialogBottomVDialog2Lav
        }
    }

    /**
     * The field is set inside runHasWrongQuestionAnimation's post, so until that runs this only
     * stops the sound.
     */
    private fun stopHasWrongQuestionAnimation() {
        hasWrongQuestionAnimation?.let {
            if (it.isAnimating) {
                it.cancelAnimation()
            }
        }
        AudioManager.stopPlaying()
    }

    internal var isNoWrongQuestionAnimationStart = false
    /**
     * Same pattern for step 4: a post on its panel, a first-start-only sound, and the view
     * recorded for onDestroy and for pause and resume.
     */
    private fun runNoWrongQuestionAnimation() {
        binding.learningForestCheckVDialogBottomVDialog4.post {
            binding.learningForestCheckVDialogBottomVDialog4Lav.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    if (!isNoWrongQuestionAnimationStart)// 只播放一次
                    {
                        AudioManager.playNoWrongQuestionAudio()
                        isNoWrongQuestionAnimationStart = true
                    }
                }
            })
            binding.learningForestCheckVDialogBottomVDialog4Lav.setAnimation("lottie_learning_forest_pigai_finish_with_no_wrong_question.json")
            noWrongQuestionAnimation = binding.learningForestCheckVDialogBottomVDialog4Lav
            currentAnimationView = binding.learningForestCheckVDialogBottomVDialog4Lav
        }
    }

    /**
     * Back is ignored. The screen is left through the toolbar back button, the wrong-question-list
     * button, or a successful step 4 claim.
     */
    override fun onBackPressed() {
        // 不响应返回
    }

    private fun stopNoWrongQuestionAnimation() {
        noWrongQuestionAnimation?.let {
            if (it.isAnimating) {
                it.cancelAnimation()
            }
        }
    }

    internal var isWrongQuestionAddedAnimationStart = false
    /**
     * Logs the step 3 view's measured size after layout, then loads the add-question file with a
     * first-start-only sound.
     */
    private fun runWrongQuestionAddedAnimation() {
        binding.learningForestCheckVDialogBottomVDialog3.post {
            Logger.d("Animation3View.width=${binding.learningForestCheckVDialogBottomVDialog3Lav.measuredWidth}")
            Logger.d("Animation3View.height=${binding.learningForestCheckVDialogBottomVDialog3Lav.measuredHeight}")
            binding.learningForestCheckVDialogBottomVDialog3Lav.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    if (!isWrongQuestionAddedAnimationStart)// 只播放一次
                    {
                        AudioManager.playAddQuestionAudio()
                        isWrongQuestionAddedAnimationStart = true
                    }
                }
            })
            binding.learningForestCheckVDialogBottomVDialog3Lav.apply {
                setAnimation("lottie_learning_forest_add_question.json")
            }
            wrongQuestionAddedAnimation = binding.learningForestCheckVDialogBottomVDialog3Lav
            currentAnimationView = binding.learningForestCheckVDialogBottomVDialog3Lav
        }
    }

    private fun stopWrongQuestionAddedAnimation() {
        wrongQuestionAddedAnimation?.let {
            if (it.isAnimating) {
                it.cancelAnimation()
            }
        }
    }

    /**
     * Builds one page per homeworks item. Each page loads item.img with Glide and hides its
     * progress view when loading ends, whether it succeeded or failed.
     */
    inner class BookContentPhotoPagerAdapter : PagerAdapter() {

        override fun getCount(): Int = homeworks.size

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // instantiateItem returns the page view itself as the key, so identity comparison
            // finds the page.
            return view === `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val itemView = LayoutInflater.from(container.context).inflate(R.layout.item_vp_learning_forest_check, container, false)
            val photoView = itemView.findViewById<ImageView>(R.id.item_vp_learning_forest_check_iv_photo)
            val vLoading = itemView.findViewById<View>(R.id.item_vp_learning_forest_check_pb)
            val item = homeworks[position]
            Glide.with(photoView)
                .load(item.img)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        vLoading.invisible()
                        // Returning false lets Glide carry on with its own handling of the target.
                        return false
                    }

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        vLoading.invisible()
                        return false
                    }
                })
                .into(photoView)
            container.addView(itemView)
            return itemView
        }

        override fun getItemPosition(`object`: Any): Int {
            // POSITION_NONE makes the pager destroy and rebuild its pages on notifyDataSetChanged,
            // so replacing homeworks updates the images.
            return POSITION_NONE
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

    }

    /**
     * Pauses the sound and the current step's animation while the screen is not in front.
     */
    override fun onPause() {
        super.onPause()
        AudioManager.pause()
        currentAnimationView?.also {
            if (it.isAnimating) {
                it.pauseAnimation()
            }
        }
    }

    /**
     * Resumes them; resumeAnimation is called only when the view is not already animating.
     */
    override fun onResume() {
        super.onResume()
        AudioManager.resume()
        currentAnimationView?.also {
            if (!it.isAnimating) {
                it.resumeAnimation()
            }
        }
    }
}
