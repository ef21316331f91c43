/*
 * Binds homework cards sized for a three-column layout, with an edit mode that shows a delete
 * control. Card height is worked out from the screen width on the first bind that can get one,
 * then cached in itemHeight and applied on every later bind. edit and editStateChanged switch the
 * mode and refresh all cards. The rest of bind fills the status label, image, grading views and
 * date from the StudentHomework item.
 */
package com.jj.o5wang.classroom.adapter.studenthome2

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.bumptech.glide.Glide
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.common.utils.gone
import com.jj.common.utils.invisible
import com.jj.common.utils.newHeight
import com.jj.common.utils.onClick
import com.jj.common.utils.px
import com.jj.common.utils.screenInfo
import com.jj.common.utils.visible
import com.jj.common.utils.ymdFriendlyV2
import com.fenledex.jj.R

/**
 *    @desc         学生首页2-作业
 */
class StudentHome2HomeworkAdapter : GenericAdapter<StudentHomework>() {
    private val layoutRes: Int = R.layout.item_o5wang_rv_student_home2_homework2
    override fun getLayoutRes(): Int {
        return layoutRes
    }

    /**
     * Used here only as the column count in the size calculation.
     */
    private var spanCount = 3
    /**
     * Filled by initItemRect, but bind reads only itemHeight.
     */
    private var itemWidth = 0
    private var itemHeight = 0
    private var editable = false

    fun edit(edit: Boolean) {
        // Returning on an unchanged state avoids a needless full refresh.
        if (editable == edit) {
            return
        }
        editable = edit
        notifyDataSetChanged()
    }

    fun editStateChanged() {
        edit(!editable)
    }

    fun editable(): Boolean {
        return editable
    }

    // item size from screen width, spacing and a 90:120 aspect ratio
    private fun initItemRect(context: Context) {
        // Example, if 16.px() gives 48 on a 1080-wide screen: (1080 - 4 × 48) / 3 = 296 wide, and
        // 296 / 90 × 120 ≈ 394.7, truncated to 394 high. A width of 0 leaves both sizes at 0.
        val width = context.screenInfo().first.toInt()
        if (width > 0) {
            val dividerWidth = 16.px()
            val childrenCount = spanCount
            val itemWidth =
                (width - (childrenCount + 1) * dividerWidth) * 1.0 / childrenCount
            val _itemHeight = itemWidth / 90 * 120
            this.itemWidth = itemWidth.toInt()
            this.itemHeight = _itemHeight.toInt()
        }
    }

    override fun bind(holder: GenericViewHolder, data: StudentHomework, position: Int) {
        val v_rv_root = holder.get(R.id.item_rv_student_home2_homework2_v_root) as CardView?
        if (itemHeight <= 0) {
            initItemRect(holder.itemView.context)
        }
        if (itemHeight > 0) {
            v_rv_root.newHeight(itemHeight)
        }
        val tv_state = holder.get(R.id.item_rv_student_home2_homework_tv_state)
        val iv_img = holder.get(R.id.item_rv_student_home2_homework_iv_homework)
        val v_pigai_result = holder.get(R.id.item_rv_student_home2_homework_v_pigai_result)
        val tv_wrong_question_count =
            holder.get(R.id.item_rv_student_home2_homework_tv_wrong_question_count)
        val tv_pigai = holder.get(R.id.item_rv_student_home2_homework_tv_pigai)
        val tv_date = holder.get(R.id.item_rv_student_home2_homework_tv_date)
        val v_delete = holder.get(R.id.item_rv_student_home2_homework2_v_delete)
        val iv_delete = holder.get(R.id.item_rv_student_home2_homework2_iv_delete) as ImageView?
        v_delete.onClick {

        }
        // Visibility is set in both branches because a reused holder still carries its previous
        // item's state.
        if (editable) {
            v_delete.visible()
        } else {
            v_delete.gone()
        }
        // An empty status_name hides the label, but the background switch below still runs.
        if (data.status_name.isNotEmpty()) {
            tv_state.visible()
            (tv_state as TextView?)?.text = data.status_name
        } else {
            tv_state.invisible()
        }
        // state background by status
        when (data.status) {
            // Status 1, 2 and 3 map to the state3, state2 and state1 backgrounds in that reverse
            // order; any other value gets the unknown background.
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
        // The cast assumes the image view exists; Glide shows the placeholder until the load
        // completes.
        Glide.with((iv_img as ImageView).context).load(data?.img)
            .placeholder(R.drawable.o5wang_img_test_empty_homework).into(iv_img)
        // Only task type 2 reveals the result block and tv_pigai; tv_wrong_question_count is
        // hidden in both branches.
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
