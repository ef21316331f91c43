package com.jj.o5wang.bookinfo

/**
 * Gift count of a book's answers (Gson fills it).
 */
data class GiftInfo(
    var total: Int = 0
)
