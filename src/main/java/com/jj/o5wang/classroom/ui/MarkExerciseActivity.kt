/*
 * An Android screen for marking an exercise, where the user flags the shown question right or
 * wrong, jumps to another question through a grid popup, or opens a dialog from the commit button.
 * init registers every click handler, fills the shared questions list with ten entries and shows
 * index 0. The question popup is built once on first open and reused. Its adapter is handed the
 * questions list the first time it is empty. A blocking layer is made visible whenever the popup
 * opens and hidden through the popup's dismiss listener.
 */
package com.jj.o5wang.classroom.ui

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.utils.gone
import com.jj.common.utils.onClick
import com.jj.common.utils.screenInfo
import com.jj.common.utils.visible
import com.jj.common.widget.dialog.Custom2DialogBuilder
import com.jj.common.widget.dialog.DialogFactory
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.classroom.adapter.QuestionPigaiStateAdapter
import com.jj.o5wang.http.QuestionInfo
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangMarkExerciseBinding

class MarkExerciseActivity : BaseActivity<ActivityO5wangMarkExerciseBinding>() {

    override fun viewBind(layoutInflater: LayoutInflater): ActivityO5wangMarkExerciseBinding =
        ActivityO5wangMarkExerciseBinding.inflate(layoutInflater)

    /**
     * Puts both verdict buttons in their unselected look: normal backgrounds, the same gray label
     * colour and gray icons.
     */
    private fun resetRightAndWrongAnswerButton() {
        binding.markExerciseVAnswerIsWrong.setBackgroundResource(R.drawable.o5wang_shape_mark_exercise_wrong_normal)
        binding.markExerciseVAnswerIsRight.setBackgroundResource(R.drawable.o5wang_shape_mark_exercise_right_normal)
        binding.markExerciseTvAnswerIsWrong.setTextColor(Color.parseColor("#FFCBD0E0"))
        binding.markExerciseTvAnswerIsRight.setTextColor(Color.parseColor("#FFCBD0E0"))
        binding.markExerciseIvAnswerIsWrong.setImageResource(R.drawable.o5wang_icon_wrong_gray_20)
        binding.markExerciseIvAnswerIsRight.setImageResource(R.drawable.o5wang_icon_right_gray_20)
    }

    /**
     * Selects "right" and also resets "wrong" to normal, so the two buttons never both look
     * selected; the last click wins.
     */
    private fun answerIsRight() {
        binding.markExerciseVAnswerIsRight.setBackgroundResource(R.drawable.o5wang_shape_mark_exercise_right_selected)
        binding.markExerciseVAnswerIsWrong.setBackgroundResource(R.drawable.o5wang_shape_mark_exercise_wrong_normal)
        // Colours are parsed as ARGB, so the leading FF makes each one fully opaque.
        binding.markExerciseTvAnswerIsRight.setTextColor(Color.parseColor("#FF31E5A8"))
        binding.markExerciseTvAnswerIsWrong.setTextColor(Color.parseColor("#FFCBD0E0"))
        binding.markExerciseIvAnswerIsRight.setImageResource(R.drawable.o5wang_icon_right_green_20)
        binding.markExerciseIvAnswerIsWrong.setImageResource(R.drawable.o5wang_icon_wrong_gray_20)
    }

    /**
     * Mirror of answerIsRight: selects "wrong" in red and resets "right" to its gray normal state.
     */
    private fun answerIsWrong() {
        binding.markExerciseVAnswerIsWrong.setBackgroundResource(R.drawable.o5wang_shape_mark_exercise_wrong_selected)
        binding.markExerciseVAnswerIsRight.setBackgroundResource(R.drawable.o5wang_shape_mark_exercise_right_normal)
        binding.markExerciseTvAnswerIsWrong.setTextColor(Color.parseColor("#FFFE5656"))
        binding.markExerciseTvAnswerIsRight.setTextColor(Color.parseColor("#FFCBD0E0"))
        binding.markExerciseIvAnswerIsWrong.setImageResource(R.drawable.o5wang_icon_wrong_red_20)
        binding.markExerciseIvAnswerIsRight.setImageResource(R.drawable.o5wang_icon_right_gray_20)
    }

    override fun init() {
        onClick(binding.markExerciseToolbarIvBack) {
            finish()
        }
        onClick(binding.markExerciseVAnswerIsRight) {
            answerIsRight()
        }
        onClick(binding.markExerciseVAnswerIsWrong) {
            answerIsWrong()
        }

        onClick(binding.wrongQuestionTvCommit){
            showTestDialog()
        }
        onClick(binding.markExerciseVStep){
            showQuestionIndicatorDialog()
        }
        // The list must be filled before the first popup opens, since the adapter receives it only
        // while empty.
        initQuestions()
        showQuestion(0)
    }
    /*当前页面展示的作业数据**/
    private var questions: MutableList<QuestionInfo> = mutableListOf()
    // 当前展示题目的下标
    private var currentQuestionIndex = 0

