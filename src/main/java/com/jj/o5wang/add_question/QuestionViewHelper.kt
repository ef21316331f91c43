package com.jj.o5wang.add_question

import android.graphics.Color

/**
 * Colours for drawing the boxes of a homework check.
 */
object QuestionViewHelper {

    /** A random opaque colour for the box of [result]. */
    fun getRandomColor(result: PigaiResult): Int =
        RandomEntry().let { Color.rgb(it.nextInt(0, 256), it.nextInt(0, 256), it.nextInt(0, 256)) }
}
