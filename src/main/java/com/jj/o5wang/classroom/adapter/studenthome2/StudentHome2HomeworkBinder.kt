/*
 * Binds a homework list row the same way StudentHome2HomeworkAdapter binds its cards, but with its
 * own layout and without computed sizing, edit mode or delete control. Each bind sets the status
 * label and its background, loads the image with a placeholder, toggles the grading views by task
 * type and writes the formatted date.
 */
package com.jj.o5wang.classroom.adapter.studenthome2

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.common.utils.gone
import com.jj.common.utils.invisible
import com.jj.common.utils.visible
import com.jj.common.utils.ymdFriendlyV2
import com.fenledex.jj.R

/**
 *    @desc         学生首页2-作业
 */
class StudentHome2HomeworkBinder : GenericAdapter<StudentHomework>() {
    private val layoutRes: Int = R.layout.item_o5wang_rv_student_home2_homework
    override fun getLayoutRes(): Int {
        return layoutRes
    }

    override fun bind(holder: GenericViewHolder, data: StudentHomework, position: Int) {
        val tv_state = holder.get(R.id.item_rv_student_home2_homework_tv_state)
        val iv_img = holder.get(R.id.item_rv_student_home2_homework_iv_homework)
        val v_pigai_result = holder.get(R.id.item_rv_student_home2_homework_v_pigai_result)
        val tv_wrong_question_count =
            holder.get(R.id.item_rv_student_home2_homework_tv_wrong_question_count)
        val tv_pigai = holder.get(R.id.item_rv_student_home2_homework_tv_pigai)
        val tv_date = holder.get(R.id.item_rv_student_home2_homework_tv_date)
        // An empty status_name hides the label, yet the background switch below still styles it.
        if (data.status_name.isNotEmpty()) {
            tv_state.visible()
            (tv_state as TextView?)?.text = data.status_name
        } else {
            tv_state.invisible()
        }
        // state background by status
        when (data.status) {
            // Status 1, 2 and 3 map to the state3, state2 and state1 backgrounds in reverse order;
            // any other value falls to the unknown background.
            1 -> {
                tv_state?.setBackgroundResource(R.drawable.o5wang_shape_student_home2_homework_state3_bg)
            }
            2 -> {
                tv_state?.setBackgroundResource(R.drawable.o5wang_shape_student_home2_homework_state2_bg)
            }
            3 -> {
                tv_state?.setBackgroundResource(R.drawable.o5wang_shape_student_home2_homework_state1_bg)
            }
            else -> {
                tv_state?.setBackgroundResource(R.drawable.o5wang_shape_student_home2_homework_state_unknown_bg)
            }
        }
        // The load is tied to the image view's context, and the placeholder shows until it
        // finishes.
        Glide.with((iv_img as ImageView).context).load(data?.img)
            .placeholder(R.drawable.o5wang_img_test_empty_homework).into(iv_img)
        // Only task type 2 reveals the result block and tv_pigai; tv_wrong_question_count is
        // hidden whichever branch runs.
        if (data.task_type == 2) {
            v_pigai_result.visible()
            tv_wrong_question_count.gone()
            tv_pigai.visible()

        } else {
            tv_wrong_question_count.gone()
            v_pigai_result.gone()
        }
        (tv_date as TextView?)?.text = data.day.ymdFriendlyV2()
    }
}
