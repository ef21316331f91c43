/*
 * One sub-book entry as held in AnswerInfo2.types, with an id, a name and two page counts.
 */
package com.jj.o5wang.bookinfo

data class AnswerSubBookInfo(
    var id:Int = 0,
    var name:String = "",
    var max_page:Int = 0,
    var jiexi_maxpage:Int = 0

)
