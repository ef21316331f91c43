/*
 * Renders StudentInfo names and highlights one row chosen by position. select stores the new
 * position and redraws both the previous and the new rows. bind then compares each row's position
 * with the stored index, giving white text on the selected background or grey text on the normal
 * background.
 */
package com.jj.o5wang.classroom.adapter.studenthome2

import android.graphics.Color
import android.widget.TextView
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.o5wang.http.StudentInfo
import com.fenledex.jj.R

/**
 * 学生列表
 */
class StudentListAdapter : GenericAdapter<StudentInfo>() {

    companion object {
        private val normalTextColor = Color.parseColor("#FF616676")
        private var selectedTextColor = Color.WHITE
        private var normalItemBg = R.drawable.o5wang_shape_daily_report_preview_subject_bg_normal
        private var selectedItemBg = R.drawable.o5wang_shape_daily_report_preview_subject_bg_selected
    }
    override fun getLayoutRes(): Int = R.layout.item_o5wang_rv_homework_detail2_student_list
    //当前选中的item
    private var selectedStudentIndex = -1

    /**
     * 选中
     */
    fun select(pos: Int): Boolean {
        // Selecting the row that is already selected changes nothing and returns false.
        if (pos == selectedStudentIndex) {
            return false
        }
        val lastIndex = selectedStudentIndex
        selectedStudentIndex = pos
        // Both rows are redrawn, so the old row loses its highlight and the new row gains it, for
        // example when the selection moves from 2 to 5.
        notifyItemChanged(lastIndex)
        notifyItemChanged(selectedStudentIndex)
        return true
    }

    override fun bind(holder: GenericViewHolder, data: StudentInfo, position: Int) {
        val tvName = holder.get<TextView?>(R.id.item_rv_student_sign_in_state_tv_student_name)
        tvName?.text = data.name
        if (selectedStudentIndex == position) {
            tvName?.setTextColor(selectedTextColor)
            holder.itemView.setBackgroundResource(selectedItemBg)
        } else {
            tvName?.setTextColor(normalTextColor)
            holder.itemView.setBackgroundResource(normalItemBg)
        }
    }
}
