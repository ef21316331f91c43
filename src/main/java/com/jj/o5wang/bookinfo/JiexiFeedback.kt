/*
 * Pairs an integer id with an appended string, defaulting to zero and empty.
 */
package com.jj.o5wang.bookinfo

data class JiexiFeedback(
    var id: Int = 0,
    var append: String = ""
)
