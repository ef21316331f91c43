package com.jj.o5wang.bookinfo

/**
 * One feedback choice offered under an answer or an analysis (Gson fills it). set_answer > 0
 * asks for an answer photo, is_up > 0 makes the homework photo required, is_shot > 0 asks for a
 * screen snapshot. name and count describe a feedback already given on the page (k_feedback).
 */
data class FeedbackItemV2(
    var id: Int = 0,
    var item: String = "",
    var des: String = "",
    var set_answer: Int = 0,
    var is_up: Int = 0,
    var is_shot: Int = 0,
    var name: String = "",
    var count: Int = 0
)
