package com.jj.o5wang.bookinfo

/**
 * One question marked on an answer image (JiexiImg.timu), found again by its timuid.
 */
data class Question(var id: String = "", var timuid: String = "")
