package com.jj.o5wang.classroom.ui

import androidx.recyclerview.widget.LinearLayoutManager
import com.jj.common.utils.Coroutines
import com.jj.common.utils.Logger
import com.jj.common.utils.gone
import com.jj.common.utils.json
import com.jj.common.utils.toastCError
import com.jj.common.utils.toastCSuccess
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.classroom.adapter.WrongQuestionImageListAdapter
import com.jj.o5wang.http.Cuoti
import com.jj.o5wang.http.CuotiFeedbackItem
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangHomeworkDetail2Binding
import net.pellazo.base.utils.invisible
import net.pellazo.base.utils.msg
import net.pellazo.base.utils.visible

class HomeworkDetail2Activity : BaseActivity<ActivityO5wangHomeworkDetail2Binding>() {
    /**
     * 正在展示的错题
     */
    private var currentCuoti: Cuoti? = null
    /**
     * 反馈选项列表
     */
    private val feedbackItems: MutableList<CuotiFeedbackItem> = mutableListOf()
    /**
     * 反馈选择弹窗
     */
    private var cuotiFeedbackDialog: CuotiFeedbackDialog? = null

    // 掌握程度选中/未选中的文字颜色
    private val selectedTextColor: Int
    private val normalTextColor: Int

    // 掌握程度的高亮
    private fun invalidateCuotiKnowStatus() {
        // With no question selected, the highlights are left unchanged.
        val cuoti = currentCuoti ?: return

        // Status "1" and any unrecognised value highlight TvKnowState3, while "3" highlights
        // TvKnowState1. Each branch also clears the other two items, so a change from an earlier
        // question never leaves two items highlighted.
        when (cuoti.status_know) {
            "1" -> {
                binding.homeworkDetail2TvKnowState3.setBackgroundResource(R.drawable.o5wang_shape_homework_detail2_know_state_item_selected_bg)
                binding.homeworkDetail2TvKnowState2.background = null
                binding.homeworkDetail2TvKnowState1.background = null
                binding.homeworkDetail2TvKnowState3.setTextColor(selectedTextColor)
                binding.homeworkDetail2TvKnowState2.setTextColor(normalTextColor)
                binding.homeworkDetail2TvKnowState1.setTextColor(normalTextColor)
            }

            "2" -> {
                binding.homeworkDetail2TvKnowState2.setBackgroundResource(R.drawable.o5wang_shape_homework_detail2_know_state_item_selected_bg)
                binding.homeworkDetail2TvKnowState3.background = null
                binding.homeworkDetail2TvKnowState1.background = null
                binding.homeworkDetail2TvKnowState2.setTextColor(selectedTextColor)
                binding.homeworkDetail2TvKnowState3.setTextColor(normalTextColor)
                binding.homeworkDetail2TvKnowState1.setTextColor(normalTextColor)
            }

            "3" -> {
                binding.homeworkDetail2TvKnowState1.setBackgroundResource(R.drawable.o5wang_shape_homework_detail2_know_state_item_selected_bg)
                binding.homeworkDetail2TvKnowState2.background = null
                binding.homeworkDetail2TvKnowState3.background = null
                binding.homeworkDetail2TvKnowState1.setTextColor(selectedTextColor)
                binding.homeworkDetail2TvKnowState2.setTextColor(normalTextColor)
                binding.homeworkDetail2TvKnowState3.setTextColor(normalTextColor)
            }

            else -> {
                binding.homeworkDetail2TvKnowState3.setBackgroundResource(R.drawable.o5wang_shape_homework_detail2_know_state_item_selected_bg)
                binding.homeworkDetail2TvKnowState2.background = null
                binding.homeworkDetail2TvKnowState1.background = null
                binding.homeworkDetail2TvKnowState3.setTextColor(selectedTextColor)
                binding.homeworkDetail2TvKnowState2.setTextColor(normalTextColor)
                binding.homeworkDetail2TvKnowState1.setTextColor(normalTextColor)
            }
        }
    }

    private var wrongQuestionListAdapter: WrongQuestionImageListAdapter? = null

