/*
 * Binds one row per subject in a student's homework list. A row whose subject_id is 0 and that has
 * tasks shows a vertical task list through SimpleHomeworkTaskAdapter; every other row shows the
 * subject name and a horizontal strip of homework images through StudentHome2HomeworkBinder.
 * Clicks from these inner adapters are passed out through the callbacks set with homeworkClick and
 * taskClick. onTaskFinished edits the tasks of the row at position 0 in place and removes that row
 * once it has no tasks left. Only the last row shows the bottom placeholder.
 */
package com.jj.o5wang.classroom.adapter.studenthome2

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.common.utils.gone
import com.jj.common.utils.visible
import com.jj.o5wang.classroom.widget.NestedScrollableHost
import com.jj.o5wang.student_task.HomeworkTask
import com.jj.o5wang.student_task.adapter.SimpleHomeworkTaskAdapter
import com.fenledex.jj.R

class StudentHome2HomeworkSubjectBinder : GenericAdapter<StudentSubjectHomework>() {
    override fun getLayoutRes(): Int {
        return R.layout.item_o5wang_rv_student_hom2_subject
    }

    /**
     * Receives the tapped homework, the outer row position, the subject id as a string, and the
     * homework's index inside that row.
     */
    private var homeworkClick: ((StudentHomework, Int, String, Int) -> Unit)? = null
    fun homeworkClick(call: ((StudentHomework, Int, String, Int) -> Unit)?) {
        homeworkClick = call
    }
    /**
     * The Boolean is false for a checkbox tap and true for a content tap, as wired in bind.
     */
    private var taskClickCallback: ((HomeworkTask.Task, Boolean) -> Unit)? = null

    fun taskClick(call: ((HomeworkTask.Task, Boolean) -> Unit)?) {
        taskClickCallback = call
    }

    /**
     * Assumes the task row sits at position 0. It returns true only when that row is removed. For
     * example, tasks [a, b] finished with id a leaves [b], so the row is refreshed and false is
     * returned.
     */
    fun onTaskFinished(taskId: String): Boolean {
        val homeTaskAdapter = getItem(0) ?: return false
        val tasks = homeTaskAdapter.tasks
        if (tasks == null || tasks.isEmpty()) {
            return false
        }
        tasks.removeIf { it.id == taskId }
        //无可完成的任务了，则删除
        return if (tasks.isEmpty()) {
            deleteAndNotify(0)
            true
        } else {
            notifyItemChanged(0)
            false
        }
    }

    override fun bind(holder: GenericViewHolder, data: StudentSubjectHomework, position: Int) {
        val tv_subject = holder.get<TextView>(R.id.item_rv_student_home2_subject_tv_subject)
        val v_more = holder.get<LinearLayout>(R.id.item_rv_student_home2_subject_v_more)
        val rv_homeworks = holder.get<RecyclerView>(R.id.item_rv_student_home2_subject_rv_homeworks)
        val v_content0 = holder.get<LinearLayout>(R.id.item_rv_student_home2_subject_v_content0)
        val v_content1 = holder.get<FrameLayout>(R.id.item_rv_student_home2_subject_v_content1)
        val v_content2 = holder.get<NestedScrollableHost>(R.id.item_rv_student_home2_subject_v_content2)
        val rv_task = holder.get<RecyclerView>(R.id.item_rv_student_home2_subject_rv_task)

        // A row with subject_id 0 but no tasks falls through to the subject layout.
        val isTaskAdapter = (data.subject_id == 0 && data.tasks.isNotEmpty())
        if (isTaskAdapter) {
            v_content0.visible()
            v_content1.gone()
            v_content2.gone()

            //作业任务
            val taskAdapter = SimpleHomeworkTaskAdapter()
            taskAdapter.setData(data.tasks)
            taskAdapter.onItemCheckClick { task, pos ->
                taskClickCallback?.invoke(task, false)
            }
            taskAdapter.onItemContentClick { task, pos ->
                taskClickCallback?.invoke(task, true)
            }
            rv_task?.layoutManager = LinearLayoutManager(holder.itemView.context)
            rv_task?.adapter = taskAdapter
        } else {
            v_content0.gone()
            v_content1.visible()
            v_content2.visible()

            tv_subject?.text = data.subject_name

            val adapter = StudentHome2HomeworkBinder()

            //添加点击
            if (homeworkClick != null) {
                adapter.setOnItemClickListener(object : OnItemClickListener<StudentHomework> {
                    override fun onItemClick(d: StudentHomework, p: Int) {
                        val subjectId = data.subject_id.toString()
                        // position is the outer row index captured when this row was bound.
                        homeworkClick?.invoke(d, position, subjectId, p)
                    }
                })
            }

            adapter.setData(data.imgs)
            rv_homeworks?.adapter = adapter

            rv_homeworks?.layoutManager = LinearLayoutManager(rv_homeworks?.context, RecyclerView.HORIZONTAL, false)
        }

        val v_placeholder = holder.get<View>(R.id.item_rv_student_home2_subject_v_placeholder)
        // Both branches set visibility because holders are recycled; only the final row keeps the
        // placeholder.
        if (itemCount > 0 && position == (itemCount - 1)) {
            v_placeholder.visible()
        } else {
            v_placeholder.gone()
        }
    }
}
