/*
 * Shows a three-column grid of students and returns the ones the user ticks through a callback.
 * setStudents and setSelectedStudents copy the caller's lists into the dialog, and they must be
 * called before it is shown. init then hands the full list to the adapter and preselects by id. On
 * confirm the adapter's selected ids are mapped back to student objects; an empty choice is
 * refused with a toast, and otherwise the callback runs and the dialog closes.
 */
package com.jj.o5wang.student_task

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jj.common.base.BottomFragmentDialog
import com.jj.common.utils.onClick
import com.jj.common.utils.toastCError
import com.jj.o5wang.student_task.adapter.StudentListAdapter
import com.fenledex.jj.R

class SetStudentGroupDialog : BottomFragmentDialog() {
    private val students = mutableListOf<HomeworkTask.Student>()
    private val selectedStudents = mutableListOf<HomeworkTask.Student>()

    /**
     * Copies into the dialog's own list, so later changes to the caller's list do not reach it;
     * null leaves the list empty.
     */
    fun setStudents(_students: List<HomeworkTask.Student>?) {
        students.clear()
        _students?.let { students.addAll(it) }
    }

    fun setSelectedStudents(_students: List<HomeworkTask.Student>?) {
        this.selectedStudents.clear()
        _students?.let {
            selectedStudents.addAll(it)
        }
    }

    private var commitCallback: ((List<HomeworkTask.Student>) -> Unit)? = null

    fun commit(callback: (List<HomeworkTask.Student>) -> Unit) {
        this.commitCallback = callback
    }

    override fun getLayoutId(): Int = R.layout.dialog_o5wang_student_task_set_student_group

    override fun init(contentView: View?) {
        contentView?.let { view ->
            val rv = view.findViewById<RecyclerView>(R.id.dialog_rv_students)
            val adapter = StudentListAdapter()
            adapter.setData(students)
            // Preselection matches on id only, so a preselected student missing from students has
            // nothing to highlight.
            adapter.select(selectedStudents.map { it.id }, false)

            rv.layoutManager = GridLayoutManager(rv.context, 3)
            rv.adapter = adapter

            view.findViewById<View>(R.id.dialog_tv_cancel).onClick {
                // Cancel drops the preselection held by this instance and closes without invoking
                // the callback.
                selectedStudents.clear()
                this@SetStudentGroupDialog.dismissAllowingStateLoss()
            }
            view.findViewById<View>(R.id.dialog_tv_commit).onClick {
                // Filtering students rather than mapping ids keeps the original list order and
                // returns full objects: students [A, B, C] with ids {C, A} selected gives [A, C],
                // and ids with no matching student are dropped.
                val chosen = adapter.selectedStudentIds().let { students.filter { s -> s.id in it } }
                if (chosen.isEmpty()) {
                    toastCError("请选择学生!")
                    return@onClick
                }

                commitCallback?.invoke(chosen)

                this@SetStudentGroupDialog.dismissAllowingStateLoss()
            }
        }
    }

    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
}
