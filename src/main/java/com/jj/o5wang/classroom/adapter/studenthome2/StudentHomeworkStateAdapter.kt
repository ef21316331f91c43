/*
 * Binds each StudentHomeworkState row by setting the student's name and filling the row's nested
 * RecyclerView with that student's grading states through a StudentHomeworkPigaiStateAdapter.
 */
package com.jj.o5wang.classroom.adapter.studenthome2

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.fenledex.jj.R

/**
 * 展示作业的各准状态
 */
class StudentHomeworkStateAdapter : GenericAdapter<StudentHomeworkState>() {

    override fun getLayoutRes(): Int = R.layout.item_o5wang_rv_student_homework_state

    override fun bind(holder: GenericViewHolder, data: StudentHomeworkState, position: Int) {
        holder.get<TextView?>(R.id.item_rv_student_homework_state_tv_name)?.text = data.name
        val rv = holder.get<RecyclerView?>(R.id.item_rv_student_homework_state_rv)
        // A new inner adapter is built on every bind, so a recycled row always shows the current
        // student's states, not those of an earlier one.
        val itemAdapter = StudentHomeworkPigaiStateAdapter()
        itemAdapter.setData(data.homeworkPigaiStates)
        rv?.adapter = itemAdapter
        rv?.layoutManager = LinearLayoutManager(holder.itemView.context)
    }
}
