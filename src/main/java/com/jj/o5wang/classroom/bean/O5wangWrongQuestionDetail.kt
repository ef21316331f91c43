/*
 * Mutable data holder for a wrong question; every field has a default of an empty string, an empty
 * list or zero.
 */
package com.jj.o5wang.classroom.bean

data class O5wangWrongQuestionDetail(
    var question: String = "",
    var answer: String = "",
    var timu_imgs: List<String> = listOf(),
    var pc_edit_url: String = "",
    var wrong_reason: String = "",
    var hid: Long = 0,
    var imgid: Long = 0,
)
