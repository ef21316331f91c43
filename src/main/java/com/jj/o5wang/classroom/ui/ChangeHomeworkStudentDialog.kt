/*
 * Runs a bottom dialog that lets the user pick one student from a three-column grid and hands that
 * student to the commit callback. The caller sets the list with setStudents and the callback with
 * commit before showing. Init rebuilds the grid each time and clears any earlier pick. Cancel
 * dismisses without calling back, and commit with nothing picked only shows an error toast.
 */
package com.jj.o5wang.classroom.ui

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jj.common.base.BottomFragmentDialog
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.utils.onClick
import com.jj.common.utils.toastCError
import com.jj.o5wang.classroom.adapter.studenthome2.StudentListAdapter
import com.jj.o5wang.http.StudentInfo
import com.fenledex.jj.R

class ChangeHomeworkStudentDialog : BottomFragmentDialog() {

    private var students: MutableList<StudentInfo> = mutableListOf()
    private var targetStudent: StudentInfo? = null

    override fun getLayoutId() =
        R.layout.dialog_o5wang_homework_detail2_change_homework_student
    override fun getHeight() = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * A null list leaves the dialog empty. Otherwise the elements are copied in, so later changes
     * to the caller's list do not reach the grid.
     */
    fun setStudents(students: List<StudentInfo>?){
        this.students.clear()
        students?.let {
            this.students.addAll(it)
        }
    }

    private var commitCallback:((targetStudent: StudentInfo)->Unit)? = null

    fun commit(callback:((targetStudent: StudentInfo)->Unit)?){
        commitCallback = callback
    }

    override fun init(contentView: View?) {
        // Clearing the pick here keeps a student chosen in an earlier showing from being
        // committed.
        targetStudent = null
        contentView?.let { contentView ->
            val rvStudents = contentView.findViewById<RecyclerView>(R.id.dialog_rv_students)
            val studentAdapter = StudentListAdapter()
            studentAdapter.setData(students)
            studentAdapter.setOnItemClickListener(object :
                GenericAdapter.OnItemClickListener<StudentInfo> {
                override fun onItemClick(data: StudentInfo, pos: Int) {
                    // Tapping a cell records that student and highlights its position.
                    targetStudent = data
                    studentAdapter?.select(pos)
                }
            })
            rvStudents.layoutManager = GridLayoutManager(rvStudents.context, 3)
            rvStudents.adapter = studentAdapter

            onClick(contentView.findViewById(R.id.dialog_tv_cancel)) {
                targetStudent = null
                dismissAllowingStateLoss()
            }
            onClick(contentView.findViewById(R.id.dialog_tv_commit)) {
                // With nothing picked, the toast shows and the dialog stays open.
                targetStudent ?: let {
                    toastCError("请选择学生!")
                    return@onClick
                }
                // The check above ensures a student is set at this point.
                commitCallback?.invoke(targetStudent!!)
                dismissAllowingStateLoss()
            }
        }
    }
}
