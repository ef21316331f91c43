package com.jj.o5wang.bookinfo

/**
 * One question ("timu") marked on an answer image (JiexiImg.timu); Gson fills it from the page's timu list, and
 * timuid keys its analysis and feedback requests.
 */
data class Question(var id: String = "", var timuid: String = "")
