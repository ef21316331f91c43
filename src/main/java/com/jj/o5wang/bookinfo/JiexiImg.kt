/*
 * Holds one image page's data as parsed by Gson, with two fields read from differently named JSON
 * keys.
 */
package com.jj.o5wang.bookinfo

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor and missing JSON keys
 * keep these values.
 */
data class JiexiImg(
    var img: String = "",
    var user_img: String = "",
    var timu: List<Question> = ArrayList(),
    var timu2: List<JiexiImgTimu2> = ArrayList(),
    var answer: List<Any> = ArrayList(),
    var answer_figure: List<Any> = ArrayList(),
    var title: List<Any> = ArrayList(),
    var show_check: Int = 0,
    var step: Int = 0,
    var waitfor: Int = 0,
    var img_answer: String = "",
    var show_answer: Int = 0,
    @SerializedName("mask")
    var notice: String = "",
    var width: Int = 0,
    var height: Int = 0,
    @SerializedName("native")
    var nativeShow: Int = 0,
    var show_confirm: Int = 0,
    var show_upload: Int = 0,
    // Feedback already given on this page: feedback name -> count.
    var k_feedback: Map<String, Int>? = null
) {
    // 始终视为包含HTML内容
    fun containsHtmlContent(): Boolean = true
}
