/*
 * Renders one cell per student with an attendance dot, a homework status icon, an update badge and
 * a name styled by selection. The selected row is tracked only by selectedStudentIndex, which bind
 * compares with each position. defaultIndex sets the first selection and clears that student's
 * has_update flag without refreshing anything. onStudentSelected moves the selection and rebinds
 * both the old and the new row, so only those two cells are restyled.
 */
package com.jj.o5wang.classroom.adapter.studenthome2

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView

import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.common.utils.bold
import com.jj.common.utils.gone
import com.jj.common.utils.unBold
import com.jj.common.utils.visible
import com.jj.o5wang.http.StudentInfo
import com.fenledex.jj.R

class StudentHome2StudentBinder : GenericAdapter<StudentInfo>() {
    override fun getLayoutRes(): Int {
        return R.layout.item_o5wang_rv_student_home2_student
    }

    /**
     * A value of -1 means no student is selected; only the row at this index gets the darker bold
     * name.
     */
    private var selectedStudentIndex = -1
    /**
     * Mutates the chosen StudentInfo so its badge hides on the next bind. It sends no notify, so
     * the change only appears when that row binds. An out-of-range pos leaves the data untouched
     * because of getOrNull.
     */
    fun defaultIndex(pos: Int) {
        selectedStudentIndex = pos
        getDatas()?.getOrNull(selectedStudentIndex)?.has_update = 0
    }

    /**
     * Choosing the already selected row does nothing.
     */
    fun onStudentSelected(pos: Int) {
        if (selectedStudentIndex == pos) {
            return
        }
        val tempLastIndex = selectedStudentIndex
        selectedStudentIndex = pos
        notifyItemChanged(tempLastIndex)
        notifyItemChanged(selectedStudentIndex)
    }

    override fun bind(holder: GenericViewHolder, data: StudentInfo, position: Int) {
        //考勤
        val iv_state = holder.get<ImageView>(R.id.item_rv_student_home2_iv_state)
        //学生名字
        val tv_name = holder.get<TextView>(R.id.item_rv_student_home2_tv_name)
        //作业状态
        val iv_task_state = holder.get<ImageView>(R.id.item_rv_student_home2_iv_task_state)
        //是否有更新
        val iv_has_update = holder.get<ImageView>(R.id.item_rv_student_home2_iv_has_update)

        val todo = data.task?.todo ?: 0
        val newTaskCount = ((data.task?.done ?: 0) + todo)
        if (newTaskCount > 0) {
            iv_task_state.visible()
            //作业状态
            if (todo > 0) {
                iv_task_state?.setImageResource(
                    R.drawable.o5wang_img_student_homework_state_undo
                )
            } else {
                iv_task_state?.setImageResource(
                    R.drawable.o5wang_img_student_homework_state_done
                )
            }
        } else {
            iv_task_state.gone()
        }

        tv_name?.text = data.name
        // Colour and weight are set in both branches because recycled views keep their old style.
        if (position == selectedStudentIndex) {
            tv_name?.setTextColor(selectedTextColor)
            tv_name.bold()
        } else {
            tv_name?.setTextColor(normalTextColor)
            tv_name.unBold()
        }
        if (data.has_update > 0) {
            iv_has_update.visible()
        } else {
            iv_has_update.gone()
        }
        // Codes 1 to 4 pick their matching dot; any other value, including 0, uses the dot for no
        // attendance taken.
        when (data.status) {
            1 -> {
                //到校
                iv_state?.setImageResource(R.drawable.o5wang_shape_dot_student_home_sign_state_1)
            }
            2 -> {
                //病假
                iv_state?.setImageResource(R.drawable.o5wang_shape_dot_student_home_sign_state_2)
            }
            3 -> {
                //事假
                iv_state?.setImageResource(R.drawable.o5wang_shape_dot_student_home_sign_state_3)
            }
            4 -> {
                //缺勤
                iv_state?.setImageResource(R.drawable.o5wang_shape_dot_student_home_sign_state_4)
            }
            else -> {
                //未考勤
                iv_state?.setImageResource(R.drawable.o5wang_shape_dot_student_home_sign_state_0)
            }
        }
    }

    private companion object {
        //student_state0-4
        val student_state0: Int = Color.parseColor("#FFCBD0E0")
        val student_state1: Int = Color.parseColor("#FF0396FF")
        val student_state2: Int = Color.parseColor("#FFFFD857")
        val student_state3: Int = Color.parseColor("#FFFF8F1F")
        val student_state4: Int = Color.parseColor("#FFFE5656")

        /**
         * Name colours for unselected and selected rows, read in bind.
         */
        var normalTextColor: Int = Color.parseColor("#FF8E93A3")
        var selectedTextColor: Int = Color.parseColor("#FF242939")
    }
}
