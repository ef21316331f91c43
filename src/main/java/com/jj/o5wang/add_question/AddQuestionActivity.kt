/*
 * Lets a user pick wrong questions on the photos of one checked homework and save them as a JSON
 * list of boxes. On open it either uses data already placed in the companion's sHomeworks, or
 * fetches the homework by hid and polls until no image has status 3; each fetch result is stored
 * in sHomeworks and initExtras runs again. initExtras feeds QuestionImageView3's static question
 * lists from boxes that carry an incorrect_id, fills the pager list, picks a display type per
 * image (0 original, 1 removed, 2 match) and wires the buttons. QuestionAdapter downloads each
 * page's image to a file, then decodes it into that page's view. Edited box lists arrive through
 * OnQuestionRectsChangedEvent, and commitV2 sends both selected and unselected boxes to be saved,
 * while onDestroy clears the companion fields and calls the reset of QuestionImageView3 and
 * EditQuestionView.
 */
package com.jj.o5wang.add_question

import android.animation.Animator
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.gyf.immersionbar.ImmersionBar
import com.jj.common.help.RemainTimeHelper
import com.jj.common.utils.Coroutines
import com.jj.common.utils.EventBusHelper
import com.jj.common.utils.GSON
import com.jj.common.utils.Logger
import com.jj.common.utils.destroyed
import com.jj.common.utils.globalPostDelayed
import com.jj.common.utils.invisible
import com.jj.common.utils.json
import com.jj.common.utils.newHeight
import com.jj.common.utils.onClick
import com.jj.common.utils.px
import com.jj.common.utils.screenInfo
import com.jj.common.utils.screenWidth
import com.jj.common.utils.toastCError
import com.jj.common.utils.toastCSuccess
import com.jj.common.utils.visible
import com.jj.common.widget.dialog.DialogFactory
import com.jj.o5wang.add_question.widget.EditQuestionView
import com.jj.o5wang.add_question.widget.QuestionImageView3
import com.jj.o5wang.app.App
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.classroom.ui.WrongQuestionDetailActivity
import com.jj.o5wang.classroom.ui.WrongQuestionListActivity
import com.jj.o5wang.common.ErrorLayout
import com.jj.o5wang.ev.AddQuestionEvent
import com.jj.o5wang.ev.CloseActivityEvent
import com.jj.o5wang.ev.OnHomeworkUploadedEvent
import com.jj.o5wang.ev.OnHomeworkUploadedEvent2
import com.jj.o5wang.ev.OnQuestionRectsChangedEvent
import com.jj.o5wang.ev.OnWrongQuestionChangedEvent
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangAddQuestionBinding
import net.pellazo.base.utils.gone
import net.pellazo.base.utils.isInvisible
import net.pellazo.base.utils.isVisible
import net.pellazo.base.utils.msg
import net.pellazo.compat.photoSize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream

/**
 * Screen state lives in three places: the companion fields shared with other screens, the instance
 * fields below, and the static question lists of QuestionImageView3. The helper methods read the
 * pager's current item rather than keeping their own copy of the page index.
 */
class AddQuestionActivity : BaseActivity<ActivityO5wangAddQuestionBinding>() {
    companion object {
        /**
         * When this is null as initExtras starts, the screen loads by the intent's hid. Otherwise
         * it builds its pages straight from this object. onHomeworkCheckFinished sets it and
         * onDestroy clears it.
         */
        var sHomeworks: WrongQuestionInfos? = null
        /**
         * Passed in OnHomeworkUploadedEvent2 each time a fetch shows the checking is over.
         */
        var sStudentId: String = ""
        /**
         * These student fields go into the extras for WrongQuestionListActivity, and student_name
         * also sets the toolbar title. subject_id is sent as an Int, so non-numeric text becomes
         * 0.
         */
        var student_id: String = ""
        var student_name: String = ""
        var class_id: String = ""
        var subject_id: String = ""
        var task_type: String = ""
        /**
         * Both reset methods empty these two collections; this class does nothing else with them.
         */
        var imgs = mutableListOf<String>()
        var uploadImgs = mutableMapOf<String, String>()
        /**
         * A zero or negative id returns at once; any positive id is passed to
         * CancelSaveHomeworkTask.
         */
        fun cancelHomework(hid: Long) {
            if (hid <= 0L) return
            CancelSaveHomeworkTask(hid)
        }

        /**
         * Clears every pending-upload field, student and class details included.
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
        }

        /**
         * Clears only the homework data and image collections and keeps the student, class,
         * subject and task_type fields; onDestroy uses this lighter reset.
         */
        fun resetPendingUploadInfo() {
            sHomeworks = null
            imgs.clear()
            uploadImgs.clear()
        }

    }

    override fun viewBind(layoutInflater: LayoutInflater): ActivityO5wangAddQuestionBinding {
        return ActivityO5wangAddQuestionBinding.inflate(layoutInflater)
    }

    /**
     * While false, back presses go through the question-changed check in onBackPressed before the
     * screen may close.
     */
    private var isCommited = false
    /**
     * Layout codes: 0 is the normal bottom bar and 1 is the montage bar. showNormalQuestionLayout
     * and showMontageQuestionLayout move the old current value into prev before they write the new
     * one.
     */
    private var prevShowLayoutType = 0
    private var currentShowLayoutType = 0
    private var prevQuestionInfoHash = 0
    /**
     * Created by initQuestions. Until then the tab, montage and commit handlers return early, and
     * the montage switch's touch listener shows a wait notice.
     */
    var questionAdapter: QuestionAdapter? = null


    /**
     * The index is shown 1-based: position 0 with three images reads "1" and "/3".
     */
    private fun initQuestionIndicator(position: Int) {
        binding.addQuestionToolbarTvQuestionIndex.text = "${position + 1}"
        binding.addQuestionToolbarTvQuestionCount.text = "/${this.homeworks.size}"
    }

    //====正在处理的参数==========================================================================================
    private var skipSwitchMontageChange = false
    /**
     * Set true when the screen has to fetch by hid. Set false once a fetch reports an overall
     * status that means checking is over.
     */
    private var currentIsInCheckingHomework = false
    /**
     * Homework id from the intent. It drives the first fetch and every poll, and it is sent as the
     * "hid" field when saving.
     */
    var hid: Long = 0
    // 是否再作业批改界面收到了点击
    var from_homework_check = false
    /**
     * Image id whose page should open first; -1 means none. initQuestions sets it to 0 after it
     * schedules the jump.
     */
    private var defaultImgId: Long = -1L
    /**
     * When non-empty, init plays the scanning animation over this file and the first fetch shows
     * no loading dialog.
     */
    private var animationPhotoFile = ""
    /**
     * Filled from the "disable_delete_homework" extra.
     */
    private var fromStudentHomePage: Boolean = false
    /**
     * Holds the same object as sHomeworks at the moment initExtras built the pages.
     */
    private var homeworksResp: WrongQuestionInfos? = null
    /**
     * Backing list of the pager, one entry per homework image in server order. Positions in this
     * list are the pager positions.
     */
    private val homeworks: MutableList<WrongQuestionInfo> = mutableListOf()
    /**
     * Fallback polling interval in seconds, from the intent. It is used when the server's waitfor
     * is not positive.
     */
    private var waitfor: Int = 0
    /**
     * Counts scheduled polls; it is only logged.
     */
    private var checkCount: Int = 0
    /**
     * Seconds that pendingCheckHomework waits before the next fetch. The first fetch whose status
     * is not 1 or 2 sets it.
     */
    private var currentDelayTime: Int = -1
    /**
     * Image id → whether that image's status was 1 or 2 when last seen. It stays empty when the
     * screen opened with preloaded data, and checkCurrentHomeworkState then treats every page as
     * processed.
     */
    private var homeworkCheckStates = mutableMapOf<Long, Boolean>()

    // 作业是否已经完成
    var taskFinished: Boolean = false

    // 作业回调是否发生了改变
    var taskChanged = false

    // 后台执行等待单次检查批改结果的任务
    private var pendingCheckStudentHomeworkJob: Job? = null

    /**
     * A negative position means the pager's current item. The result is true only for a positive
     * image id whose entry in photoShowingTypesV2 is 0, so a page with no entry answers false here
     * and in the two sister checks below.
     */
    private fun currentIsShowingOriginPhotoV2(position: Int = -1): Boolean {
        val id = homeworks.getOrNull(if (position < 0) binding.addQuestionVp.currentItem else position)?.id ?: 0L
        return id > 0L && photoShowingTypesV2.containsKey(id) && (photoShowingTypesV2[id] ?: 0) == 0
    }

    /**
     * Same lookup as the original-photo check, but matches display type 1.
     */
    private fun currentIsShowingRemovedPhotoV2(position: Int = -1): Boolean {
        val id = homeworks.getOrNull(if (position < 0) binding.addQuestionVp.currentItem else position)?.id ?: 0L
        return id > 0L && photoShowingTypesV2.containsKey(id) && (photoShowingTypesV2[id] ?: 0) == 1
    }


    /**
     * Same lookup, matching display type 2.
     */
    private fun currentIsShowingMatchPhotoV2(position: Int = -1): Boolean {
        val id = homeworks.getOrNull(if (position < 0) binding.addQuestionVp.currentItem else position)?.id ?: 0L
        return id > 0L && photoShowingTypesV2.containsKey(id) && (photoShowingTypesV2[id] ?: 0) == 2
    }

