package com.jj.o5wang.bookinfo

/**
 * A question ("timu") of an answer page; Gson fills it from the page's timu list, and timuid
 * keys its analysis and feedback requests.
 */
data class Question(
    var timuid: String = ""
)
