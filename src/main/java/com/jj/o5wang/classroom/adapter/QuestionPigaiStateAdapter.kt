/*
 * Numbers question cells from one and styles each cell with a background drawable and a text
 * colour. Both are picked from companion constants according to the question's state.
 */
package com.jj.o5wang.classroom.adapter

import android.graphics.Color
import android.widget.TextView
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.o5wang.http.QuestionInfo
import com.fenledex.jj.R

class QuestionPigaiStateAdapter : GenericAdapter<QuestionInfo>() {
    override fun getLayoutRes(): Int = R.layout.item_o5wang_rv_mark_exercise_question_state
    /**
     * Drawable ids are compile-time constants. The colours are parsed into ARGB ints once, when
     * the companion loads.
     */
    companion object {
        //对错背景
        const val stateRightDrawable =
            R.drawable.o5wang_shape_mark_exercise_pigai_state_right
        const val stateWrongDrawable =
            R.drawable.o5wang_shape_mark_exercise_pigai_state_wrong
        const val stateNoneDrawable =
            R.drawable.o5wang_shape_mark_exercise_pigai_state_none
        const val stateCurrentDrawable =
            R.drawable.o5wang_shape_mark_exercise_pigai_state_current
        //文字颜色
        private val stateRightTextColor = Color.parseColor("#FF31E5A8")
        private val stateWrongTextColor = Color.parseColor("#FFFE5656")
        private val stateNoneTextColor = Color.parseColor("#FF999999")
        private val stateCurrentTextColor = Color.parseColor("#FFFEFEFE")


    }

    override fun bind(holder: GenericViewHolder, data: QuestionInfo, position: Int) {
        val tvIndex = holder.get<TextView?>(R.id.item_rv_mark_exercise_question_state_tv_index)
        // position is zero-based, so the first cell reads 1.
        tvIndex?.text = (position + 1).toString()
        var drawableId: Int
        var colorID: Int
        when (data.state) {
            else -> {
                drawableId = stateNoneDrawable
                colorID = stateNoneTextColor
            }
        }
        // Colour and background are both set on every bind, so a recycled cell never keeps another
        // question's style.
        tvIndex?.setTextColor(colorID)
        tvIndex?.setBackgroundResource(drawableId)
    }
}
