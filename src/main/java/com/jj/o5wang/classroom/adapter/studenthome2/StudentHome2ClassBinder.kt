/*
 * Renders classes as an accordion in which only the class whose id matches the stored selection is
 * expanded to show its students in a nested list. Each bind builds a fresh
 * StudentHome2StudentBinder for the row and stores it in the holder's extras. A later partial bind
 * with an Int payload can then refresh one student row without rebuilding the class row. The
 * selection lives in selectedStudentClass and selectedStudent, shared by all rows. Class and
 * student taps change it and then call notifyDataSetChanged, so every row recomputes its expanded
 * state and highlight.
 */
package com.jj.o5wang.classroom.adapter.studenthome2

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.common.utils.gone
import com.jj.common.utils.onClick
import com.jj.common.utils.visible
import com.jj.o5wang.http.Clazz
import com.jj.o5wang.http.StudentInfo
import com.fenledex.jj.R

/**
 *    @desc         学生首页2-班级
 */
class StudentHome2ClassBinder : GenericAdapter<Clazz>() {
    private val layoutRes: Int = R.layout.item_o5wang_rv_student_hom2_class
    override fun getLayoutRes(): Int {
        return layoutRes
    }

    /**
     * Called only after the selection has already moved to the tapped class, with the holder's
     * layout position.
     */
    private var onClassClickListener: ((clazz: Clazz, pos: Int) -> Unit)? = null

    fun onClassClick(callback: (clazz: Clazz, pos: Int) -> Unit) {
        onClassClickListener = callback
    }

    private var selectedStudent: StudentInfo? = null
    private var selectedStudentClass: Clazz? = null
    /**
     * Sets the starting selection without notifying, so it shows on the next bind; call it before
     * data is set or refresh afterwards.
     */
    fun defaultInfo(student: StudentInfo?, clazz: Clazz?) {
        selectedStudentClass = clazz
        selectedStudent = student
    }

    /**
     * Its Boolean result decides whether a student tap is committed: only true moves the
     * selection, and false or no listener leaves it as it was.
     */
    private var onStudentClickListener: ((student: StudentInfo, pos: Int, clazz: Clazz, pos2: Int) -> Boolean)? =
        null

    fun onStudentClick(callback: (student: StudentInfo, pos: Int, clazz: Clazz, pos2: Int) -> Boolean) {
        onStudentClickListener = callback
    }

    /**
     * Makes the same selection change as a confirmed student tap, but without asking
     * onStudentClickListener.
     */
    fun mockOnStudentClick(student: StudentInfo, clazz: Clazz) {
        student.has_update = 0
        selectedStudent = student
        selectedStudentClass = clazz
        notifyDataSetChanged()
    }

    override fun bind(holder: GenericViewHolder, data: Clazz, position: Int) {
        val v_class = holder.get(R.id.item_rv_student_home2_class_v_class)
        val tv_class = holder.get(R.id.item_rv_student_home2_class_tv_class)
        val iv_class = holder.get(R.id.item_rv_student_home2_class_iv_class) as ImageView?
        val rv_student = holder.get(R.id.item_rv_student_home2_class_rv_student) as RecyclerView?
        v_class?.onClick {
            // Tapping the class that is already expanded does nothing: no refresh and no listener
            // call.
            if (selectedStudentClass?.id == data.id) {
                return@onClick
            } else {
                selectedStudentClass = data
                notifyDataSetChanged()
                onClassClickListener?.invoke(data, holder.layoutPosition)
            }
        }
        // With no selection every row collapses.
        if (null != selectedStudentClass && selectedStudentClass?.id == data.id) {
            rv_student.visible()
            iv_class?.setImageResource(R.drawable.o5wang_icon_arrow_up_white_16)
        } else {
            rv_student.gone()
            iv_class?.setImageResource(R.drawable.o5wang_icon_arrow_down_white_16)
        }
        (tv_class as TextView?)?.text = data.name
        // The extra stored under the key replaces the adapter from this holder's previous binding.
        val studentAdapter = StudentHome2StudentBinder()
        holder.putExtra(TAG_STUDENT_ADAPTER, studentAdapter)
        studentAdapter.setData(data.students)
        var current = -1
        // There is no break, so if ids repeat, the last matching index wins; -1 means the selected
        // student is not in this class.
        data.students.forEachIndexed { index, student ->
            if (null != selectedStudent && student.id == selectedStudent?.id) {
                current = index
            }
        }
        if (current >= 0) {
            studentAdapter.defaultIndex(current)
        }
        studentAdapter.setOnItemClickListener(object : GenericAdapter.OnItemClickListener<StudentInfo> {
            override fun onItemClick(t: StudentInfo, pos: Int) {
                // Comparing with true also covers the null returned when no listener is set.
                if (true == onStudentClickListener?.invoke(t, pos, data, holder.layoutPosition)) {
                    t.has_update = 0
                    selectedStudent = t
                    selectedStudentClass = data
                    notifyDataSetChanged()
                }
            }
        })
        rv_student?.layoutManager = LinearLayoutManager(rv_student?.context)
        rv_student?.adapter = studentAdapter
    }

    override fun bind(
        holder: GenericViewHolder,
        data: Clazz,
        position: Int,
        payloads: List<Any>
    ) {
        // Only the first payload is read, and an Int is a position in the nested student list; for
        // example, payload 2 refreshes that class's third student.
        if (payloads.isNotEmpty()) {
            val payload = payloads.first()
            if (payload is Int) {
                val studentAdapter =
                    holder.getExtra(TAG_STUDENT_ADAPTER) as? StudentHome2StudentBinder
                studentAdapter?.notifyItemChanged(payload)
            } else if (payload is Boolean) {

            }
        } else {
            super.bind(holder, data, position, payloads)
        }
    }

    private companion object {
        // holder extra key for the nested student adapter
        const val TAG_STUDENT_ADAPTER = 10086
    }
}