    private fun initQuestions(){
        // The range is inclusive, giving ten entries with ids "1" to "10" at indexes 0 to 9.
        for (i in 1..10){
            questions.add(QuestionInfo(i.toString(), 0))
        }
    }

    private fun showQuestion(question: Int){

    }

    private var filterWindow: PopupWindow? = null
    private var filterRecyclerView: RecyclerView? = null
    private var filterWindowContentView: View? = null
    private var filterAdapter: QuestionPigaiStateAdapter? = null
    /**
     * 题目切换弹窗 ： 从左到右，从上到下 第一行1-8 依次类推
     */
    private fun showQuestionIndicatorDialog(){
        // On the first call the adapter does not exist yet, so this safe call does nothing.
        filterAdapter?.notifyDataSetChanged()
        // Lazy setup: the content view, grid, adapter and window are created on the first call
        // only, and later calls reuse them.
        if (null == filterWindow) {
            if (null == filterWindowContentView) {
                filterWindowContentView = layoutInflater.inflate(
                    R.layout.o5wang_popupwindow_mark_exercise_question_state,
                    null
                )
                filterRecyclerView =
                    filterWindowContentView!!.findViewById(R.id.popupwindow_search_book_filter_rv_filter)
                // Eight columns per row, so ids 1 to 8 fill the first row and 9 and 10 start the
                // second.
                filterRecyclerView!!.layoutManager = GridLayoutManager(this, 8)
                filterAdapter = QuestionPigaiStateAdapter()
                filterAdapter!!.setOnItemClickListener(object :
                    GenericAdapter.OnItemClickListener<QuestionInfo> {
                    override fun onItemClick(filterInfo: QuestionInfo, pos: Int) {
                        // Tapping the question already shown only closes the popup, and any other
                        // position becomes current and is shown.
                        if (currentQuestionIndex != pos){
                            currentQuestionIndex = pos
                            showQuestion(pos)

                        }

                        filterWindow?.dismiss()
                    }
                })
                filterRecyclerView!!.adapter = filterAdapter
            }
            // The window is focusable, and with outside touch enabled and a background drawable
            // set, a tap outside it dismisses it.
            filterWindow = PopupWindow(filterWindowContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            filterWindow!!.setBackgroundDrawable(
                BitmapDrawable(
                    resources,
                    null as Bitmap?
                )
            )
            filterWindow!!.isOutsideTouchable = true
            filterWindow!!.animationStyle = android.R.style.Animation_Dialog
            // Every way of closing the popup (item click, outside tap, back) ends here, so the
            // blocking layer is hidden along with it.
            filterWindow!!.setOnDismissListener {
                dismissBlockingLayer()
            }
        }

        // Data is set only while the adapter has no items, so on later opens the items it already
        // holds are kept.
        if (null != filterAdapter && 0 < filterAdapter!!.itemCount) {
            // NONE
        } else {
            filterAdapter?.setData(questions)
        }
        filterAdapter?.notifyDataSetChanged()

        screenInfo(this@MarkExerciseActivity).run {
            if (this.first > 0){
                val layoutManager = filterRecyclerView!!.layoutManager
                if (layoutManager is GridLayoutManager){
                    val columnCount = layoutManager.spanCount
                }
            }
        }

        // Anchored directly below the toolbar with no offset, spanning the full width from
        // MATCH_PARENT.
        filterWindow!!.showAsDropDown(binding.markExerciseToolbar, 0, 0)
        // Shown after the popup opens, and gone again only through the dismiss listener.
        showBlockingLayer()
    }

    private fun showBlockingLayer() {
       visible(binding.markExerciseVBlockinglayer)
    }

    private fun dismissBlockingLayer() {
        gone(binding.markExerciseVBlockinglayer)
    }

    /**
     * Builds a dialog from the sign-in layout with a transparent background, attaches an action
     * for the top background view and shows it over this activity.
     */
    private fun showTestDialog(){
        val alert = DialogFactory.custom2().layout(R.layout.dialog_o5wang_sign_in).action(
            R.id.dialog_sign_in_v_top_bg,
            object : Custom2DialogBuilder.ViewAction<View?> {
                override fun call(view: View?) {
                }
            }).backgroundColor(Color.TRANSPARENT)
        alert.show(this)
    }
}