    // 当前正在显示的图片类型:0原图，1去手写（优化），2对比匹配
    private fun currentShowingPhotoType(): Int {
        // Returns -1 when the current page has no valid id or no entry in photoShowingTypesV2.
        val current = binding.addQuestionVp.currentItem
        val currenHomework = homeworks.getOrNull(current)
        val id = currenHomework?.id ?: 0L
        if (id > 0L && photoShowingTypesV2.containsKey(id)) {
            return photoShowingTypesV2[id] ?: 0
        }
        return -1
    }

    /**
     * Image id → display type. initExtras fills it from what each image offers; the three tab
     * buttons and updateHomeworks change it later.
     */
    private val photoShowingTypesV2 = mutableMapOf<Long, Int>()

    /**
     * Text colour of the selected tab. The unselected tabs use normalTextColor and have no
     * background.
     */
    private val selectedTextColor = android.graphics.Color.WHITE
    private val normalTextColor = android.graphics.Color.parseColor("#FF8E93A3")

    // 初始化当前正在展示的图片类型状态
    private fun initShowingPhotoTypeState(position: Int) {
        // Highlights the tab that matches the page's display type and resets the other two; a page
        // with no known type leaves all three unselected. Afterwards it sets the match tab's
        // visibility and the montage and bottom bars.
        if (currentIsShowingOriginPhotoV2(position)) {
            binding.addQuestionTvShowOriginalPhoto.setTextColor(selectedTextColor)
            binding.addQuestionTvShowOriginalPhoto.setBackgroundResource(R.drawable.o5wang_shape_homework_detail2_know_state_item_selected_bg)
            binding.addQuestionTvShowOptPhoto.setTextColor(normalTextColor)
            binding.addQuestionTvShowOptPhoto.background = null
            binding.addQuestionTvShowMatchPhoto.setTextColor(normalTextColor)
            binding.addQuestionTvShowMatchPhoto.background = null
        } else if (currentIsShowingRemovedPhotoV2(position)) {
            binding.addQuestionTvShowOptPhoto.setTextColor(selectedTextColor)
            binding.addQuestionTvShowOptPhoto.setBackgroundResource(R.drawable.o5wang_shape_homework_detail2_know_state_item_selected_bg)
            binding.addQuestionTvShowOriginalPhoto.setTextColor(normalTextColor)
            binding.addQuestionTvShowOriginalPhoto.background = null
            binding.addQuestionTvShowMatchPhoto.setTextColor(normalTextColor)
            binding.addQuestionTvShowMatchPhoto.background = null
        } else if (currentIsShowingMatchPhotoV2(position)) {
            binding.addQuestionTvShowMatchPhoto.setTextColor(selectedTextColor)
            binding.addQuestionTvShowMatchPhoto.setBackgroundResource(R.drawable.o5wang_shape_homework_detail2_know_state_item_selected_bg)
            binding.addQuestionTvShowOptPhoto.setTextColor(normalTextColor)
            binding.addQuestionTvShowOptPhoto.background = null
            binding.addQuestionTvShowOriginalPhoto.setTextColor(normalTextColor)
            binding.addQuestionTvShowOriginalPhoto.background = null
        } else {
            // 都没有
            binding.addQuestionTvShowOriginalPhoto.setTextColor(normalTextColor)
            binding.addQuestionTvShowOriginalPhoto.background = null
            binding.addQuestionTvShowOptPhoto.setTextColor(normalTextColor)
            binding.addQuestionTvShowOptPhoto.background = null
            binding.addQuestionTvShowMatchPhoto.setTextColor(normalTextColor)
            binding.addQuestionTvShowMatchPhoto.background = null
        }
        // The match tab shows whenever the image has an img_match URL, whatever type is on screen.
        // Without one the tab is gone.
        val homework = homeworks.getOrNull(if (position < 0) binding.addQuestionVp.currentItem else position)
        if (homework != null && homework.img_match.length > 0) {
            binding.addQuestionTvShowMatchPhoto.visible()
        } else {
            binding.addQuestionTvShowMatchPhoto.gone()
        }
        // On the original photo, the montage controls and bottom bar are hidden but keep their
        // space. Every other type shows them, and the notice bar is switched only according to its
        // current visibility.
        if (currentIsShowingOriginPhotoV2(position)) {
            binding.addQuestionVMontageRoot.invisible()
            binding.addQuestionVBottom.invisible()
            if (binding.addQuestionVNotice.isVisible()) {
                binding.addQuestionVNotice.invisible()
            }
        } else {
            binding.addQuestionVMontageRoot.visible()
            binding.addQuestionVBottom.visible()
            if (binding.addQuestionVNotice.isInvisible()) {
                binding.addQuestionVNotice.visible()
            }
        }
    }


    /**
     * 检查当前学生作业批改状态 ,当前是第几张
     */
    private fun checkCurrentHomeworkState(position: Int) {
        // An empty state map means no fetch by hid took place, so the page counts as processed.
        if (homeworkCheckStates.isEmpty()) {
            onCurrentHomeworkProcessed()
            return
        }
        val currentHomework = homeworks.getOrNull(position) ?: return
        val checkState = homeworkCheckStates[currentHomework.id]
        // An image id the map doesn't know leaves the notice and the optimized tab as they are. A
        // false entry shows the waiting text and hides the optimized tab.
        checkState?.let { status ->
            if (homeworkCheckStates[currentHomework.id] == true) {
                onCurrentHomeworkProcessed()
                binding.addQuestionTvShowOptPhoto.visible()
            } else {
                onCurrentHomeworkInProcessing()
                binding.addQuestionTvShowOptPhoto.gone()
            }
        }
    }


    // 判断当前批改作业的状态3-处理中，1-已完成
    private fun isCurrentHomeworkProcessed(): Boolean {
        // Statuses 1 and 2 count as processed. A pager position with no image returns false, which
        // blocks the optimized and match tabs and addQuestion.
        val current = binding.addQuestionVp.currentItem
        val currentHomework = homeworks.getOrNull(current) ?: return false
        val status = currentHomework.status
        return status in 1..2
    }


    //当前作业正在处理中
    private fun onCurrentHomeworkInProcessing() {
        binding.addQuestionTvNotice.text = "当前页作业正在处理中,请等待"
    }

    // 是否所有作业都已处理完毕
    private fun isAllHomeworkProcessed(): Boolean {
        // Only status 3 counts as pending, so an empty list and any other status value pass as
        // processed.
        Logger.d("isAllHomeworkProcessed:" + homeworks.map { it.status }.joinToString(","))
        return homeworks.none { it.status == 3 }
    }

    /**
     * Called after each fetch. While any image is still pending, the commit button is disabled and
     * the montage bar, start-mark button and optimized tab are hidden.
     */
    private fun checkAllHomeworkProcessed() {
        if (isAllHomeworkProcessed()) {
            binding.addQuestionVMontageRoot.visible()
            binding.addQuestionTvCommit.isEnabled = true
            binding.addQuestionVStartMark.visible()
            binding.addQuestionTvShowOptPhoto.visible()
        } else {
            binding.addQuestionVMontageRoot.invisible()
            //当前作业正在处理中
            binding.addQuestionTvCommit.isEnabled = false
            binding.addQuestionVStartMark.gone()
            binding.addQuestionTvShowOptPhoto.gone()
        }
    }

    /**
     * White status and navigation bars with dark status icons, with the content fitted inside the
     * system windows.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.pure_white)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.pure_white)
            .fitsSystemWindows(true)
            .init()
    }

    /**
     * Notice text shown when the current page is processed.
     */
    private fun onCurrentHomeworkProcessed() {
        binding.addQuestionTvNotice.text = "请选择下方错题，点击“+”加入错题整理！"
    }

