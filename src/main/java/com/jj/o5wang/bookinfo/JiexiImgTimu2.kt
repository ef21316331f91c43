/*
 * One timu2 entry of JiexiImg; all four strings default to empty.
 */
package com.jj.o5wang.bookinfo

data class JiexiImgTimu2(
    var id: String = "",
    var q: String = "",
    var a: String = "",
    var oa: String = ""
)
