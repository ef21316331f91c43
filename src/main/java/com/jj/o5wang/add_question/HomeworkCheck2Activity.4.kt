package com.jj.o5wang.add_question

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.jj.common.utils.Coroutines
import com.jj.common.utils.Logger
import com.jj.common.utils.screenWidth
import com.jj.common.utils.showGlobalNetworkErrorToast
import com.jj.common.utils.toastCSuccess
import com.jj.o5wang.add_question.widget.HomeworkCheckBottomSheetBehavior
import com.jj.o5wang.add_question.widget.HomeworkCheckView
import com.jj.o5wang.add_question.widget.HomeworkCheckView2
import com.jj.o5wang.add_question.widget.WrapLinearLayout
import com.jj.o5wang.base.BaseActivity
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangHomeworkCheck2Binding
import net.pellazo.base.utils.bytes
import net.pellazo.base.utils.gone
import net.pellazo.base.utils.invisible
import net.pellazo.base.utils.msg
import net.pellazo.base.utils.visible
import net.pellazo.compat.cropBitmapTo5x4

class HomeworkCheck2Activity : BaseActivity<ActivityO5wangHomeworkCheck2Binding>() {
    //已获取的题目详情
    private val questionDetailMaps: MutableMap<String, QuestionDetailInfo> = hashMapOf()

    /**
     * 作业批阅结果中的题目快照图片, 有的题目, 批阅结果中无快照图片, 此时我们需要取题目的原图
     */
    private val snapPhotos: MutableMap<Long, String> = hashMapOf()

    //批阅信息是否已保存
    private var pigaiInfoSaved = false

    private val COLOR_WRONG_QUESTION_ADDED = Color.parseColor("#0099FF")

    private val homeworks: MutableList<Homework> = mutableListOf()

    private var homeworkPagerAdapter: QuestionAdapter? = null

    //批阅功能是否开启
    private var pigaiFunctionEnabled: Boolean = false
        set(value) {
            // Every assignment, even of the same value, reruns onPigaiFunctionStateChanged, which
            // starts a silent re-check each time it is enabled.
            field = value
            onPigaiFunctionStateChanged()
        }

    private fun onPigaiFunctionStateChanged() {
        HomeworkCheckView.setCurrentIsShowingPigaiFunction(pigaiFunctionEnabled)
        if (pigaiFunctionEnabled) {
            //批阅模式开启中
            binding.homeworkCheck2VPigaiActions.visible()
            binding.homeworkCheck2PigaiActionSwitch.setImageResource(R.drawable.o5wang_button_switch_open)

            // Copied to a local so the null check smart-casts the mutable property.
            val behavior = bottomSheetBehavior
            if (null != behavior && behavior.isExpanded) {
                //收起右边的题目列表
                hideQuestionBottomSheet()
            }

            //静默重新批阅
            startCheckSilently(false)

            HomeworkCheckView.setPigaiFinished(false)
            HomeworkCheckView.setEnableShowQuestionRect(false)
            homeworkPagerAdapter?.refreshPv()
        } else {
            //批阅模式关闭中
            binding.homeworkCheck2VPigaiActions.gone()
            binding.homeworkCheck2PigaiActionSwitch.setImageResource(R.drawable.o5wang_button_switch_close)

            //批阅信息已保存且没有改动时, 显示批阅完成的状态
            if (!checkForHomeworkCheckChanged() && pigaiInfoSaved) {
                binding.homeworkCheckVDefault.gone()
                binding.homeworkCheck2VFinished.visible()
                binding.homeworkCheck2VFinished2.invisible()

                HomeworkCheckView.setPigaiFinished(true)
                homeworkPagerAdapter?.pigaiMode()
                homeworkPagerAdapter?.startCheckSilentlySpecial()
            }

            HomeworkCheckView.setEnableShowQuestionRect(false)
            homeworkPagerAdapter?.refreshPv()
        }

        // Runs in both modes, so switching always clears any box selection.
        homeworkPagerAdapter?.resetBoxSelectionState()
    }

