package com.jj.o5wang.add_question

import android.graphics.Color

/**
 * Colours for drawing the boxes of a homework check.
 */
object QuestionViewHelper {

    private val colors = intArrayOf(
        Color.parseColor("#FF5A5F"), Color.parseColor("#3BA7FF"), Color.parseColor("#2EC27E"),
        Color.parseColor("#F5A623"), Color.parseColor("#9B59B6")
    )

    /** A colour picked at random for the box of [result]. */
    fun getRandomColor(result: PigaiResult): Int = colors[RandomEntry().nextInt(0, colors.size)]
}