    /**
     * 设置当前错题
     */
    private fun onWrongQuestionSelected(cuoti: Cuoti) {

        // 数据更新
        currentCuoti = cuoti

        // 类型不为空
        if (cuoti.type_name.isNotEmpty()) {
            binding.homeworkDetail2TvQuestionType.visible()
            binding.homeworkDetail2TvQuestionType.text = cuoti.type_name
        } else {
            // Invisible rather than gone, so the row keeps its space when the type is empty.
            binding.homeworkDetail2TvQuestionType.invisible()
        }

        // 题目列表
        val userTimus = cuoti.user_timus.toMutableList()
        Logger.d("题目使用图片列表展示:" + userTimus.json())
        // The adapter and layout manager are attached on the first selection only. Later
        // selections reuse them and only swap the data.
        if (wrongQuestionListAdapter == null) {
            wrongQuestionListAdapter = WrongQuestionImageListAdapter(maxSize = 16)
            wrongQuestionListAdapter?.setData(userTimus)
            binding.homeworkDetail2RvQuestion.layoutManager = LinearLayoutManager(this)
            binding.homeworkDetail2RvQuestion.adapter = wrongQuestionListAdapter
        } else {
            wrongQuestionListAdapter?.setData(userTimus)
            wrongQuestionListAdapter?.notifyDataSetChanged()
        }

        // 答案使用WebView来显示
        if (cuoti.answer.isEmpty()) {
            binding.homeworkDetail2VAnswer.gone()
        } else {
            binding.homeworkDetail2VAnswer.visible()
            // The answer is rendered as HTML and decoded as UTF-8.
            binding.homeworkDetail2WvAnswer.loadData(cuoti.answer, "text/html", "utf-8")
        }

        // 错题原因
        if (cuoti.wrong_reason.isNullOrEmpty()) {
            binding.homeworkDetail2VReason.gone()
        } else {
            binding.homeworkDetail2VReason.visible()
            binding.homeworkDetail2TvReason.text = cuoti.wrong_reason
        }

        // 知识点
        if (cuoti.point_name.isNullOrEmpty()) {
            binding.homeworkDetail2VKnowledgePoint.gone()
        } else {
            binding.homeworkDetail2VKnowledgePoint.visible()
            binding.homeworkDetail2TvKnowledgePoint.text = cuoti.point_name
        }

        // 掌握程度
        invalidateCuotiKnowStatus()

        // 打印次数
        val printCount = cuoti.print_count
        // Print count is a string. It is hidden for both an empty value and "0".
        if (printCount.isNotEmpty() && printCount != "0") {
            binding.homeworkDetail2TvPrintCount.visible()
            binding.homeworkDetail2TvPrintCount.text = "已打印${printCount}次"
        } else {
            binding.homeworkDetail2TvPrintCount.invisible()
        }
    }

    /**
     * 获取反馈列表
     */
    private fun fetchFeedbackItems(finish: (fetchList: List<CuotiFeedbackItem>?, errMsg: String?) -> Unit) {
        // Items are cached after the first successful non-empty fetch and never refetched. An
        // empty result leaves the cache empty, so the next call fetches again, but the dialog
        // still opens this time with no options.
        if (feedbackItems.isNotEmpty()) {
            finish(feedbackItems, null)
            return
        }

        showLoading("请稍候")
        Coroutines.async(this) {
            fetchFeedbackItemsBlock()
        }.onSuccess {doWork->
            // 填充数据
            if (!doWork.isNullOrEmpty()) {
                feedbackItems.addAll(doWork)
            }
            // Loading is hidden before the callback runs, so the dialog does not open under the
            // loading view.
            hideLoading()
            finish(feedbackItems, null)
        }.onError {
            hideLoading()
            // On failure the list argument is null and only the error message is set.
            finish(null, it.msg())
        }.start()
    }

    /**
     * 展示反馈弹窗
     */
    private fun showCuotiFeedbackDialog() {
        fetchFeedbackItems { temp, errMsg ->
            if (errMsg != null) {
                toastCError("获取反馈选项失败，请重试!")
            } else {
                showCuotiFeedbackDialogReal()
            }
        }
    }

    private fun showCuotiFeedbackDialogReal() {
        // The dialog and its submit callback are created once and reused. The callback reads
        // currentCuoti when feedback is submitted, not when the dialog was created.
        if (cuotiFeedbackDialog == null) {
            cuotiFeedbackDialog = CuotiFeedbackDialog()
            cuotiFeedbackDialog?.commit { feedbackItem, content ->
                postFeedback(feedbackItem, content)
            }
        }

        // Items are set again on every show because the dialog instance outlives a single opening.
        cuotiFeedbackDialog?.setFeedbackItems(feedbackItems)
        cuotiFeedbackDialog?.show(supportFragmentManager, "dialog_cuoti_feedback")
    }

    /**
     * 提交错题反馈
     */
    private fun postFeedback(feedbackItem: CuotiFeedbackItem, _content: String) {
        val cuotiId = currentCuoti?.id ?: ""
        val reasonId = feedbackItem.id.toString()

        showLoading("提交中")
        Coroutines.async(this) {
            postFeedbackBlock(cuotiId, reasonId, _content)
        }.onSuccess {
            hideLoading()
            toastCSuccess("反馈成功!!")
        }.onError {
            hideLoading()
            toastCError("反馈失败:${it.msg()}")
        }.start()
    }
}
