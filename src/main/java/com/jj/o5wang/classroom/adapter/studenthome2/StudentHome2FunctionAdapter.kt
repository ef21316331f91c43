/*
 * Binds function tiles: each item's functionName fills the label, and its functionId picks one of
 * seven icon drawables.
 */
package com.jj.o5wang.classroom.adapter.studenthome2

import android.widget.ImageView
import android.widget.TextView
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.fenledex.jj.R

/**
 *    @desc         学生首页2-功能
 */
class StudentHome2FunctionAdapter : GenericAdapter<StudentHome2Function>() {
    private val layoutRes: Int = R.layout.item_o5wang_rv_student_home2_function
    override fun getLayoutRes(): Int {
        return layoutRes
    }

    /**
     * The nullable casts mean a missing label or icon view is just skipped.
     */
    override fun bind(holder: GenericViewHolder, data: StudentHome2Function, position: Int) {
        val iv_function = holder.get(R.id.item_rv_student_home2_function_iv_icon)
        val tv_function = holder.get(R.id.item_rv_student_home2_function_iv_name)
        (tv_function as TextView?)?.text = data.functionName
        // icon chosen by function id
        when (data.functionId) {
            // Ids outside 1 to 7 match no branch, so no image is set and the view keeps whatever
            // drawable it already shows.
            1 ->
                (iv_function as ImageView?)?.setImageResource(R.drawable.o5wang_icon_book_red_48)
            2 ->
                (iv_function as ImageView?)?.setImageResource(R.drawable.o5wang_icon_book_blue_48)
            3 ->
                (iv_function as ImageView?)?.setImageResource(R.drawable.o5wang_icon_daily_orang_48)
            4 ->
                (iv_function as ImageView?)?.setImageResource(R.drawable.o5wang_icon_daily_green_48)
            5 ->
                (iv_function as ImageView?)?.setImageResource(R.drawable.o5wang_icon_record_blue_48)
            6 ->
                (iv_function as ImageView?)?.setImageResource(R.drawable.o5wang_icon_home_orang_48)
            7 ->
                (iv_function as ImageView?)?.setImageResource(R.drawable.o5wang_icon_integral_orang_48)
        }
    }
}