    //结果只取决于最后一份作业
    private fun homeworkChanged(): Boolean {
        var changed = false
        homeworks.forEach {
            changed = changed(it) || doodleChanged(it.id)
        }
        return changed
    }

    //侧边滑动的面板
    private var bottomSheetBehavior: HomeworkCheckBottomSheetBehavior<WrapLinearLayout>? = null

    /**
     * 设置涂鸦功能按钮的状态
     */
    fun invalidateDoodleFunctionState() {
        // Does nothing while the current page has no view holder, leaving both buttons at their
        // previous alpha.
        val currentItem = binding.homeworkCheckVp.currentItem
        val pv: HomeworkCheckView2? = homeworkPagerAdapter?.targetViewHolder(currentItem)?.pv
        if (null != pv) {
            val undoable = pv.canUndo()
            val redoable = pv.canRedo()
            Logger.d("invalidateDoodleFunctionState:undoable=$undoable,redoable=$redoable")
            if (undoable) {
                // 255 is fully opaque; 51 is 20% of 255, the dimmed state.
                binding.homeworkCheckVDefaultIvFunctionUndo.imageAlpha = 255
            } else {
                binding.homeworkCheckVDefaultIvFunctionUndo.imageAlpha = 51
            }
            if (redoable) {
                binding.homeworkCheckVDefaultIvFunctionRedo.imageAlpha = 255
            } else {
                binding.homeworkCheckVDefaultIvFunctionRedo.imageAlpha = 51
            }
        }
    }

    private var answerRightImgRes: Int = 0
        set(value) {
            // Assigning also shows the normal image on the button; the active variants are applied
            // only by answerIsRightLayout and answerIsWrongLayout.
            field = value
            binding.homeworkCheck2IvRight.setImageResource(field)
        }

    private var answerRightActiveImgRes: Int = 0

    private var answerWrongImgRes: Int = 0
        set(value) {
            field = value
            binding.homeworkCheck2IvWrong.setImageResource(field)
        }

    private var answerWrongActiveImgRes: Int = 0

    private fun addWrongQuestion(questionId: String?, imgId: Long) {
        showLoading("处理中")
        Coroutines.async(this) {
            fetchAddWrongQuestion(questionId, imgId)
        }.onSuccess {
            hideLoading()
            toastCSuccess("添加成功")
            //题目信息中标记已经添加到错题本
            questionDetailMaps[questionId!!]?.apply {
                has_add = "1"
            }
            //设置添加到错题本按钮到已添加状态
            binding.homeworkCheckIvAddQuestion2.setImageResource(R.drawable.o5wang_icon_add_grey24)
            binding.homeworkCheckTvAddQuestion2.text = "已添加"
            binding.homeworkCheckTvAddQuestion2.setTextColor(COLOR_WRONG_QUESTION_ADDED)
            //显示已添加到错题本的提示图标
            binding.homeworkCheckVAddedWrongQuestionNotice.visible()
        }.onError {
            hideLoading()
            toastCSuccess("添加失败:${it.msg()}")
            binding.homeworkCheckVAddedWrongQuestionNotice.gone()
        }.start()
    }

    private fun initCommitBtnState() {
        val count = homeworks.size
        val page = binding.homeworkCheckVp.currentItem
        // Highlighted only on the last page, e.g. with 3 homeworks only page 2; with 1 homework,
        // page 0.
        if (count == 1 || page == count - 1) {
            //高亮
            binding.homeworkCheck2IvCommit.setTextColor(Color.WHITE)
            binding.homeworkCheck2IvCommit.setBackgroundResource(R.drawable.o5wang_shape_homework_check2_commit_bg_enable)
        } else {
            //默认灰色
            binding.homeworkCheck2IvCommit.setTextColor(Color.parseColor("#FF8E93A3"))
            binding.homeworkCheck2IvCommit.setBackgroundResource(R.drawable.o5wang_shape_homework_check2_commit_bg_disable)
        }
    }

    private var currentAnswerIsRightState: Int = 0//-1-错误, 0-未填写, 1-正确

