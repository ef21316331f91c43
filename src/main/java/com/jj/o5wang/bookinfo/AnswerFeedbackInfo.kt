/*
 * Groups an optional score, a gift total and feedback items, with every field defaulting to null,
 * zero or empty.
 */
package com.jj.o5wang.bookinfo

data class AnswerFeedbackInfo(
 var score:AnswerFeedbackScore ?= null,
 var total_gift: Int = 0,
 var lists:List<AnswerFeedbackItemV2> = emptyList<AnswerFeedbackItemV2>()
)