    /**
     * Runs twice on the fetch path. The first call, with sHomeworks null, reads the ids and starts
     * the fetch. The second call comes from onHomeworkCheckFinished once sHomeworks is set and
     * builds the screen. Until that second call no button handlers are set.
     */
    private fun initExtras() {
        if (sHomeworks == null) {
            hid = intent.getLongExtra("hid", 0L)
            defaultImgId = intent.getLongExtra("imgId", -1L)
            waitfor = intent.getIntExtra("waitfor", 0)
            // Without a valid hid the screen only shows an error toast and loads nothing.
            if (hid <= 0L) {
                toastCError("数据异常，请重新打开当前页面")
                return
            }
            // The return below leaves the rest of setup to the second call that follows the fetch.
            currentIsInCheckingHomework = true
            fetchHomeworkDetailInfoFirstTime(hid)
            return
        }
        // Despite its name, this map groups removed-photo boxes by their incorrect_id. The loop
        // first writes each image's id into its boxes so that later passes know which image a box
        // belongs to.
        val noIdQuestions = mutableMapOf<String, MutableList<HomeworkQuestionRect>>()
        sHomeworks?.imgs?.forEach { img ->
            img.img_removed_rects.forEach { question ->
                question.imgId = img.id
            }
        }
        // Boxes whose incorrect_id is empty or "0" are left out here, so they start unselected.
        sHomeworks?.imgs?.forEach { img ->
            img.img_removed_rects.forEach { question ->
                if (question.incorrect_id.length > 0 && question.incorrect_id != "0") {
                    noIdQuestions.getOrPut(question.incorrect_id) { mutableListOf() }.add(question)
                }
            }
        }
        // Boxes sharing one incorrect_id form a montage. If id "7" sits on images A and B, both
        // boxes go through addMontageQuestion and a single finishMontage call closes the group; a
        // lone box goes through addQuestion.
        for ((incorrectId, rects) in noIdQuestions) {
            if (rects.size > 1) {
                rects.forEach { rect ->
                    QuestionImageView3.addMontageQuestion(
                        QuestionImageView3.AnnotationBox(
                            rect.incorrect_id, rect.id, rect.imgId, rect.toRectF(),
                        )
                    )
                }
                // Called once per group, after all of that group's boxes are added.
                QuestionImageView3.finishMontage()
            } else if (rects.size == 1) {
                val rect = rects.first()
                QuestionImageView3.addQuestion(
                    QuestionImageView3.AnnotationBox(
                        rect.incorrect_id, rect.id, rect.imgId, rect.toRectF(),
                    )
                )
            }
        }

        // Repeats the grouping for the match-photo boxes. Every QuestionImageView3 call here takes
        // the extra argument 2.
        val noIdQuestions2 = mutableMapOf<String, MutableList<HomeworkQuestionRect>>()
        sHomeworks?.imgs?.forEach { img ->
            img.img_match_rects.forEach { question ->
                question.imgId = img.id
            }
        }
        sHomeworks?.imgs?.forEach { img ->
            img.img_match_rects.forEach { question ->
                if (question.incorrect_id.length > 0 && question.incorrect_id != "0") {
                    noIdQuestions2.getOrPut(question.incorrect_id) { mutableListOf() }.add(question)
                }
            }
        }
        // Same montage-or-single rule as for the removed boxes, with 2 passed to each call.
        for ((incorrectId, rects) in noIdQuestions2) {
            if (rects.size > 1) {
                rects.forEach { rect ->
                    QuestionImageView3.addMontageQuestion(
                        QuestionImageView3.AnnotationBox(
                            rect.incorrect_id, rect.id, rect.imgId, rect.toRectF(),
                        ), 2
                    )
                }
                QuestionImageView3.finishMontage(2)
            } else if (rects.size == 1) {
                val rect = rects.first()
                QuestionImageView3.addQuestion(
                    QuestionImageView3.AnnotationBox(
                        rect.incorrect_id, rect.id, rect.imgId, rect.toRectF(),
                    ), 2
                )
            }
        }

        // from_homework_check stops the save from sending OnHomeworkUploadedEvent.
        from_homework_check =
            intent.getBooleanExtra("from_homework_check", false)
        fromStudentHomePage =
            intent.getBooleanExtra("disable_delete_homework", false)
        val initPhotoShowingType = intent.getIntExtra("photo_showing_type", 2)
        homeworksResp = sHomeworks
        homeworks.clear()
        photoShowingTypesV2.clear()
        // The starting type prefers match, then removed, then original: an image with both URLs
        // starts on 2, one with only img_removed starts on 1, and one with neither starts on 0.
        homeworksResp?.imgs?.forEach {
            homeworks.add(it)
            when {
                it.img_match.length > 0 -> photoShowingTypesV2[it.id] = 2
                it.img_removed.length > 0 -> photoShowingTypesV2[it.id] = 1
                else -> photoShowingTypesV2[it.id] = 0
            }
        }
        // The first back icon asks before closing when questions have changed. The second one
        // closes at once.
        binding.addQuestionToolbarIvBack.onClick {
            showBackDialog()
        }
        binding.addQuestionToolbarIvBack2.onClick {
            finish()
        }
        // Page 0 is shown first, so its indicator, tabs and processed state are set up here.
        initQuestionIndicator(0)
        initShowingPhotoTypeState(0)
        checkCurrentHomeworkState(0)
        // Does nothing if the page already shows the original or a montage is in progress on the
        // current page. Otherwise it reloads the page and stores type 0 for the image.
        binding.addQuestionTvShowOriginalPhoto.onClick {
            if (currentIsShowingOriginPhotoV2()) {
                return@onClick
            }
            if (questionAdapter == null) {
                return@onClick
            }
            // currentPosition() makes a new Lazy on each call, so .value reads the pager's item at
            // this moment.
            if (questionAdapter?.currentIsMontage(currentPosition().value) == true) {
                toastCError("正在拼接中")
                return@onClick
            }
            questionAdapter?.showOriginPhoto(binding.addQuestionVp.currentItem)
            val current = binding.addQuestionVp.currentItem
            val currenHomework = homeworks.getOrNull(current)
            val currentId = currenHomework?.id ?: 0L
            if (currentId > 0L) {
                photoShowingTypesV2[currentId] = 0
            }
            initShowingPhotoTypeState(current)
        }
        // Needs the current image to be processed. showOptimizedPhoto shows the fetching overlay
        // instead of a photo while img_removed is still empty.
        binding.addQuestionTvShowOptPhoto.onClick {
            if (currentIsShowingRemovedPhotoV2()) {
                return@onClick
            }
            if (!isCurrentHomeworkProcessed()) {
                toastCError("数据异常或作业正在处理中,请稍后再试")
                return@onClick
            }
            if (questionAdapter == null) {
                return@onClick
            }
            if (questionAdapter?.currentIsMontage(currentPosition().value) == true) {
                toastCError("正在拼接中")
                return@onClick
            }
            questionAdapter?.showOptimizedPhoto(binding.addQuestionVp.currentItem)
            val current = binding.addQuestionVp.currentItem
            val currenHomework = homeworks.getOrNull(current)
            val currentId = currenHomework?.id ?: 0L
            if (currentId > 0L) {
                photoShowingTypesV2[currentId] = 1
            }

            // With no removed-photo URL yet, the box data is fetched. The result reloads the page
            // if it is still on screen.
            if (currenHomework != null && currenHomework.img_removed.length == 0) {
                fetchRemovedImgInfos(current, currenHomework)
            }
            initShowingPhotoTypeState(current)
        }
        // Same checks as the optimized tab, without the fetch, and it stores type 2.
        binding.addQuestionTvShowMatchPhoto.onClick {
            if (currentIsShowingMatchPhotoV2()) {
                return@onClick
            }
            if (!isCurrentHomeworkProcessed()) {
                toastCError("数据异常或作业正在处理中,请稍后再试")
                return@onClick
            }
            if (questionAdapter == null) {
                return@onClick
            }
            if (questionAdapter?.currentIsMontage(currentPosition().value) == true) {
                toastCError("正在拼接中")
                return@onClick
            }
            questionAdapter?.showMatchPhoto(binding.addQuestionVp.currentItem)
            val current = binding.addQuestionVp.currentItem
            val currenHomework = homeworks.getOrNull(current)
            val currentId = currenHomework?.id ?: 0L
            if (currentId > 0L) {
                photoShowingTypesV2[currentId] = 2
            }
            initShowingPhotoTypeState(current)
        }
        initNoticeLayout()
        initMontageQuestionLayout()
        // Saving always goes through commitV2.
        binding.addQuestionTvCommit.onClick {
            commit()
        }
        // Both start-mark buttons open the question editor for the current page.
        binding.addQuestionVStartMark2.onClick {
            addQuestion()
        }
        binding.addQuestionVStartMark.onClick {
            addQuestion()
        }
        binding.addQuestionVRoot2.onClick {}
        // Opens the wrong-question list for the same student and subject and closes this screen.
        binding.addQuestionTvToWrongQuestionPage.onClick {
            val intent = Intent(this, WrongQuestionListActivity::class.java)
            intent.putExtra("student_id", student_id)
            intent.putExtra("student_name", student_name)
            intent.putExtra("subject_id", subject_id.toIntOrNull() ?: 0)
            startActivity(intent)
            finish()
        }
        // Sends AddQuestionEvent and then closes this screen.
        binding.addQuestionTvAddNewQuestion.onClick {
            EventBusHelper.send(AddQuestionEvent())
            finish()
        }
        // Needs the homeworks list and defaultImgId that the lines above have filled in.
        initQuestions()
        onTaskFinishStateChanged()
        // An empty student_name gives a title without the student's name.
        if (student_name.isNotEmpty()) {
            binding.addQuestionToolbarTvTitle.text = "${student_name}的错题整理"
        } else {
            binding.addQuestionToolbarTvTitle.text = "错题整理"
        }
        initTaskState()
        // Unlike the list link above, this button opens the list and leaves this screen open.
        binding.addQuestionTvTakePhoto.onClick {
            val intent = Intent(this, WrongQuestionListActivity::class.java)
            intent.putExtra("student_id", student_id)
            intent.putExtra("student_name", student_name)
            intent.putExtra("subject_id", subject_id.toIntOrNull() ?: 0)
            startActivity(intent)
        }
    }

    /**
     * Brings back whichever layout was recorded before the latest switch; any code other than 0 or
     * 1 does nothing.
     */
    private fun initLayoutByType() {
        when (prevShowLayoutType) {
            1 -> showMontageQuestionLayout()
            0 -> showNormalQuestionLayout()
        }
    }


