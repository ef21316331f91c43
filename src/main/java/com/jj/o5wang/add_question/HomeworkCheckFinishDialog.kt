/*
 * Shows a bottom dialog at the end of a homework check, with correct and incorrect counts and
 * three actions: recheck, continue and add wrong questions. Callers register listeners and call
 * homeworkCheckResult before showing, because init writes the counts only once. Each action runs
 * its listener first, then dismisses, with runCatching absorbing any failure to dismiss. A touch
 * outside cancels the dialog, and onBackPressedDisable reports true.
 */
package com.jj.o5wang.add_question

import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.jj.common.base.BottomFragmentDialog
import com.jj.common.utils.onClick
import com.fenledex.jj.R

/**
 * 作业检查结束弹窗
 *
 */
class HomeworkCheckFinishDialog : BottomFragmentDialog() {

    /**
     * homeworkCheckContinue sets finishListener and reCheck sets takePhotoListener; the field
     * names do not match the setters.
     */
    private var finishListener: (() -> Unit)? = null
    private var takePhotoListener: (() -> Unit)? = null
    private var addQuestion: (() -> Unit)? = null

    /**
     * Both counts default to 0, so without homeworkCheckResult the dialog shows "0题".
     */
    private var correctCount = 0
    private var inCorrectCount = 0

    override fun canceledOnTouchOutside(): Boolean {
        return true
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_o5wang_homework_check_finished
    }

    fun homeworkCheckContinue(listener: () -> Unit) {
        this.finishListener = listener
    }

    fun addQuestion(listener: () -> Unit) {
        this.addQuestion = listener
    }

    fun reCheck(listener: () -> Unit) {
        this.takePhotoListener = listener
    }

    /**
     * Only affects the text if called before init, since the views are filled once and not
     * refreshed.
     */
    fun homeworkCheckResult(correctCount: Int, inCorrectCount: Int) {
        this.correctCount = correctCount
        this.inCorrectCount = inCorrectCount
    }

    override fun onBackPressedDisable(): Boolean {
        return true
    }

    override fun init(contentView: View?) {
        contentView?.let { it ->
            val correctTv: TextView = it.findViewById(R.id.homework_check_tv_correct_count)
            val inCorrectTv: TextView = it.findViewById(R.id.homework_check_tv_incorrect_count)
            correctTv.text = "${correctCount}题"
            inCorrectTv.text = "${inCorrectCount}题"

            // The listener runs while the dialog is still attached. runCatching keeps a failed
            // dismiss from throwing out of the click handler.
            it.findViewById<TextView>(R.id.homework_check_tv_homework_check_re).onClick {
                takePhotoListener?.invoke()
                runCatching {
                    dismissAllowingStateLoss()
                }
            }
            it.findViewById<TextView>(R.id.homework_check_tv_homework_check_contine).onClick {
                finishListener?.invoke()
                runCatching {
                    dismissAllowingStateLoss()
                }
            }
            it.findViewById<LinearLayout>(R.id.homework_check_v_add_question).onClick {
                addQuestion?.invoke()
                runCatching {
                    dismissAllowingStateLoss()
                }
            }
            val tvContent = it.findViewById<TextView>(R.id.homework_check_tv_content)
            val content =
                "点击<font color='#0396FF'>“整理错题”</font>一键将错题加入错题本，快来试试吧！"
            // FROM_HTML_MODE_LEGACY renders the font tag, so the quoted action name appears in
            // blue (#0396FF) inside the sentence.
            tvContent.text = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)
        }
    }
}
