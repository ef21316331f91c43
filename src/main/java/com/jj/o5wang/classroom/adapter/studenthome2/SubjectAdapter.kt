/*
 * Shows CuotiFeedbackItem names as selectable rows, using one of two row layouts chosen by the
 * linearLayout constructor flag. The selected row gets white text on the selected background, and
 * every other row gets grey text on the normal background.
 */
package com.jj.o5wang.classroom.adapter.studenthome2

import android.graphics.Color
import android.widget.TextView
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.o5wang.http.CuotiFeedbackItem
import com.fenledex.jj.R

/**
 * 科目
 */
class SubjectAdapter(private val linearLayout: Boolean = false) : GenericAdapter<CuotiFeedbackItem>() {

    companion object {
        private val normalTextColor = Color.parseColor("#FF616676")
        private var selectedTextColor = Color.WHITE
        private var normalItemBg = R.drawable.o5wang_shape_daily_report_preview_subject_bg_normal
        private var selectedItemBg = R.drawable.o5wang_shape_daily_report_preview_subject_bg_selected
    }

    /**
     * The layout is fixed at construction, so the flag cannot switch layouts afterwards.
     */
    private val layoutRes: Int = if (linearLayout) {
        R.layout.item_o5wang_rv_homework_detail2_student_list2
    } else {
        R.layout.item_o5wang_rv_homework_detail2_student_list
    }

    override fun getLayoutRes(): Int = layoutRes

    //当前选中的item
    private var selectedStudentId = -1

    /**
     * 选中
     */
    fun select(pos: Int) {
        // This only stores the value and redraws no rows, so the highlight changes only when rows
        // are next bound.
        selectedStudentId = pos

    }

    override fun bind(holder: GenericViewHolder, data: CuotiFeedbackItem, position: Int) {
        val tvName = holder.get<TextView?>(R.id.item_rv_student_sign_in_state_tv_student_name)
        tvName?.text = data.name
        // The stored value is compared with the item's id, not its position, so select(5)
        // highlights the item whose id is 5.
        if (selectedStudentId == data.id) {
            tvName?.setTextColor(selectedTextColor)
            holder.itemView.setBackgroundResource(selectedItemBg)
        } else {
            tvName?.setTextColor(normalTextColor)
            holder.itemView.setBackgroundResource(normalItemBg)
        }
    }
}
