/*
 * Shows a student's homework tasks with a subject label, text or image content and a check icon.
 * The done flag set at construction switches every row to the finished look, graying out the icon,
 * the content text and the subject label. Taps on the check icon and on the content area go to the
 * callbacks set by onItemCheckClick and onItemContentClick, together with the task and the row's
 * current layout position. With no callback set, a tap does nothing.
 */
package com.jj.o5wang.student_task.adapter

import android.graphics.Color
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.common.utils.Logger
import com.jj.common.utils.gone
import com.jj.common.utils.onClick
import com.jj.common.utils.visible
import com.jj.o5wang.student_task.HomeworkTask
import com.fenledex.jj.R

/**
 * 绑定学生作业情况的适配器
 */
class SimpleHomeworkTaskAdapter constructor(
    private val done: Boolean = false,
    private val onTouched: () -> Unit = {}
) : GenericAdapter<HomeworkTask.Task>() {
    // Colors and drawables for the task rows, exposed publicly; subjects 1, 2 and 3 each have a
    // color and background, and 0 is the neutral fallback.
    companion object {
        val DONE_FINAL_TEXT_COLOR = Color.parseColor("#FF8E93A3")
        val DONE_TEXT_COLOR = Color.parseColor("#FF8E93A3")
        val UNDO_TEXT_COLOR = Color.parseColor("#FF242939")
        val SUBJECT1_TEXT_COLOR = Color.parseColor("#FFFE5656")
        val SUBJECT2_TEXT_COLOR = Color.parseColor("#FF0396FF")
        val SUBJECT3_TEXT_COLOR = Color.parseColor("#FFFF8F1F")
        val SUBJECT0_TEXT_COLOR = Color.parseColor("#FF8E93A3")
        const val DONE_FINAL_IMG = R.drawable.o5wang_icon_opt_square_gray_16
        const val DONE_IMG = R.drawable.o5wang_icon_opt_square_blue_16
        const val UNDO_IMG = R.drawable.o5wang_icon_opt_square_line_grey_16
        // 科目背景
        const val SUBJECT1_TEXT_BG = R.drawable.o5wang_shape_homework_task_subject_bg1
        const val SUBJECT2_TEXT_BG = R.drawable.o5wang_shape_homework_task_subject_bg2
        const val SUBJECT3_TEXT_BG = R.drawable.o5wang_shape_homework_task_subject_bg3
        const val SUBJECT0_TEXT_BG = R.drawable.o5wang_shape_homework_task_subject_bg0
    }

    private var onItemCheckClick: ((HomeworkTask.Task, Int) -> Unit)? = null
    private var onItemContentClick: ((HomeworkTask.Task, Int) -> Unit)? = null

    override fun getLayoutRes(): Int = R.layout.item_o5wang_rv_simple_homework_task

    fun onItemCheckClick(callback: ((data: HomeworkTask.Task, position: Int) -> Unit)?) {
        onItemCheckClick = callback
    }

    fun onItemContentClick(callback: ((data: HomeworkTask.Task, position: Int) -> Unit)?) {
        onItemContentClick = callback
    }

    override fun bind(holder: GenericViewHolder, data: HomeworkTask.Task, position: Int) {
        val ivCheck = holder[R.id.item_rv_homework_task_iv_check] as ImageView?
        val tvSubject = holder[R.id.item_rv_homework_task_tv_subject] as TextView?
        val tvContent = holder[R.id.item_rv_homework_task_tv_content] as TextView?
        val vContent = holder[R.id.item_rv_homework_task_v_content] as FrameLayout?
        val ivContent = holder[R.id.item_rv_homework_task_iv_content] as ImageView?
        ivCheck.onClick {
            Logger.d("ivCheck.onClick,position=${position},layoutPosition=${holder.layoutPosition}")
            onItemCheckClick?.invoke(data, holder.layoutPosition)
        }
        vContent.onClick {
            onItemContentClick?.invoke(data, holder.layoutPosition)
        }
        var textColor = SUBJECT1_TEXT_COLOR
        var subjectBg = SUBJECT1_TEXT_BG
        // Ids other than 1, 2 and 3 get the neutral style and the label 它 instead of being hidden.
        val subjectName = when (data.subject_id) {
            1 -> {
                subjectBg = SUBJECT1_TEXT_BG
                textColor = SUBJECT1_TEXT_COLOR
                "语"
            }
            2 -> {
                subjectBg = SUBJECT2_TEXT_BG
                textColor = SUBJECT2_TEXT_COLOR
                "数"
            }
            3 -> {
                subjectBg = SUBJECT3_TEXT_BG
                textColor = SUBJECT3_TEXT_COLOR
                "英"
            }
            else -> {
                subjectBg = SUBJECT0_TEXT_BG
                textColor = SUBJECT0_TEXT_COLOR
                "它"
            }
        }
        // 填充数据
        if (done) {
            ivCheck?.setImageResource(DONE_FINAL_IMG)
            tvContent?.setTextColor(DONE_FINAL_TEXT_COLOR)
            subjectBg = SUBJECT0_TEXT_BG
            textColor = SUBJECT0_TEXT_COLOR
        } else {
            ivCheck?.setImageResource(UNDO_IMG)
            tvContent?.setTextColor(UNDO_TEXT_COLOR)
        }
        tvSubject?.text = subjectName
        tvSubject?.setTextColor(textColor)
        tvSubject?.setBackgroundResource(subjectBg)
        // Type 0 renders content as text; any other type passes content to Glide as an image
        // source and hides the text view.
        if (data.type == 0) {
            visible(tvContent) // 文本
            tvContent?.text = data.content
            gone(ivContent)
        } else {
            visible(ivContent) // 图片
            Glide.with(ivContent!!)
                .load(data.content)
                .into(ivContent)
            gone(tvContent)
        }
    }
}
