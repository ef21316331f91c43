/*
 * A mutable record of one feedback entry, where every field defaults to zero or an empty string.
 */
package com.jj.o5wang.bookinfo

data class AnswerFeedbackItemV2(
    var id:Int = 0,
    var nickname:String = "",
    var page:Int = 0,
    var q:String = "",
    var r:String = "",
    var rtime:String = "",
    var zan:Int = 0
)
