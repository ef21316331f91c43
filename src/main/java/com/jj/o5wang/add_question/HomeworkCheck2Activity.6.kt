package com.jj.o5wang.add_question

import android.animation.Animator
import android.graphics.Color
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jj.common.help.RemainTimeHelper
import com.jj.common.utils.Coroutines
import com.jj.common.utils.Logger
import com.jj.common.utils.json
import com.jj.common.utils.newHeight
import com.jj.common.utils.onClick
import com.jj.common.utils.px
import com.jj.common.utils.screenWidth
import com.jj.common.utils.showRetryDialog
import com.jj.common.utils.toastCSuccess
import com.jj.common.widget.dialog.DialogFactory
import com.jj.kt.utils.ConfigHelper
import com.jj.o5wang.add_question.widget.AddQuestionInfoDialog
import com.jj.o5wang.add_question.widget.HomeworkCheckBottomSheetBehavior
import com.jj.o5wang.add_question.widget.HomeworkCheckView
import com.jj.o5wang.add_question.widget.QuestionImageView2
import com.jj.o5wang.add_question.widget.WrapLinearLayout
import com.jj.o5wang.base.BaseActivity
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangHomeworkCheck2Binding
import net.pellazo.base.utils.gone
import net.pellazo.base.utils.visible
import net.pellazo.compat.photoSize
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

class HomeworkCheck2Activity : BaseActivity<ActivityO5wangHomeworkCheck2Binding>() {
    private val MODE_PIGAI: Int = 0
    private val MODE_DOODLE: Int = 1
    private var currentMode: Int = MODE_PIGAI
    private var currentProcessBoxId: Int = -1
    internal var inPigaiState: Boolean = true
    private var isRunningScanningAnimation: Boolean = false
    private var fromStudentHomePage: Boolean = false
    private var homeworkPagerAdapter: QuestionAdapter? = null
    private val homeworks: List<Homework> = listOf()
    private var homeworksResp: Homeworks? = null
    private var prevPosition: Int = 0
    private var mAnswerBottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var bottomSheetBehavior: HomeworkCheckBottomSheetBehavior<WrapLinearLayout>? = null
    private var addQuestionInfoDialog: AddQuestionInfoDialog? = null

    companion object {
        var sHomeworks: Homeworks? = null
        private var student_id: String = ""
        private var class_id: String = ""
        private var subject_id: String = ""
        private var task_type: String = ""
        private var imgs: List<String> = listOf()
        private var uploadImgs: Map<String, String> = mapOf()
    }

