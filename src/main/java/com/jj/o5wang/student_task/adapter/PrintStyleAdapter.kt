/*
 * Lists students with exactly one highlighted at a time, starting with the first row; a tap or a
 * call to select moves the highlight and reports the new index to the callback set by
 * onSelectChanged.
 */
package com.jj.o5wang.student_task.adapter

import android.graphics.Color
import android.widget.TextView

import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.common.utils.onClickUnCheck
import com.jj.o5wang.student_task.HomeworkTask
import com.fenledex.jj.R

class PrintStyleAdapter : GenericAdapter<HomeworkTask.Student>() {
    private var selectedStudentIndex = 0
    private var callback: ((Int) -> Unit)? = null

    companion object {
        private val normalTextColor = Color.parseColor("#FF616676")
        private var selectedTextColor = Color.WHITE
        private var normalItemBg = R.drawable.o5wang_shape_daily_report_preview_subject_bg_normal
        private var selectedItemBg = R.drawable.o5wang_shape_daily_report_preview_subject_bg_selected
    }

    override fun getLayoutRes(): Int = R.layout.item_o5wang_rv_homework_detail2_student_list

    /**
     * 切换选中的学生
     *
     * @return 如果选中和以前选中的索引不一致则执行了切换,返回true;一致则不执行任何操作,返回false
     */
    fun select(pos: Int): Boolean {
        // Re-selecting the current row does nothing and returns false, so the callback fires only
        // on a real change.
        if (pos == selectedStudentIndex) {
            return false
        }
        val old = selectedStudentIndex
        selectedStudentIndex = pos
        // Only the old and new rows are redrawn: moving from 0 to 3 rebinds rows 0 and 3.
        notifyItemChanged(old)
        notifyItemChanged(selectedStudentIndex)
        callback?.invoke(selectedStudentIndex)
        return true
    }

    fun onSelectChanged(callback: ((Int) -> Unit)? = null) {
        this.callback = callback
    }

    override fun bind(holder: GenericViewHolder, data: HomeworkTask.Student, position: Int) {
        val tvStudentName = holder[R.id.item_rv_student_sign_in_state_tv_student_name] as TextView?
        tvStudentName?.text = data.name
        if (selectedStudentIndex == position) {
            tvStudentName?.setTextColor(selectedTextColor)
            holder.itemView.setBackgroundResource(selectedItemBg)
        } else {
            tvStudentName?.setTextColor(normalTextColor)
            holder.itemView.setBackgroundResource(normalItemBg)
        }
        // Uses the position captured at bind time, which select then compares with the current
        // index.
        holder.itemView.onClickUnCheck {
            select(position)
        }
    }
}
