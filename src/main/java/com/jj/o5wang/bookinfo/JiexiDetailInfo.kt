/*
 * Holds one record of text, audio, video and price fields as mutable values; each field defaults
 * to an empty string or zero.
 */
package com.jj.o5wang.bookinfo

/**
 * Every parameter has a default, so the JVM also gets a no-argument constructor.
 */
data class JiexiDetailInfo(
    var analysis: String = "",
    var answer: String = "",
    var content: String = "",
    var content_mp3: String = "",
    var remind: String = "",
    var remind_mp3: String = "",
    var show_ask_btn: Int = 0,
    var content_0: String = "",
    var need_vip: Int = 0,
    var has_buy: Int = 0,
    var video_duration: String = "",
    var video_preview_percent: Int = 0,
    var video_url: String = "",
    var video_key: String = "",
    var video_need_status: Int = 0,
    var timu_price: Int = 0,
    var timu_start_time: Long = 0,
    var timu_limit_time: Long = 0,
)
