/*
 * Renders students as selectable chips and tracks which student ids are chosen. A tap runs
 * select(pos), which toggles the student's id, passes the new selection size to the size callback
 * and rebinds that single row. During bind, membership in the id set decides between the selected
 * and the normal colors and background. The bulk select(ids) and unSelect methods edit the same
 * set but skip the size callback, and they refresh all rows only when notify is true.
 */
package com.jj.o5wang.student_task.adapter

import android.graphics.Color
import android.widget.TextView
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.common.utils.onClickUnCheck
import com.jj.o5wang.student_task.HomeworkTask
import com.fenledex.jj.R
import okhttp3.internal.toImmutableList

class StudentListAdapter : GenericAdapter<HomeworkTask.Student>() {
    /**
     * Because these are in the companion, all adapter instances share one set of colors and
     * backgrounds.
     */
    companion object {
        private val normalTextColor: Int = Color.parseColor("#FF616676")
        private var selectedTextColor: Int = Color.WHITE
        private var normalItemBg = R.drawable.o5wang_shape_daily_report_preview_subject_bg_normal
        private var selectedItemBg = R.drawable.o5wang_shape_daily_report_preview_subject_bg_selected

    }
    private var selectedStudentSizeChangedCallback:((Int)->Unit)? = null

    private val layoutRes = R.layout.item_o5wang_rv_homework_detail2_student_list
    override fun getLayoutRes(): Int {
        return layoutRes
    }
    /**
     * Stores student ids rather than positions. The LinkedHashSet drops duplicate ids and returns
     * ids in first-added order.
     */
    private val selectedStudentIndexes = LinkedHashSet<String>()


    /**
     * Returns a fresh copy, so a caller's list stays unchanged when the selection changes
     * afterwards.
     */
    fun selectedStudentIds(): List<String>{
        return selectedStudentIndexes.toMutableList().toImmutableList()
    }

    fun selectedStudentSizeChanged(callback:((Int)->Unit)? ){
        this.selectedStudentSizeChangedCallback = callback
    }


    /**
     * When getItem gives null, this returns false and changes nothing. Example: with {"x"}
     * selected, tapping "y" gives {"x","y"} and the callback receives 2.
     */
    fun select(pos:Int): Boolean {
        val student = getItem(pos)?: return false
        val id = student.id
        if (selectedStudentIndexes.contains(id)){
            selectedStudentIndexes.remove(id)
        }else{
            selectedStudentIndexes.add(id)
        }
        selectedStudentSizeChangedCallback?.invoke(selectedStudentIndexes.size)
        notifyItemChanged(pos)
        return true
    }

    fun select(ids:List<String>,notify:Boolean = true){
        selectedStudentIndexes.addAll(ids)
        if (notify){
            notifyDataSetChanged()
        }
    }
    fun unSelect(id:String,notify:Boolean = true){
        selectedStudentIndexes.remove(id)
        if (notify){
            notifyDataSetChanged()
        }
    }



    override fun bind(
        holder: GenericViewHolder,
        data: HomeworkTask.Student,
        position: Int
    ) {
        val textView = holder.get<TextView>(R.id.item_rv_student_sign_in_state_tv_student_name)
        textView?.text = data.name
        if (selectedStudentIndexes.contains(data.id)){
            textView?.setTextColor(selectedTextColor)
            holder.itemView.setBackgroundResource(selectedItemBg)
        }else{
            textView?.setTextColor(normalTextColor)
            holder.itemView.setBackgroundResource(normalItemBg)
        }
        holder.itemView.onClickUnCheck {
            select(position)
        }
    }
}