    private fun answerIsRightLayout() {
        // The answer state is shared through HomeworkCheckView's static setters, so the page views
        // are redrawn afterwards to pick it up.
        binding.homeworkCheck2IvRight.setImageResource(answerRightActiveImgRes)
        binding.homeworkCheck2IvWrong.setImageResource(answerWrongImgRes)
        currentAnswerIsRightState = 1
        HomeworkCheckView.setCurrentAnswerIsRightState(currentAnswerIsRightState)

        HomeworkCheckView.setEnableAddNewQuestion(true)
        HomeworkCheckView.setEnableShowQuestionRect(false)
        homeworkPagerAdapter?.refreshPv()
    }

    private fun answerIsWrongLayout() {
        binding.homeworkCheck2IvRight.setImageResource(answerRightImgRes)
        binding.homeworkCheck2IvWrong.setImageResource(answerWrongActiveImgRes)
        currentAnswerIsRightState = -1
        HomeworkCheckView.setCurrentAnswerIsRightState(currentAnswerIsRightState)

        HomeworkCheckView.setEnableAddNewQuestion(true)
        HomeworkCheckView.setEnableShowQuestionRect(false)
        homeworkPagerAdapter?.refreshPv()
    }

    private var pendingShareHomeworkPhoto: Bitmap? = null

    /**
     * 分享作业批阅结果到微信
     */
    private fun shareHomeworkCheckResult2Wx() {
        // A bitmap cropped on an earlier share is reused, so the photo is loaded and cropped at
        // most once; a null bytes() result is sent as an empty array.
        pendingShareHomeworkPhoto?.let {
            shareHomeworkCheckResult2WxReal(it.bytes() ?: byteArrayOf())
            return
        }
        showLoading("处理数据中")
        var url = ""
        // Later entries overwrite earlier ones, so the last usable snapshot in HashMap iteration
        // order wins, and that order isn't defined; empty, "NULL" and "ERROR" values are skipped.
        snapPhotos.forEach { (_, u) ->
            if (u.isNotEmpty() && u != "NULL" && u != "ERROR") {
                url = u
            }
        }
        if (url.isEmpty()) {
            homeworks.forEach { homework2 ->
                if (homework2.img2.isNotEmpty()) {
                    url = homework2.img_checked
                }
            }
        }
        // Reached only when neither a snapshot nor a checked image gave a url; again the last
        // homework with a photo wins.
        if (url.isEmpty()) {
            homeworks.forEach { homework2 ->
                if (homework2.img2.isNotEmpty()) {
                    //如果一题没有批阅成功, 拿题目的原始照片
                    url = homework2.img2
                }
            }
        }
        // Sharing goes ahead even with no url at all, using an empty photo array, the same as a
        // failed load below.
        if (url.isNotEmpty()) {

            val target: SimpleTarget<Bitmap> = object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // Cropped to 5:4 and kept for later shares; a failed load keeps nothing, so
                    // the next share tries the load again.
                    pendingShareHomeworkPhoto = resource.cropBitmapTo5x4()
                    shareHomeworkCheckResult2WxReal(pendingShareHomeworkPhoto?.bytes() ?: byteArrayOf())
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    shareHomeworkCheckResult2WxReal(byteArrayOf())
                }
            }
            val screenWidth = screenWidth()
            // Caches are bypassed and hardware bitmaps disallowed because the pixels are cropped
            // and encoded here. Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so only the width is
            // bounded to the screen width.
            Glide.with(this)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .disallowHardwareConfig()
                .load(url)
                .override(screenWidth, Integer.MIN_VALUE)
                .into(target)
        } else {
            shareHomeworkCheckResult2WxReal(byteArrayOf())
        }
    }

    private fun shareHomeworkCheckResult2WxReal(photo: ByteArray) {
        Coroutines.async {
            fetchShareResult()
        }.onSuccess {
            loadShareResult(photo, this@HomeworkCheck2Activity)
        }.onError {
            showGlobalNetworkErrorToast()
            hideLoading()
        }.start()
    }
}