    /**
     * 添加错题监听
     * 1. 添加错题按钮
     * 2. 拼接按钮
     */
    private fun initQuestions() {
        // A new adapter is created each time this runs, and it replaces the pager's adapter.
        questionAdapter = QuestionAdapter()
        questionAdapter?.addOnQuestionSizeChangedListener { preSize, curSize, incorrectId ->
            if (questionAdapter?.currentIsMontage(binding.addQuestionVp.currentItem) == true) {
                binding.addQuestionTvMontageCommit.isEnabled = curSize > 1
            }
            // Either QuestionImageView3 change flag marks the task as changed, which brings back
            // the commit button on a finished task.
            if (QuestionImageView3.questionChanged || QuestionImageView3.questionChanged2) {
                taskChanged = true
                initTaskState()
            }
        }
        binding.addQuestionVp.adapter = questionAdapter
        binding.addQuestionVp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // On each page change the indicator, tabs and processed notice are refreshed, and the
            // new page's view is invalidated.
            override fun onPageSelected(position: Int) {
                initQuestionIndicator(position)
                initShowingPhotoTypeState(position)
                checkCurrentHomeworkState(position)
                questionAdapter?.refreshQuestionImageView(position)
            }
        })
        // Opening on a given image also makes a later save close this screen instead of opening
        // the wrong-question list. If several images share the id, the last index found wins.
        if (defaultImgId > 0L) {
            closeActivityDirectly = true
            var indexToJump = -1
            homeworks.withIndex().forEach {
                if (it.value.id == defaultImgId) {
                    indexToJump = it.index
                }
            }
            // Index 0 needs no jump because the pager starts there, and an id not found (-1) skips
            // the jump. The jump waits 300 ms and is dropped if the coroutine is no longer active.
            if (indexToJump > 0) {
                launch {
                    delay(300L)
                    if (!isActive) return@launch
                    withContext(Dispatchers.Main) {
                        binding.addQuestionVp.currentItem = indexToJump
                    }
                }
                defaultImgId = 0L
            }
        }
    }

    /**
     * True when the img string is non-empty.
     */
    private fun Homework.hasProcessed() = img.length > 0


    /**
     * Dialog that cannot be dismissed by cancel. The button with the cancel id closes the screen,
     * and the commit-id button only returns true.
     */
    private fun showBackDialogV2() {
        DialogFactory.custom()
            .layout(R.layout.dialog_o5wang_homework_check2_backpressed_notice_v2)
            .roundedRadius(12)
            .addListener(R.id.dialog_logout_tv_cancel) { view ->
                finish()
                true
            }
            .addListener(R.id.dialog_logout_tv_commit) { view ->
                true
            }
            .cancelable(false)
            .backgroundColor(Color.TRANSPARENT)
            .show(this)
    }

    /**
     * Reads the two change flags kept by QuestionImageView3.
     */
    private fun checkForShowingBackDialog(): Boolean {
        return QuestionImageView3.questionChanged || QuestionImageView3.questionChanged2
    }

    private fun showBackDialog() {
        if (checkForShowingBackDialog()) {
            showBackDialogV2()
        } else {
            finish()
        }
    }

    /**
     * Back presses are ignored while the scanning animation runs. After that, changed questions
     * bring up the confirmation dialog.
     */
    override fun onBackPressed() {
        if (isRunningScanningAnimation) return
        if (!isCommited && checkForShowingBackDialog()) {
            showBackDialog()
        } else {
            super.onBackPressed()
        }
    }

    // scanning animation not null and running
    private var isRunningScanningAnimation = false

    /**
     * Does nothing unless the flag is set. It cancels the Lottie view only if it is animating,
     * then clears the flag and hides the overlay.
     */
    private fun stopScanningAnimation() {
        if (!isRunningScanningAnimation) return
        if (binding.addQuestionVScanningAnimationLav.isAnimating) {
            binding.addQuestionVScanningAnimationLav.cancelAnimation()
        }
        isRunningScanningAnimation = false
        binding.addQuestionVScanningAnimation.gone()

    }

    /**
     * A file whose size reads zero or negative skips the animation and runs after at once.
     * Otherwise the overlay shows the photo and a Lottie scanning file, and taps on it are
     * absorbed. after runs only when the animation is cancelled.
     */
    private fun runScanningAnimation(photoFile: String, after: () -> Unit) {
        val (photoWidth, photoHeight) = File(photoFile).photoSize()
        if (photoWidth <= 0 || photoHeight <= 0) {
            after()
            return
        }
        isRunningScanningAnimation = true
        binding.addQuestionVScanningAnimation.visible()
        binding.addQuestionVScanningAnimation.onClick { }
        // The frame is 4:3 portrait over the screen width minus 32 units of px(). For a 1080 px
        // screen where 32.px() is 96, that gives 984 × 4 / 3 = 1312 px tall.
        val maxHeight = (screenWidth() - 32.px()) * 1f * 4 / 3
        binding.addQuestionVScanningAnimationV.newHeight(maxHeight.toInt())
        Glide.with(binding.addQuestionVScanningAnimationIv)
            .load(photoFile)
            .into(binding.addQuestionVScanningAnimationIv)
        binding.addQuestionVScanningAnimationLav.setAnimation("o5wang_lottie_scanning_homework2.json")
        binding.addQuestionVScanningAnimationLav.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                isRunningScanningAnimation = true
            }

            override fun onAnimationEnd(animation: Animator) {
                isRunningScanningAnimation = false
            }

            // This is where after runs, for example when stopScanningAnimation cancels the view.
            override fun onAnimationCancel(animation: Animator) {
                isRunningScanningAnimation = false
                after()
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    /**
     * The animation starts before initExtras, so the first fetch can find animationPhotoFile set
     * and skip its loading dialog.
     */
    override fun init() {
        animationPhotoFile = intent.getStringExtra("animation_photo_file") ?: ""
        Logger.d("AddQuestionActivity.init")
        if (animationPhotoFile.length > 0) {
            runScanningAnimation(animationPhotoFile, {})
        }
        initExtras()
    }

    /**
     * A finished task (overall status 1) turns the commit button into an update button and shows
     * the update notice.
     */
    private fun onTaskFinishStateChanged() {
        if (taskFinished) {
            binding.addQuestionTvCommit.text = "更新错题"
            binding.addQuestionVNoticeWhenUpdate.visible()
        } else {
            binding.addQuestionTvCommit.text = "提交错题"
            binding.addQuestionVNoticeWhenUpdate.gone()
        }
    }

    /**
     * Unfinished task: only commit shows. Finished and unchanged: the notice and the take-photo
     * button show. Finished and changed: commit and take-photo show and the notice hides.
     */
    private fun initTaskState() {
        Logger.d("initTaskState:taskFinished=$taskFinished,taskChanged=$taskChanged")
        if (taskFinished) {
            binding.addQuestionTvTakePhoto.visible()
            if (taskChanged) {
                binding.addQuestionTvCommit.visible()
                binding.addQuestionVNoticeWhenUpdate.gone()
            } else {
                binding.addQuestionTvCommit.gone()
                binding.addQuestionVNoticeWhenUpdate.visible()
            }
        } else {
            binding.addQuestionTvTakePhoto.gone()
            binding.addQuestionTvCommit.visible()
            binding.addQuestionVNoticeWhenUpdate.gone()
        }
    }

    /**
     * Image id → a removed-photo fetch is running, so taps arriving meanwhile don't start a second
     * request. Both outcomes clear the flag.
     */
    private val fetchRemovedImgStates = mutableMapOf<Long, Boolean>()
    private fun fetchRemovedImgInfos(position: Int, homework: WrongQuestionInfo) {
        if (fetchRemovedImgStates[homework.id] == true) return
        fetchRemovedImgStates[homework.id] = true
        // Runs the one-argument fetchRemovedImgInfos. A null result changes nothing but still
        // clears the flag.
        Coroutines.async(this) {
            fetchRemovedImgInfos(homework)
        }.onSuccess { result ->
            result?.let { data -> onRemovedImgInfoFetched(position, homework, data) }
            fetchRemovedImgStates[homework.id] = false
        }.onError {
            toastCError("获取去手写数据失败，请重试!")
            fetchRemovedImgStates[homework.id] = false
        }.start()
    }

    /**
     * Stores the new removed-photo URL and replaces the image's removed boxes with the fetched
     * ones.
     */
    private fun onRemovedImgInfoFetched(position: Int, homework: WrongQuestionInfo, data: RemovedImgInfo) {
        homework.img_removed = data.img_removed
        Logger.d("onRemovedImgInfoFetched,img=${data.img_removed}")
        Logger.d("onRemovedImgInfoFetched,rects=${data.rects.json()}")
        // 添加一些需要的信息
        val rects = data.rects.map {
            // Each fetched box takes the image id and the next value of
            // EditQuestionView.nextQuestionId. With the counter at 40, three boxes get ids "40",
            // "41" and "42" and the counter ends at 43; incorrect_id keeps its default.
            HomeworkQuestionRect().apply {
                this.imgId = homework.id
                this.x = it.x
                this.y = it.y
                this.w = it.w
                this.h = it.h
                this.id = EditQuestionView.nextQuestionId.toString()
                EditQuestionView.nextQuestionId++
            }
        }
        // The list is cleared first, so fetching twice doesn't duplicate boxes.
        homework.img_removed_rects.clear()
        homework.img_removed_rects.addAll(rects)
        // If the page is still current and in removed mode, the whole image is loaded. Otherwise
        // only the box list is passed to that page's view, if it still exists.
        if (position == currentPosition().value && currentIsShowingRemovedPhotoV2(position)) {
            questionAdapter?.showOptimizedPhoto(position)
        } else {
            questionAdapter?.onRemovedImgInfoFetched(position)
        }
    }

    /**
     * Rounds to four decimals, for example 0.123456 becomes "0.1235".
     */
    private fun Float.format4(): String = String.format("%.4f", this)

    /**
     * Set when the screen opened on a chosen image; after a successful save it closes without
     * opening the wrong-question list.
     */
    var closeActivityDirectly: Boolean = false


    // 生成json数据
    private fun commitV2() {
        // Refuses to save while any image has status 3.
        if (!isAllHomeworkProcessed()) {
            toastCError("部分作业正在处理中，请等待所有作业都处理完毕后再提交!")
            return
        }
        // Request shape: {"data":[{"id", optional "img_removed"/"img_match", optional width/height
        // fields, "rects":[...]}]}.
        val imgsJson = JSONObject()
        val dataJson = JSONArray()
        imgsJson.put("data", dataJson)
        // 至少一个作业的id
        val cids = mutableListOf<Long>()
        QuestionImageView3.currentQuestions.forEach {
            if (cids.contains(it.imgId)) {
                return@forEach
            }
            cids.add(it.imgId)
        }
        QuestionImageView3.currentQuestions2.forEach {
            if (cids.contains(it.imgId)) {
                return@forEach
            }
            cids.add(it.imgId)
        }
        QuestionImageView3.finishedMontageQuestions.forEach {
            it.forEach { q ->
                if (cids.contains(q.imgId).not()) {
                    cids.add(q.imgId)
                }
            }
        }
        QuestionImageView3.finishedMontageQuestions2.forEach {
            it.forEach { q ->
                if (cids.contains(q.imgId).not()) {
                    cids.add(q.imgId)
                }
            }
        }
        // An id not found in the pager list is skipped.
        cids.forEach { id ->
            val source = homeworks.firstOrNull { it.id == id } ?: return@forEach
            val obj = JSONObject()
            obj.put("id", "$id")
            if (source.img_removed.length > 0) obj.put("img_removed", source.img_removed)
            if (source.img_match.length > 0) obj.put("img_match", source.img_match)
            // Only the image bounds are decoded, so no pixels are loaded. Any error inside
            // runCatching just leaves out the two size fields, and the sizes are sent as strings.
            source.img_removed_path.takeIf { it.length > 0 }?.let { path ->
                kotlin.runCatching {
                    val options = BitmapFactory.Options()
                    options.inJustDecodeBounds = true
                    FileInputStream(File(path)).use { inputStream ->
                        BitmapFactory.decodeStream(inputStream, null, options)
                    }
                    obj.put("height_removed", "${options.outHeight}")
                    obj.put("width_removed", "${options.outWidth}")
                    Logger.d("对去手写图片解码获取宽高:${options.outWidth},${options.outHeight}")
                }
            }
            source.img_match_path.takeIf { it.length > 0 }?.let { path ->
                kotlin.runCatching {
                    val options = BitmapFactory.Options()
                    options.inJustDecodeBounds = true
                    FileInputStream(File(path)).use { inputStream ->
                        BitmapFactory.decodeStream(inputStream, null, options)
                    }
                    obj.put("height_match", "${options.outHeight}")
                    obj.put("width_match", "${options.outWidth}")
                    Logger.d("对匹配图图片解码获取宽高:${options.outWidth},${options.outHeight}")
                }
            }
            // Each entry gets "from" (removed or match), x/y/w/h with four decimals, "id", page
            // number "n" and a numeric "incorrect_id".
            val dataElements = JSONArray()
            obj.put("rects", dataElements)

            // Ids of removed boxes already written, so the pass over unselected boxes doesn't
            // write them again.
            val removedRectSet = mutableSetOf<String>()
            // 单页巡视题目
            QuestionImageView3.currentQuestions.filter { it.imgId == id }.forEach { q ->
                // 补充去手写的题目
                val e = JSONObject()
                e.put("from", "removed")
                // Selected boxes take their coordinates from relativeRect. Single selections get n
                // = 0.
                e.put("x", q.relativeRect.left.format4())
                e.put("y", q.relativeRect.top.format4())
                e.put("w", q.relativeRect.width().format4())
                e.put("h", q.relativeRect.height().format4())
                // Ids with "_" are sent as they are. Numeric ids from 2000000000 up to the Int
                // limit become "0"; "12" stays "12", and text that doesn't parse as an Int keeps
                // its text.
                if (q.id.contains("_")) {
                    e.put("id", q.id)
                } else {
                    // id 不小于 2000000000 时提交 "0"
                    e.put("id", if ((q.id.toIntOrNull() ?: 0) >= 2_000_000_000) "0" else q.id)
                }
                // 当前是第几页
                e.put("n", 0)
                // An incorrect_id that isn't numeric is sent as 0.
                e.put("incorrect_id", q.incorrect_id.toIntOrNull() ?: 0)
                dataElements.put(e)
                removedRectSet.add(q.id)
                Logger.d("添加单题[${q.imgId}],${q.id}:${q.relativeRect}")
            }
            // 跨页题目
            QuestionImageView3.finishedMontageQuestions.forEachIndexed { pageIndex, finishedPageQuestions ->
                val qPageNumber = pageIndex + 1
                // n is the montage group's index plus one, so boxes in the first finished montage
                // get n = 1 and boxes in the third get n = 3.
                finishedPageQuestions.filter { it.imgId == id }.forEach { q ->
                    val e = JSONObject()
                    e.put("from", "removed")
                    e.put("x", q.relativeRect.left.format4())
                    e.put("y", q.relativeRect.top.format4())
                    e.put("w", q.relativeRect.width().format4())
                    e.put("h", q.relativeRect.height().format4())
                    if (q.id.contains("_")) {
                        e.put("id", q.id)
                    } else {
                        e.put("id", if ((q.id.toIntOrNull() ?: 0) >= 2_000_000_000) "0" else q.id)
                    }
                    e.put("n", qPageNumber)
                    e.put("incorrect_id", q.incorrect_id.toIntOrNull() ?: 0)
                    dataElements.put(e)
                    removedRectSet.add(q.id)
                    Logger.d("添加跨页题[${q.imgId}]，${q.incorrect_id},${q.id}:${q.relativeRect}")
                }
            }
            // 未选择的题目
            source.img_removed_rects.forEach { q ->
                if (removedRectSet.contains(q.id).not()) {
                    // Unselected boxes use the stored x/y/w/h of the rect and get n = -1.
                    val e = JSONObject()
                    e.put("from", "removed")
                    e.put("x", q.x.format4())
                    e.put("y", q.y.format4())
                    e.put("w", q.w.format4())
                    e.put("h", q.h.format4())
                    if (q.id.contains("_")) {
                        e.put("id", q.id)
                    } else {
                        e.put("id", if ((q.id.toIntOrNull() ?: 0) >= 2_000_000_000) "0" else q.id)
                    }
                    e.put("n", -1)
                    e.put("incorrect_id", q.incorrect_id.toIntOrNull() ?: 0)
                    Logger.d("添加未选择题[${q.imgId}]，${q.incorrect_id},${q.id}:${q.toRectF()}")
                    dataElements.put(e)
                }
            }

            // The match-photo boxes follow the same three passes as the removed ones. They have
            // their own id set, so a box id may appear once under each source.
            val matchRectSet = mutableSetOf<String>()
            // 单页巡视题目
            QuestionImageView3.currentQuestions2.filter { it.imgId == id }.forEach { q ->
                val e = JSONObject()
                // Same id and incorrect_id rules as in the removed pass.
                e.put("from", "match")
                e.put("x", q.relativeRect.left.format4())
                e.put("y", q.relativeRect.top.format4())
                e.put("w", q.relativeRect.width().format4())
                e.put("h", q.relativeRect.height().format4())
                if (q.id.contains("_")) {
                    e.put("id", q.id)
                } else {
                    // id 不小于 2000000000 时提交 "0"
                    e.put("id", if ((q.id.toIntOrNull() ?: 0) >= 2_000_000_000) "0" else q.id)
                }
                // 当前是第几页
                e.put("n", 0)
                e.put("incorrect_id", q.incorrect_id.toIntOrNull() ?: 0)
                dataElements.put(e)
                matchRectSet.add(q.id)
                Logger.d("添加单题[${q.imgId}],${q.id}:${q.relativeRect}")
            }
            // 跨页题目
            QuestionImageView3.finishedMontageQuestions2.forEachIndexed { pageIndex, finishedPageQuestions ->
                val qPageNumber = pageIndex + 1
                // Match montages are numbered from 1 in their own sequence, separate from the
                // removed montages.
                finishedPageQuestions.filter { it.imgId == id }.forEach { q ->
                    val e = JSONObject()
                    e.put("from", "match")
                    e.put("x", q.relativeRect.left.format4())
                    e.put("y", q.relativeRect.top.format4())
                    e.put("w", q.relativeRect.width().format4())
                    e.put("h", q.relativeRect.height().format4())
                    if (q.id.contains("_")) {
                        e.put("id", q.id)
                    } else {
                        e.put("id", if ((q.id.toIntOrNull() ?: 0) >= 2_000_000_000) "0" else q.id)
                    }
                    e.put("n", qPageNumber)
                    e.put("incorrect_id", q.incorrect_id.toIntOrNull() ?: 0)
                    dataElements.put(e)
                    matchRectSet.add(q.id)
                    Logger.d("添加跨页题[${q.imgId}]，${q.incorrect_id},${q.id}:${q.relativeRect}")
                }
            }
            // 未选择的题目
            source.img_match_rects.forEach { q ->
                if (matchRectSet.contains(q.id).not()) {
                    // Unselected match boxes, with n = -1.
                    val e = JSONObject()
                    e.put("from", "match")
                    e.put("x", q.x.format4())
                    e.put("y", q.y.format4())
                    e.put("w", q.w.format4())
                    e.put("h", q.h.format4())
                    if (q.id.contains("_")) {
                        e.put("id", q.id)
                    } else {
                        e.put("id", if ((q.id.toIntOrNull() ?: 0) >= 2_000_000_000) "0" else q.id)
                    }
                    e.put("n", -1)
                    e.put("incorrect_id", q.incorrect_id.toIntOrNull() ?: 0)
                    Logger.d("添加未选择题[${q.imgId}]，${q.incorrect_id},${q.id}:${q.toRectF()}")
                    dataElements.put(e)
                }
            }
            dataJson.put(obj)
        }
        // The save request carries two form fields: the JSON string and the homework id.
        val data = mutableMapOf<String, String>()
        //提交
        data["json"] = imgsJson.toString()
        data["hid"] = hid.toString()
        showLoading("保存中")
        // Saves the JSON for this hid. A null result counts as a failure. Loading is hidden 300 ms
        // after success, and for a non-null result the close and change events have already been
        // sent by then.
        Coroutines.async(this) {
            AddQuestionActivityHelper.saveHomeworkJson(data)
        }.onSuccess { result ->
            if (result != null) {
                EventBusHelper.send(CloseActivityEvent(WrongQuestionDetailActivity::class.java))
                EventBusHelper.send(OnWrongQuestionChangedEvent())
            }
            globalPostDelayed(300L) {
                hideLoading()
                if (result != null) {
                    toastCSuccess("保存成功!")
                    // Calls recycle on every page view still held after the save.
                    questionAdapter?.resetQuestionImageView()
                    // A save started from the homework-check screen does not send the upload
                    // event.
                    if (!from_homework_check) {
                        EventBusHelper.send(OnHomeworkUploadedEvent())
                    }

                    // When the screen was opened for one chosen image, it just closes after
                    // saving.
                    if (closeActivityDirectly) {
                        finish()
                        return@globalPostDelayed
                    }
                    val intent = Intent(this@AddQuestionActivity, WrongQuestionListActivity::class.java)
                    intent.putExtra("student_id", student_id)
                    intent.putExtra("student_name", student_name)
                    intent.putExtra("subject_id", subject_id.toIntOrNull() ?: 0)
                    startActivity(intent)
                    finish()
                } else {
                    toastCError("保存失败:NULL")
                }
            }
        }.onError {
            // Hides the loading dialog at once and shows the error message.
            hideLoading()
            Logger.d("提交失败:${it?.fillInStackTrace()}")
            toastCError("提交失败${it.msg()}")
        }.start()
    }

    /**
     * Single entry point for saving; both commit buttons end up here.
     */
    private fun commit() {
        commitV2()
    }


    /**
     * Applies an edited box list to whichever page is current when the event arrives. Removals go
     * first, then coordinate updates, then new boxes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onQuestionRectsChanged(ev: OnQuestionRectsChangedEvent) {
        val pos = currentPosition().value
        val homework = homeworks.getOrNull(pos) ?: return
        // Display type 1 edits the removed boxes; any other type edits the match boxes.
        val rects = if (ev.photoShowingType == 1) homework.img_removed_rects else homework.img_match_rects
        // If removedQuestionIds holds "5" and editQuestionIds holds "6", box 5 is dropped and box
        // 6 takes the x/y/w/h of the entry in imgRects with id 6. An edited id missing from
        // imgRects stays as it was.
        rects.removeIf {
            ev.removedQuestionIds.contains(it.id)
        }
        for (rect in rects) {
            if (ev.editQuestionIds.contains(rect.id)) {
                val newRect = ev.imgRects.firstOrNull { it.id == rect.id }
                if (newRect != null) {
                    rect.w = newRect.w
                    rect.h = newRect.h
                    rect.x = newRect.x
                    rect.y = newRect.y
                }
            }
        }
        // A new id already in the list, or missing from imgRects, is not added.
        val oids = rects.map { it.id }
        for (nid in ev.newQuestionIds) {
            if (!oids.contains(nid)) {
                // 添加新的课题
                val newRect = ev.imgRects.firstOrNull { it.id == nid }
                if (newRect != null) {
                    rects.add(newRect)
                }
            }
        }

        // The page view gets the same event, and the task is marked changed so commit shows again.
        questionAdapter?.onHomeworkRectsChanged(currentPosition().value, ev)
        taskChanged = true
        initTaskState()
    }

    /**
     * Opens the editor for the current image with its id, display type, image URL, local path and
     * box list as JSON.
     */
    private fun addQuestion() {
        if (!isCurrentHomeworkProcessed()) {
            toastCError("作业正在处理中，请稍后再试!")
            return
        }
        val current = binding.addQuestionVp.currentItem
        val currentHomework: WrongQuestionInfo = homeworks.getOrNull(current) ?: return
        val photoShowingTypeId = homeworks.getOrNull(current)?.id ?: 0L
        // A page with no recorded type is sent as type 0.
        val photoShowingType = if (photoShowingTypeId > 0L && photoShowingTypesV2.containsKey(photoShowingTypeId)) {
            photoShowingTypesV2[photoShowingTypeId] ?: 0
        } else {
            0
        }
        val intent = Intent(this, EditQuestionActivity::class.java)
        intent.putExtra("homework_id", currentHomework.id)
        intent.putExtra("homework_img_type", photoShowingType)
        // The original photo has no box list, so that case returns without opening the editor.
        when {
            currentIsShowingRemovedPhotoV2(current) ->{
                intent.putExtra("homework_img", currentHomework.img_removed)
                intent.putExtra("homework_img_path", currentHomework.img_removed_path)
                intent.putExtra("homework_img_rects", GSON.toJson(currentHomework.img_removed_rects))
            }
            currentIsShowingMatchPhotoV2(current) ->{
                intent.putExtra("homework_img", currentHomework.img_match)
                intent.putExtra("homework_img_path", currentHomework.img_match_path)
                intent.putExtra("homework_img_rects", GSON.toJson(currentHomework.img_match_rects))
            }
            else ->{
                return
            }
        }
        startActivity(intent)
    }

    /**
     * The close icon hides the notice bar.
     */
    private fun initNoticeLayout() {
        binding.addQuestionIvCloseNotice.onClick {
            binding.addQuestionVNotice.gone()
        }
    }

    /**
     * The Lazy reads the pager when .value is first used, not when this method is called.
     */
    private fun currentPosition(): Lazy<Int> = lazy { binding.addQuestionVp.currentItem }

    /**
     * Switching on starts a montage on the current page and switching off ends it. The skip flag
     * lets code set the switch without running these branches.
     */
    private fun initMontageQuestionLayout() {
        binding.addQuestionScMontage.setOnCheckedChangeListener { buttonView, isChecked ->
            if (skipSwitchMontageChange) return@setOnCheckedChangeListener
            if (isChecked) {
                startMontageQuestion()
            } else {
                endMontageQuestion()
            }
        }
        // Returning true consumes the touch so the switch doesn't toggle; only the adapter-null
        // case sets it. The pending-images case shows its toast and returns false.
        val startMontageBeforeListener2 = View.OnTouchListener { v, event ->
            var toLookConrrectInfo = false
            if (isAllHomeworkProcessed().not()) {
                toastCError("部分作业正在处理中，请等待所有作业都处理完毕后再进行拼接!")
            } else if (questionAdapter == null) {
                toastCError("初始化中，请稍候")
                toLookConrrectInfo = true
            }
            toLookConrrectInfo
        }
        binding.addQuestionScMontage.setOnTouchListener(startMontageBeforeListener2)
        // Cancel ends the montage with cancel = true, and the commit button ends it normally.
        binding.addQuestionTvMontageCancel.onClick {
            endMontageQuestion(true)
        }
        binding.addQuestionTvMontageCommit.onClick {
            endMontageQuestion()
        }
    }

    /**
     * The montage starts on the current page before the montage bar appears.
     */
    private fun startMontageQuestion() {
        questionAdapter?.startMontageQuestion(binding.addQuestionVp.currentItem)
        showMontageQuestionLayout()
    }

    /**
     * Ends the montage on every held page, shows the normal bar and unchecks the switch.
     */
    private fun endMontageQuestion(cancel: Boolean = false) {
        questionAdapter?.endMontageQuestion(binding.addQuestionVp.currentItem, cancel)
        showNormalQuestionLayout()
        // The flag is raised around the uncheck so the switch listener doesn't call
        // endMontageQuestion a second time.
        skipSwitchMontageChange = true
        binding.addQuestionScMontage.isChecked = false
        skipSwitchMontageChange = false
    }

    /**
     * Shows the montage bar and hides the default bar, keeping its space.
     */
    private fun showMontageQuestionLayout() {
        binding.addQuestionVDefault.invisible()
        binding.addQuestionVMontage.visible()
        prevShowLayoutType = currentShowLayoutType
        currentShowLayoutType = 1
    }

    private fun showNormalQuestionLayout() {
        binding.addQuestionVDefault.visible()
        binding.addQuestionVMontage.invisible()
        prevShowLayoutType = currentShowLayoutType
        currentShowLayoutType = 0
    }

    /**
     * Clears the shared homework data and the static state of both view classes, so a later screen
     * doesn't reuse these questions.
     */
    override fun onDestroy() {
        super.onDestroy()
        sHomeworks = null
        resetPendingUploadInfo()
        QuestionImageView3.reset()
        EditQuestionView.reset()
    }


    // 获取作业批改结果
    private fun fetchHomeworkDetailInfoFirstTime(hid: Long) {
        // The loading dialog is skipped while the scanning animation covers the screen.
        if (animationPhotoFile.isEmpty()) showLoading("请求数据中...")
        Coroutines.async(this) { AddQuestionActivityHelper.fetchHomeworkDetailInfoData(hid) }.onSuccess {
            // A result arriving after the screen is destroyed is ignored.
            if (destroyed()) return@onSuccess
            if (animationPhotoFile.isEmpty()) hideLoading()
            if (it != null) {
                // The animation stops as soon as any single image is processed, even if others are
                // still pending.
                if (it.imgs.any { d -> d.status in 1..2 }) {
                    stopScanningAnimation()
                }
                // Overall status 1 or 2 means checking is done, and only status 1 marks the task
                // finished (button reads "更新错题"). Any other status starts polling with the
                // server's waitfor as the interval, or the intent's when the server gives none.
                if (it.status in 1..2) {
                    currentIsInCheckingHomework = false
                    onHomeworkCheckFinished(hid, it.imgs, true, it)
                    EventBusHelper.send(OnHomeworkUploadedEvent2(sStudentId))
                    checkAllHomeworkProcessed()
                    taskFinished = it.status == 1
                    onTaskFinishStateChanged()
                    initTaskState()
                } else {
                    // 作业还在批改中
                    currentDelayTime = it.waitfor.takeIf { w -> w > 0 } ?: waitfor
                    onHomeworkCheckFinished(hid, it.imgs, true, it)
                    checkAllHomeworkProcessed()
                    pendingCheckHomework()
                }
            } else {
                // A null result only shows a toast and starts no polling.
                toastCError("数据获取失败:NULL,请重试!")
            }
        }.onError {
            // A failed request is retried through the polling path.
            pendingCheckHomework()
        }.start()
    }

    /**
     * Does its work only when firstTime is true; both callers pass true. It stores the response,
     * records which images are processed, stores a remaining time per image id, gives ids to boxes
     * without one, and then rebuilds the screen through initExtras.
     */
    private fun onHomeworkCheckFinished(hid: Long, homeworks: List<WrongQuestionInfo>, firstTime: Boolean, homework: WrongQuestionInfos) {
        Logger.d("onHomeworkCheckFinished,homeworksize=${homeworks.size}")
        if (firstTime) {
            sHomeworks = homework
            homework.imgs.forEach { d ->
                homeworkCheckStates[d.id] = d.status in 1..2
            }
            // The HomeworkCheck2Activity data is only logged before and after this step.
            val homeworkBeforeInit = HomeworkCheck2Activity.sHomeworks?.imgs?.firstOrNull()?.json()
            Logger.d("onHomeworkCheckFinished sHomeworks:${homeworkBeforeInit}")
            sHomeworks?.imgs?.forEach {
                // Every image stores the response's waitfor through RemainTimeHelper, or 10 if
                // sHomeworks is null.
                val remainTime = sHomeworks?.waitfor ?: 10
                // 使用作业的id创建之前剩余时间
                RemainTimeHelper.saveTime(it.id, remainTime)
                // Boxes with an empty id or "0" get fresh ids from the shared counter. With the
                // counter at 100, two such boxes become "100" and "101" and the counter ends at
                // 102.
                it.img_match_rects.forEach { d ->
                    if (d.id.isNullOrEmpty() || d.id == "0") {
                        d.id = EditQuestionView.nextQuestionId.toString()
                        EditQuestionView.nextQuestionId++
                    }
                }
                it.img_removed_rects.forEach { d ->
                    if (d.id.isNullOrEmpty() || d.id == "0") {
                        d.id = EditQuestionView.nextQuestionId.toString()
                        EditQuestionView.nextQuestionId++
                    }
                }
            }
            val homeworkAfterInit = HomeworkCheck2Activity.sHomeworks?.imgs?.firstOrNull()?.json()
            Logger.d("onHomeworkCheckFinished sHomeworks:${homeworkAfterInit}")
            // sHomeworks is set now, so initExtras takes the preloaded path and builds the pages,
            // tabs and adapter.
            initExtras()
            val homeworkAfterInit2 = HomeworkCheck2Activity.sHomeworks?.imgs?.firstOrNull()?.json()
            Logger.d("onHomeworkCheckFinished(after init) sHomeworks:${homeworkAfterInit2}")
        }
    }

    // 开始下一次检查！
    private fun pendingCheckHomework() {
        // Each call replaces the previous poll job, so only one poll is waiting at a time.
        Logger.d("开始轮询 检查学生作业状态")
        checkCount++
        Logger.d("轮询时间:$currentDelayTime 秒")
        // The old job is cancelled whether or not it is still active.
        kotlin.runCatching {
            if (pendingCheckStudentHomeworkJob != null) {
                if (pendingCheckStudentHomeworkJob!!.isActive) {
                    Logger.d("上一个任务存在，先取消")
                }
            }
            pendingCheckStudentHomeworkJob?.cancel()
        }
        pendingCheckStudentHomeworkJob = null
        Logger.d("开始当前轮询任务[count = $checkCount]")
        // The wait runs on the IO dispatcher and the fetch runs back on Main.
        pendingCheckStudentHomeworkJob = launch(Dispatchers.IO) {
            if (!isActive) return@launch
            Logger.d("开始延迟一段时间: $currentDelayTime 秒")
            delay(currentDelayTime * 1000L)
            Logger.d("延迟结束")
            if (!isActive) return@launch
            withContext(Dispatchers.Main) {
                // Until a first fetch has stored sHomeworks, the poll repeats the first-time
                // fetch. After that it uses the refresh request.
                if (sHomeworks == null) fetchHomeworkDetailInfoFirstTime(hid) else fetchHomeworkDetailInfo(hid)
            }
        }
    }


    // 定时刷新作业批改状态
    fun fetchHomeworkDetailInfo(hid: Long) {
        // Refresh poll: an overall status other than 3 stops polling, status 3 schedules another
        // poll, and a null result or an error also polls again.
        Coroutines.async(this) {
            AddQuestionActivityHelper.fetchHomeworkDetailInfoRefresh(hid)
        }.onSuccess {
            if (destroyed()) return@onSuccess
            Logger.d("fetchHomeworkDetailInfo:${it.json()}")
            if (it != null) {
                if (it.imgs.any { d -> d.status in 1..2 }) {
                    stopScanningAnimation()
                }
                // The first branch doesn't schedule another poll, so polling stops there.
                if (it.status != 3) {
                    Logger.d("")
                    currentIsInCheckingHomework = false
                    updateHomeworks(hid, it.imgs, true, it)
                    EventBusHelper.send(OnHomeworkUploadedEvent2(sStudentId))
                    checkAllHomeworkProcessed()
                } else {
                    updateHomeworks(hid, it.imgs, true, it)
                    checkAllHomeworkProcessed()
                    pendingCheckHomework()
                }
                // After either branch, the tabs and processed notice of the current page are
                // refreshed.
                initShowingPhotoTypeState(binding.addQuestionVp.currentItem)
                checkCurrentHomeworkState(binding.addQuestionVp.currentItem)
            } else {
                // 异常情况！
                pendingCheckHomework()
            }
        }.onError {
            // Request errors keep the polling loop going.
            pendingCheckHomework()
        }.start()
    }

    /**
     * Merges a refresh result into the data already on screen. Only images whose processed state
     * changed since the last record are copied.
     */
    private fun updateHomeworks(hid: Long, homeworks: List<WrongQuestionInfo>, firstTime: Boolean, homework: WrongQuestionInfos) {
        val updatedHomeworkIds = mutableListOf<Long>()
        // Both callers pass it.imgs and it, so this loop and the next one walk the same images,
        // giving missing ids to removed and then match boxes.
        homeworks.forEach {
            it.img_removed_rects.forEach { d ->
                if (d.id.isNullOrEmpty() || d.id == "0") {
                    d.id = EditQuestionView.nextQuestionId.toString()
                    EditQuestionView.nextQuestionId++
                }
            }
        }
        homework.imgs.forEach {
            it.img_match_rects.forEach { d ->
                if (d.id.isNullOrEmpty() || d.id == "0") {
                    d.id = EditQuestionView.nextQuestionId.toString()
                    EditQuestionView.nextQuestionId++
                }
            }
        }
        // An image whose processed flag differs from the stored one is marked updated, and its
        // stored flag is set to true.
        homework.imgs.forEach { homeworkItem ->
            val state = homeworkItem.status in 1..2
            if (homeworkCheckStates[homeworkItem.id] != state) {
                updatedHomeworkIds.add(homeworkItem.id)
                homeworkCheckStates[homeworkItem.id] = true
            }
        }
        // Updated images are copied by list index into sHomeworks, so the old and new lists are
        // assumed to be in the same order.
        if (updatedHomeworkIds.isNotEmpty()) {
            homework.imgs.forEachIndexed { index, homeworkNew ->
                if (updatedHomeworkIds.contains(homeworkNew.id)) {
                    // Images are paired by index, not by id.
                    val itemOld = AddQuestionActivity.sHomeworks?.imgs?.getOrNull(index)
                    if (itemOld != null) {
                        itemOld.img_user = homeworkNew.img_user
                        itemOld.img_match = homeworkNew.img_match
                        // Each local path is emptied after its new URL is copied, and showPhoto
                        // fills it again once the file is downloaded. The new boxes are added to
                        // the existing lists.
                        itemOld.img_match_path = ""
                        itemOld.img_match_rects.addAll(homeworkNew.img_match_rects)
                        itemOld.status = homeworkNew.status
                        itemOld.img_removed = homeworkNew.img_removed
                        itemOld.img_removed_path = ""
                        itemOld.img_removed_rects.addAll(homeworkNew.img_removed_rects)
                        if (itemOld.img_match.length > 0) {
                            photoShowingTypesV2[homeworkNew.id] = 2
                        } else if (itemOld.img_removed.length > 0) {
                            photoShowingTypesV2[homeworkNew.id] = 1
                        }
                    }
                }
            }
            // Because getItemPosition returns POSITION_NONE, this notify makes the pager rebuild
            // every page it holds.
            initShowingPhotoTypeState(currentPosition().value)
            questionAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Returns true; onQuestionRectsChanged is this screen's subscriber method.
     */
    override val registerEventBus: Boolean
        get() = true

    /**
     * One page per entry of homeworks. Each page's views are kept in viewHolders by position, and
     * async image loads check the holder before they touch its views.
     */
    inner class QuestionAdapter : PagerAdapter() {
        override fun getCount(): Int {
            // The page count follows the activity's homeworks list.
            return homeworks.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The page view is inflated without a parent and added to the container below.
            val itemView = LayoutInflater.from(container.context).inflate(R.layout.item_o5wang_rv_add_question_homework, null)
            val pv: QuestionImageView3 = itemView.findViewById(R.id.item_rv_add_question_homework_qiv2)
            val el: ErrorLayout = itemView.findViewById(R.id.item_rv_add_question_homework_el)
            val pb: ProgressBar = itemView.findViewById(R.id.item_rv_add_question_homework_pb_loading)
            val fetchingRemovedImg: View = itemView.findViewById(R.id.item_rv_add_question_homework_v_fetching_removed_img_info)
            fetchingRemovedImg.onClick { }
            // Every page forwards its box-count changes to the single listener that the activity
            // set.
            pv.addOnQuestionSizeChangedListener { preSize, curSize, incorrectId -> onQuestionSizeChangedListener?.invoke(preSize, curSize, incorrectId) }
            val vh = ViewHolder()
            vh.root = itemView
            vh.pv = pv
            vh.err = el
            vh.loading = pb
            vh.fetchingRemovedImg = fetchingRemovedImg
            // Any older holder at this position is emptied first, so its pending loads see
            // hasReset() and stop.
            viewHolders[position]?.clean()
            viewHolders[position] = vh
            val homework = homeworks[position]
            // Once the photo is in, the page's question boxes are drawn on it.
            pv.setOnImageEventListener(QuestionImageEventListener(pb, pv, homework))
            // When the view asks to enter montage mode, the switch is checked with the skip flag
            // cleared, so its listener starts the montage.
            pv.autoInMontageModeCallback {
                skipSwitchMontageChange = false
                binding.addQuestionScMontage.isChecked = true
            }
            // A new page shows the image's recorded type, or the original when none is recorded.
            val photoShowingType = photoShowingTypesV2[homework.id] ?: 0
            pv.displayType(photoShowingType)
            when (photoShowingType) {
                0 -> showOriginPhoto(position)
                1 -> showOptimizedPhoto(position)
                else -> showMatchPhoto(position)
            }
            // Returns the view itself as the page key that isViewFromObject compares against.
            container.addView(itemView)
            return itemView
        }

        fun onQuestionRectsFetched() {

        }

        /**
         * Pages are keyed by their root view, so identity is the test.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        /**
         * Emptying the holder makes late image callbacks for this page return early.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            viewHolders.remove(position)?.clean()
            container.removeView(`object` as View)
        }

        /**
         * Makes every notifyDataSetChanged call recreate all pages instead of keeping them.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }

        /**
         * Position → views of the page now attached. destroyItem removes the entry.
         */
        private val viewHolders = mutableMapOf<Int, ViewHolder>()
        fun getViewHolders() = viewHolders

        private var onQuestionSizeChangedListener: ((preSize: Int, curSize: Int, incorrectId: Int) -> Unit)? = null

        /**
         * Holds a single callback; calling this again replaces the earlier one.
         */
        fun addOnQuestionSizeChangedListener(callback: ((preSize: Int, curSize: Int, incorrectId: Int) -> Unit)) {
            this.onQuestionSizeChangedListener = callback
        }

        /**
         * Calls recycle on the view of every attached page.
         */
        fun resetQuestionImageView() {
            viewHolders.forEach { (k, v) ->
                v.pv?.recycle()
            }
        }


        /**
         * Only redraws the page's view; the image is not reloaded.
         */
        fun refreshQuestionImageView(position: Int) {
            viewHolders[position]?.pv?.invalidate()
        }

        fun onHomeworkRectsChanged(position: Int, ev: OnQuestionRectsChangedEvent) {
            viewHolders[position]?.pv?.onHomeworkRectsChanged(ev)
        }

        /**
         * False when the page isn't attached.
         */
        fun currentIsMontage(position: Int): Boolean {
            return viewHolders[position]?.pv?.currentIsMontage() ?: false
        }

        fun startMontageQuestion(position: Int) {
            viewHolders[position]?.pv?.startMontage()
        }

        /**
         * The position is not used; the montage ends on every attached page.
         */
        fun endMontageQuestion(position: Int, cancel: Boolean = false) {
            viewHolders.forEach { (_, viewHolder) -> viewHolder.pv?.endMotage(cancel) }
        }

        /**
         * Shows the overlay that blocks the page while removed-photo data is missing, unless the
         * holder was reset.
         */
        private fun showFetchingRemovedImgInfoLayout(position: Int) {
            val viewHolder = viewHolders[position] ?: return
            if (viewHolder.hasReset()) return
            viewHolder.fetchingRemovedImg?.visible()
        }

        private fun hideFetchingRemovedImgInfoLayout(position: Int) {
            val viewHolder = viewHolders[position] ?: return
            if (viewHolder.hasReset()) return
            viewHolder.fetchingRemovedImg?.gone()
        }

        fun showOriginPhoto(position: Int) {
            hideFetchingRemovedImgInfoLayout(position)
            showPhoto(0, position)
        }

        /**
         * Passes the new removed boxes to the page view if it still exists; the image is not
         * reloaded.
         */
        fun onRemovedImgInfoFetched(position: Int) {
            val viewHolder = viewHolders[position] ?: return
            if (viewHolder.hasReset()) return
            val homework = homeworks[position]
            viewHolder.pv?.onRemovedImageRectsFetched(homework.img_removed_rects)
        }

        /**
         * Without a removed-photo URL the page shows only the fetching overlay. The next call,
         * made once the data arrives, hides it and loads the image.
         */
        fun showOptimizedPhoto(position: Int) {
            val homework = homeworks[position]
            if (homework.img_removed.length == 0) {
                showFetchingRemovedImgInfoLayout(position)
                return
            }
            hideFetchingRemovedImgInfoLayout(position)
            showPhoto(1, position)
        }

        fun showMatchPhoto(position: Int) {
            hideFetchingRemovedImgInfoLayout(position)
            showPhoto(2, position)
        }


        /**
         * Decodes the local file into a bitmap at screen width with the original height, skipping
         * both caches and hardware bitmaps, and hands it to the page view. A failed load only
         * hides the spinner.
         */
        fun showPhotoReal(imgType: Int, position: Int) {
            val viewHolder = viewHolders[position] ?: return
            if (viewHolder.hasReset()) return
            val homework = homeworks[position]
            val (availableWidth, _) = App.appContext.screenInfo()
            val image = when (imgType) {
                0 -> homework.img_user_path
                1 -> homework.img_removed_path
                else -> homework.img_match_path
            }
            viewHolder.loading?.visible()
            // hasReset() was false just above, so pv is non-null here.
            viewHolder.pv!!.displayType(imgType)
            Logger.d("showPhotoReal,origin=${imgType},image=$image")
            // The type is set on the view before loading, and onResourceReady then sets the image.
            Glide.with(viewHolder.pv!!)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .disallowHardwareConfig()
                .load(image)
                .override(availableWidth, Target.SIZE_ORIGINAL)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // The page may have been destroyed while the bitmap was loading.
                        if (viewHolder.hasReset()) return
                        viewHolder.loading?.gone()
                        viewHolder.pv?.setImage(ImageSource.bitmap(resource))
                    }

                    // On failure the spinner hides and the page keeps whatever it showed before.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        viewHolder.loading?.gone()
                        Logger.d("showPhotoReal failed,origin=${imgType}")
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }

        /**
         * First stage of loading a page image: the URL for the type is downloaded to a file
         * through Glide. The file path is stored on the homework, and showPhotoReal then decodes
         * it.
         */
        private fun showPhoto(imgType: Int, position: Int) {
            val viewHolder = viewHolders[position] ?: return
            if (viewHolder.hasReset()) return
            val homework = homeworks[position]
            val (availableWidth, _) = App.appContext.screenInfo()
            val image = when (imgType) {
                0 -> homework.img_user
                1 -> homework.img_removed
                else -> homework.img_match
            }
            viewHolder.loading?.visible()
            viewHolder.pv!!.onImageStateChanged()
            Logger.d("showPhoto,origin=${imgType},image=$image")
            // A string containing this marker is used as the local path at once, and the download
            // step is skipped.
            if (image.contains("com.fenledex.jj")) {
                when (imgType) {
                    0 -> homework.img_user_path = image
                    1 -> homework.img_removed_path = image
                    else -> homework.img_match_path = image
                }
                showPhotoReal(imgType, position)
                return
            }
            // Results are looked up through viewHolders by position, so they reach whatever holder
            // sits at that position when the download ends.
            val fileTarget = object : RequestListener<File> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File>, isFirstResource: Boolean): Boolean {
                    viewHolders[position]?.loading?.gone()
                    return false
                }

                // Returning false lets Glide go on with its normal handling after the path is
                // stored.
                override fun onResourceReady(resource: File, model: Any, target: Target<File>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    when (imgType) {
                        0 -> homework.img_user_path = resource.absolutePath
                        1 -> homework.img_removed_path = resource.absolutePath
                        else -> homework.img_match_path = resource.absolutePath
                    }
                    this@QuestionAdapter.showPhotoReal(imgType, position)
                    return false
                }
            }
            // preload() only runs the download; the listener above does the display.
            Glide.with(viewHolder.pv!!)
                .asFile()
                .load(image)
                .addListener(fileTarget)
                .preload()
        }

        /**
         * References to one page's views. clean() nulls them all when the page goes away.
         */
        inner class ViewHolder {
            var root: View? = null
            var pv: QuestionImageView3? = null
            var err: ErrorLayout? = null
            var loading: View? = null
            var fetchingRemovedImg: View? = null
            fun clean() {
                root = null
                pv = null
                err = null
                loading = null
                fetchingRemovedImg = null
            }

            /**
             * True if any reference is null; image callbacks use this to tell that the page is
             * gone.
             */
            fun hasReset(): Boolean {
                return root == null || pv == null || err == null || loading == null || fetchingRemovedImg == null
            }
        }
    }


}