    private fun initViewPager() {
        val adapter = QuestionAdapter()
        homeworkPagerAdapter = adapter
        adapter.initDoodleMaps()
        binding.homeworkCheckVp.adapter = adapter
        binding.homeworkCheckVp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                initQuestionIndicator(position)
                initCommitBtnState()
                checkAnswerStatusWhenPageChanged(position)

                // Snaps the page being left, and only when paging forward while still in the pigai
                // state; paging back or later rounds leave the earlier page as it is.
                if (prevPosition < position && inPigaiState) {
                    homeworkCheckViewSnap(prevPosition)
                }
                prevPosition = position
                onQuestionSourceChanged()
                refreshFunctionLayoutWhenPageChanged()
                syncMode()
            }
        })
    }

    /**
     * Re-applies the current mode to the adapter after a page change, so the newly shown page
     * follows it. In doodle mode the delete icon is dimmed to alpha 51, which is 255 × 0.2.
     */
    private fun syncMode() {
        if (currentMode == MODE_DOODLE) {
            homeworkPagerAdapter?.doodleMode()
            currentMode = MODE_DOODLE
            binding.homeworkCheckVDefaultIvFunctionDelete.imageAlpha = (255 * 0.2f).toInt()
        } else {
            homeworkPagerAdapter?.pigaiMode()
            currentMode = MODE_PIGAI
            binding.homeworkCheckVDefaultIvFunctionDelete.imageAlpha = 255
        }
    }

    private fun refreshFunctionLayoutWhenPageChanged() {
        invalidateDoodleFunctionState()
    }

    private fun showAddQuestionInfoDialog(boxId: Int) {
        Logger.d("showAddQuestionInfoDialog:" + boxId)
        val currentIndex = binding.homeworkCheckVp.currentItem
        // Nothing opens if the current page has no view holder yet.
        homeworkPagerAdapter?.targetViewHolder(currentIndex) ?: return
        currentProcessBoxId = boxId
        addQuestionInfoDialog = AddQuestionInfoDialog()
        val savedNote = ""
        addQuestionInfoDialog!!.onContentChanged { newContent, oldContent ->
        }
        Logger.d("showAddQuestionInfoDialog,savedNote:" + savedNote)
        addQuestionInfoDialog!!.initContent(savedNote)
        addQuestionInfoDialog!!.show(supportFragmentManager, "dialog_add_question_info")
    }

    private fun checkForShowingBackDialog(): Boolean {
        return checkForHomeworkCheckChanged()
    }

    private fun showBackDialog() {
        DialogFactory.custom().layout(R.layout.dialog_o5wang_homework_check2_backpressed_notice)
                .roundedRadius(12)
                .addListener(R.id.dialog_logout_tv_cancel) { view ->
                    if (!fromStudentHomePage) {
                        // The homework is cancelled only when this screen was not opened from the
                        // student home page. -1 is sent when no response arrived.
                        Companion.cancelHomework(homeworksResp?.hid ?: -1)
                    }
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
     * Back is handled in a fixed order. It is ignored during the scanning animation. Otherwise an
     * open sheet is closed first, and only then may leaving show the confirmation dialog.
     */
    override fun onBackPressed() {
        if (isRunningScanningAnimation) {
            return // 在处理动画中，
        }
        if (bottomSheetBehavior?.isExpanded == true) {
            hideQuestionBottomSheet()
            return
        }
        if (mAnswerBottomSheetBehavior?.state != BottomSheetBehavior.STATE_HIDDEN) {
            hideAnswerDetailLayout()
            return
        }
        if (inPigaiState && checkForShowingBackDialog()) {
            showBackDialog()
        }
        else {
            super.onBackPressed()
        }
    }

    private fun uploadHomeworkInfo() {
        uploadHomeworkPhotos()
    }

    /**
     * Sends only the ids that are non-empty, plus the images as a JSON array in the order of imgs,
     * skipping any that have no uploaded address. For example, imgs [a, b] with uploadImgs {a: u1}
     * sends imgs=[{"img":"u1"}]. The "imgs" key is always sent, as "[]" when nothing was uploaded.
     */
    private fun uploadHomeworkInfoFinal() {
        val params = mutableMapOf<String, String>()
        if (student_id.isNotEmpty()) {
            params["student_id"] = student_id
        }
        if (class_id.isNotEmpty()) {
            params["class_id"] = class_id
        }
        if (subject_id.isNotEmpty()) {
            params["subject_id"] = subject_id
        }
        if (task_type.isNotEmpty()) {
            params["task_type"] = task_type
        }
        val ja: JSONArray = JSONArray()
        imgs.forEachIndexed { index, s ->
            val v = uploadImgs.get(s) // v为图片地址，多个图片遍历处理
            if (!v.isNullOrEmpty()) {
                val jb: JSONObject = JSONObject()
                jb.put("img", v)
                ja.put(jb)
            }
        }
        params.put("imgs", ja.toString())
        Coroutines.async(this) { uploadHomeworkInfoFinalRequest(params) }
                .onSuccess { hws ->
                    binding.homeworkCheVScanningAnimationLav.cancelAnimation()
                    sHomeworks = hws
                    // The processed response is also persisted as JSON under this key.
                    ConfigHelper.edit { mmkv ->
                        mmkv.encode("homework_check2_test_data", json(hws))
                    }
                    sTempHomeworks = hws
                    Logger.d("submitHomeworkSelf finished,sHomeworks == null?${sHomeworks == null}")
                    sHomeworks?.imgs?.forEach { img ->
                        // 缓存倒计时数据
                        val t = sHomeworks?.waitfor ?: 20 // 如果是多张作业图片，使用同一个等待时间
                        RemainTimeHelper.saveTime(img.id, t)
                        // rect和rect2的id可重复
                        img.rects.forEach {
                            // String ids count as missing when empty or "0". They take the next
                            // number from QuestionImageView2's counter.
                            if (it.id.isEmpty() || it.id == "0") {
                                // 生成题目id
                                it.id = (QuestionImageView2.nextQuestionId++).toString()
                            }
                        }
                        img.rects2.forEach {
                            // Numeric ids count as missing when zero or negative. They use
                            // HomeworkCheckView's separate counter.
                            if (it.id <= 0) {
                                // 生成题目id
                                it.id = (HomeworkCheckView.nextQuestionId++).toLong()
                            }
                        }
                    }
                    binding.homeworkCheVScanningAnimation.gone()
                    toastCSuccess("处理完成")
                    // The flag is cleared before init() so the rebuilt screen no longer blocks
                    // back presses.
                    isRunningScanningAnimation = false
                    init()
                }
                .onError {
                    // 失败的情况下，需要重试，每轮都是同样的操作，所以直接在这里递归重试
                    binding.homeworkCheVScanningAnimationLav.cancelAnimation()
                    // The first action leaves the screen. The second restarts the animation and
                    // rebuilds the same request, so each retry is a fresh round with the current
                    // static fields.
                    showRetryDialog(this@HomeworkCheck2Activity, "作业图片处理失败", "作业图片处理失败，是否重试(若多次失败，请切换网络再试)?", Runnable {
                        finish()
                    }, Runnable {
                        binding.homeworkCheVScanningAnimationLav.playAnimation()
                        uploadHomeworkInfoFinal()
                    })
                }
                .start()
    }

    internal fun stopScanningAnimation() {
        // This is a no-op unless a scan is running, so it is safe to call repeatedly.
        if (!isRunningScanningAnimation) {
            return
        }
        if (binding.homeworkCheVScanningAnimationLav.isAnimating) {
            binding.homeworkCheVScanningAnimationLav.cancelAnimation()
        }
        isRunningScanningAnimation = false
        binding.homeworkCheVScanningAnimation.gone()
    }

    // 指定图片传递进来，运行动画
    private fun runScanningAnimationExt(photo: String) {
        isRunningScanningAnimation = true
        binding.homeworkCheVScanningAnimation.visible()
        Glide.with(binding.homeworkCheVScanningAnimationIv)
                .load(photo)
                .into(binding.homeworkCheVScanningAnimationIv)
        binding.homeworkCheVScanningAnimationLav
                .playAnimation()
    }

    private fun runScanningAnimation() {
        val photo = imgs.firstOrNull()
        if (photo == null) {
            return
        }
        val (width, height) = File(photo).photoSize()
        // No animation runs if the first photo's size can't be read.
        if (width <= 0 || height <= 0) {
            return
        }
        isRunningScanningAnimation = true
        binding.homeworkCheVScanningAnimation.visible()
        binding.homeworkCheVScanningAnimation.onClick {

        }
        // Sizes the preview box at 4:3 portrait against the usable width. For example, a usable
        // width of 990 gives a height of 1320.
        val height2 = 4f * 1 * (screenWidth(this) - px(32)) / 3
        binding.homeworkCheVScanningAnimationV.newHeight(height2.toInt())
        Glide.with(binding.homeworkCheVScanningAnimationIv)
                .load(photo)
                .disallowHardwareConfig()
                .skipMemoryCache(true)
                .into(binding.homeworkCheVScanningAnimationIv)
        binding.homeworkCheVScanningAnimationLav
                .setAnimation("o5wang_lottie_scanning_homework2.json")
        binding.homeworkCheVScanningAnimationLav
                .addAnimatorListener(object : Animator.AnimatorListener {
                    // Keeps isRunningScanningAnimation in step with the Lottie playback, so back
                    // presses unblock once it ends or is cancelled.
                    override fun onAnimationStart(animation: Animator) {
                        isRunningScanningAnimation = true
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        isRunningScanningAnimation = false
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        isRunningScanningAnimation = false
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
    }
}
