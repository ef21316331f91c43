package com.jj.o5wang.add_question

import android.content.Intent
import com.jj.common.utils.Coroutines
import com.jj.common.utils.Logger
import com.jj.common.utils.onClick
import com.jj.o5wang.add_question.widget.HomeworkCheckBottomSheetBehavior
import com.jj.o5wang.add_question.widget.SlideUnlockView2
import com.jj.o5wang.add_question.widget.WrapLinearLayout
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.bookinfo.helper.ToastUtil
import com.jj.o5wang.needbook.ui.UploadBookCoverAndCIPActivity
import com.jj.o5wang.upload_content.UploadPdfNoticeActivity
import com.jj.o5wang.utils.setBookISBN
import com.fenledex.jj.databinding.ActivityO5wangHomeworkCheck2Binding
import net.pellazo.base.utils.Toasts
import net.pellazo.base.utils.invisible
import net.pellazo.base.utils.visible

class HomeworkCheck2Activity : BaseActivity<ActivityO5wangHomeworkCheck2Binding>() {

    private var answerInited = false

    private var changePigaiInfoDialog: HomeworkCheckChangeWebInfoDialog? = null

    private val questionDetailMaps = mutableMapOf<String, QuestionDetailInfo>()

    /**
     * 更改答案
     */
    private fun changeAnswerReal(questionId: String, imgId: Long, reason: String) {
        // Loading is hidden on both the success and error paths, so it never stays up after the
        // request ends.
        showLoading("处理中")
        Coroutines.async(this) { changeAnswerRequest(questionId, reason) }
            .onSuccess { _, _ ->
                hideLoading()
                ToastUtil.toastCS("修改成功", true)
                // The cached detail is patched only when an entry for this question exists and its
                // html_data is non-null; otherwise the redraw below shows the old answer.
                questionDetailMaps[questionId]?.apply {
                    html_data?.put("answer", reason)
                }
                // Redraw after the cache edit so the view reads the new answer.
                displayQuestionInfo(imgId, questionId)

                // A failure while dismissing the dialog is swallowed so it cannot escape the
                // success callback after the change already succeeded; a null dialog is a no-op.
                runCatching {
                    changePigaiInfoDialog?.dismiss()
                }
            }
            .onError { _, e ->
                hideLoading()
                ToastUtil.toastCS("修改失败:$e", false)
            }
            .start()
    }


    /**
     * 作答信息是否展开
     */
    private fun questionDetailLayoutIsExpanded(): Boolean {
        // With no behavior attached the layout counts as collapsed.
        return bottomSheetBehavior?.isExpanded() ?: false
    }

    /**
     * 布局帮助类
     */
    private var bottomSheetBehavior: HomeworkCheckBottomSheetBehavior<WrapLinearLayout>? = null


    private fun jsToast(msg: String) {
        Toasts.s("jsToast:$msg")
    }

    private fun jsLog(msg: String) {
        Logger.d("jsLog:$msg")
    }

    private fun jsEditReason() {
        showChangeWrongInfoDialog()
    }

    private fun jsEditAnswer() {
        showChangePigaiInfoDialog()
    }

    private fun _initAnswerLayout() {
        // Guard so the slider listeners and click handlers are registered only once, however often
        // this is called.
        if (answerInited) return
        answerInited = true
        initAnswerLayout()

        // Both sliders start from the same state so the mirroring below begins in step.
        binding.homeworkCheckToolbarSuv1.sync(true)
        binding.homeworkCheckToolbarSuv2.sync(true)

        binding.homeworkCheckToolbarSuv2.setOnSlideListener(object : SlideUnlockView2.OnSlideListener {
            override fun onReachedRight() {
                binding.homeworkCheckToolbarVAnswer2.invisible()
                binding.homeworkCheckToolbarVCheck2.visible()
                onSwitchChanged(true)
                checkForShowSwitchDialog()
                // The two toolbar sliders mirror each other, so whichever one moved pushes its
                // reversed state onto the other to keep both showing the same mode.
                binding.homeworkCheckToolbarSuv1.sync(binding.homeworkCheckToolbarSuv2.reversed())
            }

            override fun onReachedLeft() {
                binding.homeworkCheckToolbarVAnswer2.visible()
                binding.homeworkCheckToolbarVCheck2.invisible()
                onSwitchChanged(false)
                checkForShowSwitchDialog()

                binding.homeworkCheckToolbarSuv1.sync(binding.homeworkCheckToolbarSuv2.reversed())
            }

            override fun onReversedChanged(reversed: Boolean) {
                Logger.d("onReversedChanged:$reversed")
                binding.homeworkCheckToolbarSuv1.sync(binding.homeworkCheckToolbarSuv2.reversed())
                if (reversed) {
                    //显示答案
                    binding.homeworkCheckToolbarVAnswer2.invisible()
                    binding.homeworkCheckToolbarVCheck2.visible()
                    onSwitchChanged(true)
                    checkForShowSwitchDialog()
                } else {
                    //显示批改
                    binding.homeworkCheckToolbarVAnswer2.visible()
                    binding.homeworkCheckToolbarVCheck2.invisible()
                    onSwitchChanged(false)
                    checkForShowSwitchDialog()
                }
            }
        })

        binding.homeworkCheckVAnswerVUploadContentTvTakePhoto
            .onClick {
                val intent = Intent(this, UploadBookCoverAndCIPActivity::class.java)
                setBookISBN("")
                startActivity(intent)
            }

        binding.homeworkCheckVAnswerVUploadContentTvUploadPdf.onClick {
            startActivity(Intent(this, UploadPdfNoticeActivity::class.java))
        }

        binding.homeworkCheckToolbarSuv1.setOnSlideListener(object : SlideUnlockView2.OnSlideListener {
            override fun onReachedRight() {
                binding.homeworkCheckToolbarVAnswer1.invisible()
                binding.homeworkCheckToolbarVCheck1.visible()
                onSwitchChanged(true)
                checkForShowSwitchDialog()

                // Mirror of the second slider's listener: this slider's state is pushed onto the
                // second one.
                binding.homeworkCheckToolbarSuv2.sync(binding.homeworkCheckToolbarSuv1.reversed())
            }

            override fun onReachedLeft() {
                binding.homeworkCheckToolbarVAnswer1.visible()
                binding.homeworkCheckToolbarVCheck1.invisible()
                onSwitchChanged(false)
                checkForShowSwitchDialog()
                binding.homeworkCheckToolbarSuv2.sync(binding.homeworkCheckToolbarSuv1.reversed())
            }

            override fun onReversedChanged(reversed: Boolean) {
                Logger.d("onReversedChanged:$reversed")
                binding.homeworkCheckToolbarSuv2.sync(binding.homeworkCheckToolbarSuv1.reversed())
                if (reversed) {
                    //显示答案
                    binding.homeworkCheckToolbarVAnswer1.invisible()
                    binding.homeworkCheckToolbarVCheck1.visible()
                    onSwitchChanged(true)
                    checkForShowSwitchDialog()
                } else {
                    //显示批改
                    binding.homeworkCheckToolbarVAnswer1.visible()
                    binding.homeworkCheckToolbarVCheck1.invisible()
                    onSwitchChanged(false)
                    checkForShowSwitchDialog()
                }
            }
        })
    }

    /**
     * 开关是否选中
     */
    private fun onSwitchChanged(checked: Boolean) {
        // True selects the answer view, false the homework-check view.
        if (checked) {
            currentIsShowingAnswer()
        } else {
            currentIsShowingHomeworkCheck()
        }
    }

}
