/*
 * Binds each StudentSignIn to a grid cell showing the student's name and a coloured circle for
 * statuses above 1.
 */
package com.jj.o5wang.attendance.adapter

import android.widget.TextView
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.common.utils.gone
import com.jj.common.utils.visible
import com.jj.o5wang.http.StudentSignIn
import com.fenledex.jj.R
import de.hdodenhof.circleimageview.CircleImageView

class StudentSignInAdapter: GenericAdapter<StudentSignIn>() {
    override fun getLayoutRes(): Int =
        R.layout.item_o5wang_rv_student_sign_in_state

    /**
     * Both views are cast as nullable, so if a view lookup returns null, that part of the cell is
     * left untouched.
     */
    override fun bind(holder: GenericViewHolder, data: StudentSignIn, position: Int) {
        /**
         * 正常为0，迟到为1，早退为2，未到为3，病假为4，事假为5
         */
        val civState = holder[R.id.item_rv_student_sign_in_state_civ_student_state] as CircleImageView?
        val tvStudentName = holder[R.id.item_rv_student_sign_in_state_tv_student_name] as TextView?
        tvStudentName?.text = data.student_name
        // Statuses 0 and 1 hide the circle; every higher value shows it, so a status of 4 shows it
        // and then takes its colour below.
        if (data.status <= 1){
            civState.gone()
        }else civState.visible()
        // Each status from 2 to 5 sets its own colour.
        when(data.status){
            2 -> civState?.setCircleBackgroundColorResource(R.color.student_state2)
            3 -> civState?.setCircleBackgroundColorResource(R.color.student_state3)
            4 -> civState?.setCircleBackgroundColorResource(R.color.student_state4)
            5 -> civState?.setCircleBackgroundColorResource(R.color.student_state5)
        }
    }
}
