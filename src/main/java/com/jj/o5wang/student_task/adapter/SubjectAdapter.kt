/*
 * Shows subjects as a single-choice list built around one stored subject id. bind compares each
 * item's id with selectedSubjectId to pick the text color and background. A tap on an item that is
 * not already selected stores its id through select, which redraws every row, and then reports
 * that id to the callback. Calling select directly moves the highlight without invoking the
 * callback.
 */
package com.jj.o5wang.student_task.adapter

import android.graphics.Color
import android.widget.TextView
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.common.utils.onClickUnCheck
import com.jj.o5wang.student_task.HomeworkTask
import com.fenledex.jj.R

class SubjectAdapter : GenericAdapter<HomeworkTask.Subject>() {
    companion object {
        private val normalTextColor: Int = Color.parseColor("#FF616676")
        private var selectedTextColor: Int = Color.WHITE
        private var normalItemBg = R.drawable.o5wang_shape_daily_report_preview_subject_bg_normal
        private var selectedItemBg = R.drawable.o5wang_shape_daily_report_preview_subject_bg_selected

    }
    private var onSubjectChangedCallback:((Int)->Unit)? = null
    /**
     * This starts at 0, so before any select call only items whose id is 0 are drawn as selected.
     */
    private var selectedSubjectId = 0
    private val layoutRes = R.layout.item_o5wang_rv_homework_detail2_student_list
    override fun getLayoutRes(): Int {
        return layoutRes
    }

    fun selectedSubjectId(): Int{
        return selectedSubjectId
    }


    /**
     * Redraws all rows because both the old and the new selection must change appearance; the id
     * is not checked against the list.
     */
    fun select(subjectId:Int){
        selectedSubjectId = subjectId
        notifyDataSetChanged()
    }

    fun onSubjectChanged(callback:((Int)->Unit)? ){
        this.onSubjectChangedCallback = callback
    }


    override fun bind(
        holder: GenericViewHolder,
        data: HomeworkTask.Subject,
        position: Int
    ) {
        val textView = holder.get<TextView>(R.id.item_rv_student_sign_in_state_tv_student_name)
        textView?.text = data.name
        if (selectedSubjectId == data.id){
            textView?.setTextColor(selectedTextColor)
            holder.itemView.setBackgroundResource(selectedItemBg)
        }else{
            textView?.setTextColor(normalTextColor)
            holder.itemView.setBackgroundResource(normalItemBg)
        }
        holder.itemView.onClickUnCheck {
            // Only a change of subject triggers the callback
            if (selectedSubjectId != data.id) {
                select(data.id)
                onSubjectChangedCallback?.invoke(data.id)
            }
        }
    }
}
