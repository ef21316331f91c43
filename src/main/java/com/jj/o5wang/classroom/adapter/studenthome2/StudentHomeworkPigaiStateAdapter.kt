/*
 * Binds one row per subject showing a student's marking progress. Each row shows marked pages over
 * total pages, how many times pages were returned, the subject name derived from subject_id, and
 * an icon for whether wrong-answer corrections were submitted. Colours switch on simple
 * comparisons of these counts.
 */
package com.jj.o5wang.classroom.adapter.studenthome2

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView

import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.common.utils.subjectNameBySubjectId
import com.jj.o5wang.http.ClassStudentPigaiState
import com.fenledex.jj.R

class StudentHomeworkPigaiStateAdapter : GenericAdapter<ClassStudentPigaiState>() {
    override fun getLayoutRes(): Int {
        return R.layout.item_o5wang_rv_student_homework_pigai_state
    }

    override fun bind(holder: GenericViewHolder, data: ClassStudentPigaiState, position: Int) {
        //科目
        val tv_subject =
            holder.get<TextView>(R.id.item_rv_student_homework_pigai_state_tv_subject)
        //批改进度
        val tv_page_count_pigai =
            holder.get<TextView>(R.id.item_rv_student_homework_pigai_state_tv_page_count_pigai)
        //总页数
        val tv_page_count =
            holder.get<TextView>(R.id.item_rv_student_homework_pigai_state_tv_page_count)
        //退回次数
        val tv_return =
            holder.get<TextView>(R.id.item_rv_student_homework_pigai_state_tv_return)
        //错题订正状态
        val iv_wrong_question_state =
            holder.get<ImageView>(R.id.item_rv_student_homework_pigai_state_iv_wrong_question_state)

        //批改进度
        tv_page_count_pigai?.text = data.page_count_pigai.toString()
        // The marked count turns dark once it equals the total, for example 5 of 5, and stays blue
        // while it is below, for example 3 of 5.
        tv_page_count_pigai?.setTextColor(
            if (data.page_count_pigai == data.page_count)
                Color.parseColor("#242939")
            else
                Color.parseColor("#0396FF")
        )

        //总页数
        tv_page_count?.text = "/" + data.page_count
        //退回总次数
        tv_return?.text = data.page_count_return.toString()
        // The display name comes from the subject_id through subjectNameBySubjectId.
        tv_subject?.text = data.subject_id.subjectNameBySubjectId()
        //退回总次数不为0，则显示红色
        tv_return?.setTextColor(
            if (data.page_count_return > 0)
                Color.parseColor("#FE5656")
            else
                Color.parseColor("#242939")
        )

        //错题订正提交了就显示蓝色实心
        val wrong_question_state_resId = if (data.status_incorrect > 0)
            // Any status_incorrect above 0 picks the solid blue icon; 0 or below shows grey.
            R.drawable.o5wang_icon_opt_solid_blue_16
        else
            R.drawable.o5wang_icon_opt_solid_grey_16
        iv_wrong_question_state?.setImageResource(wrong_question_state_resId)
    }
}
