/*
 * Multi-select list of students: the chosen IDs sit in a set apart from the adapter data and are
 * matched against student.id in bind to pick selected or normal styling. A tap toggles an ID
 * through select, which refuses to drop the last selected student and reports the new count to
 * onSelectedChangedListener before redrawing all rows. initSelect adds an ID and reports the count
 * without redrawing, and clearSelectedStudentIds neither redraws nor calls the listener.
 */
package com.jj.o5wang.classroom.adapter

import android.graphics.Color
import android.widget.TextView

import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.common.utils.toastCError
import com.jj.o5wang.http.StudentInfo
import com.fenledex.jj.R

class SignInStudentAdapter : GenericAdapter<StudentInfo>() {
    companion object {
        val selectedTextColor = Color.parseColor("#FFFFFFFF")
        val normalTextColor = Color.parseColor("#FF616676")
    }

    /**
     * A set, so adding an ID that is already selected keeps one entry and the reported count stays
     * correct.
     */
    private var selectedStudentIds = mutableSetOf<String>()

    override fun getLayoutRes(): Int = R.layout.item_o5wang_rv_search_book_filter
    var onSelectedChangedListener: (Int) -> Unit = {}

    /**
     * 初始化被选中的学生ID
     */
    fun initSelect(studentId: String) {
        selectedStudentIds.add(studentId)
        onSelectedChangedListener.invoke(selectedStudentIds.size)
    }

    fun clearSelectedStudentIds() {
        selectedStudentIds.clear()
    }

    /**
     * 获取已选择的学生ID
     */
    fun selectedStudentIds(): List<String> = selectedStudentIds.toList()

    /**
     * 选择改变的时候，回调
     */
    @JvmName("setOnSelectedChangedListenerFn")
    fun setOnSelectedChangedListener(listener: (Int) -> Unit) {
        onSelectedChangedListener = listener
    }

    /**
     * 选择学生
     */
    fun select(studentId: String, notify: Boolean = true) {
        if (selectedStudentIds.contains(studentId)) {
            // Deselecting is blocked when this is the only selected ID: e.g. set {a}, tap a, error
            // toast, set stays {a} and the listener is not called.
            if (selectedStudentIds.size <= 1) {
                "至少需要选择一个学生!".toastCError()
                return
            }
            selectedStudentIds.remove(studentId)
        } else {
            selectedStudentIds.add(studentId)
        }
        // The count is reported even when notify is false, so a caller can update a counter
        // without redrawing rows.
        onSelectedChangedListener.invoke(selectedStudentIds.size)
        if (!notify) return
        notifyDataSetChanged()
    }

    override fun bind(holder: GenericViewHolder, student: StudentInfo, position: Int) {
        val root = holder.itemView
        val tvSubjectsItem = holder[R.id.item_search_filter_name] as? TextView
        tvSubjectsItem?.text = student.name
        // With one item or fewer this binding sets no click handler; with two or more, each bound
        // row calls select with its own student ID.
        if (itemCount > 1) {
            root.setOnClickListener {
                select(student.id)
            }
        }
        if (selectedStudentIds.contains(student.id)) {
            tvSubjectsItem?.setTextColor(selectedTextColor)
            root.setBackgroundResource(R.drawable.o5wang_shape_search_book_filter_item_selected)
        } else {
            tvSubjectsItem?.setTextColor(normalTextColor)
            root.setBackgroundResource(R.drawable.o5wang_shape_search_book_filter_item_normal)
        }
    }

}
