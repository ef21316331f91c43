/*
 * List of wrong-question items with three mutually exclusive modes held in currentState: normal,
 * deleting and collecting. edit and collect each switch the mode and redraw all rows, and bind
 * shows the delete icon only in deleting mode and the collect icon only in collecting mode.
 * Turning either mode off returns to normal even if the other mode was active; e.g. collect(true)
 * then edit(false) leaves normal.
 */
package com.jj.o5wang.classroom.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.common.utils.px
import com.jj.common.utils.visible
import com.jj.common.utils.invisible
import com.jj.o5wang.http.WrongQuestion
import com.fenledex.jj.R

class WrongQuestionAdapter : GenericAdapter<WrongQuestion>() {
    override fun getLayoutRes(): Int = R.layout.item_o5wang_rv_wrong_question

    /**
     * One field for both modes, so entering collecting ends deleting, and isEditing and
     * isCollecting are never true together.
     */
    private var currentState: Int = STATE_NORMAL

    fun edit(flag: Boolean) {
        currentState = if (flag) STATE_DELETING else STATE_NORMAL

        notifyDataSetChanged()
    }

    fun isEditing(): Boolean = currentState == STATE_DELETING

    fun collect(flag: Boolean) {
        currentState = if (flag) STATE_COLLECTING else STATE_NORMAL
        notifyDataSetChanged()
    }

    fun isCollecting(): Boolean = currentState == STATE_COLLECTING

    override fun bind(holder: GenericViewHolder, data: WrongQuestion, position: Int) {
        val ivDelete = holder[R.id.item_rv_wrong_question_iv_delete] as? ImageView
        val ivCollect = holder[R.id.item_rv_wrong_question_iv_collect] as? ImageView
        val ivQuestion = holder[R.id.item_rv_wrong_question_iv_question] as ImageView
        // Each row loads the same bundled drawable, with corners rounded by 8.px() pixels, into
        // the question image.
        Glide.with(ivQuestion)
            .load(R.drawable.o5wang_test_img_wrong_question)
            .transforms(RoundedCorners(8.px()))
            .into(ivQuestion)
        when (currentState) {
            STATE_DELETING -> {
                ivDelete?.visible()
                ivCollect?.invisible()
            }

            STATE_COLLECTING -> {
                ivDelete?.invisible()
                ivCollect?.visible()
            }

            else -> {
                ivDelete?.invisible()
                ivCollect?.invisible()
            }
        }
        val tvVideo = holder[R.id.item_rv_wrong_question_tv_video] as? ImageView

    }


    companion object {
        /**
         * 普通状态
         */
        const val STATE_NORMAL = 0

        /**
         * 删除状态
         */
        const val STATE_DELETING = 1

        /**
         * 收藏状态
         */
        const val STATE_COLLECTING = 2
    }
}
