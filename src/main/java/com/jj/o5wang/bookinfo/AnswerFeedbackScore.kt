/*
 * Holds an average, an amount and nested integer lists, all defaulting to zero or empty.
 */
package com.jj.o5wang.bookinfo

data class AnswerFeedbackScore(
    var avg:Float = 0f,
    var amount:Int = 0,
    var items:List<List<Int>> = emptyList<List<Int>>()
)
