package com.jj.o5wang.add_question

import kotlin.random.Random

/**
 * Random whole numbers, as HomeworkCheck2Activity.pendingCheckHomework draws the check's progress total.
 */
class RandomEntry {

    /** A number from [from] up to, but not including, [until]. */
    fun nextInt(from: Int, until: Int): Int = Random.nextInt(from, until)
}
