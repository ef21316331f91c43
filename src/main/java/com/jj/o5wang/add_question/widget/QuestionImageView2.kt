package com.jj.o5wang.add_question.widget

import android.content.Context
import android.util.AttributeSet
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView

/**
 * Homework photo view whose companion hands out the ids of question boxes that arrive without
 * one ("" or "0" means unassigned, so ids start at 1).
 */
class QuestionImageView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SubsamplingScaleImageView(context, attrs) {

    /** The test page's exit button: this view holds no question being edited, so nothing is left to commit. */
    fun commitEditingQuestion() {}

    /** The test page's stitch button: stitching questions is QuestionImageView3's; this view has none to join. */
    fun startMontage() {}

    companion object {
        private const val FIRST_ID = 1

        @JvmStatic
        var nextQuestionId = FIRST_ID

        /** Starts a new set of homework photos: numbering begins again. */
        @JvmStatic
        fun reset() {
            nextQuestionId = FIRST_ID
        }
    }
}
