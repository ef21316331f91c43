/*
 * Binds each StudentInfo row by writing only the student's name into the name view; the safe cast
 * skips the row if the layout has no TextView under that id.
 */
package com.jj.o5wang.classroom.adapter

import android.widget.TextView

import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.o5wang.http.StudentInfo
import com.fenledex.jj.R

class SignInRecordStudentAdapter : GenericAdapter<StudentInfo>() {
    override fun getLayoutRes(): Int = R.layout.item_o5wang_rv_sign_in_record_student
    override fun bind(holder: GenericViewHolder, student: StudentInfo, position: Int) {
        (holder[R.id.item_rv_sign_in_record_student_tv_name] as? TextView)?.apply {
            text = student.name
        }
    }

}
