/*
 * Holds a mutable list of homework images, an optional tobook, a status and an untyped extra
 * value.
 */
package com.jj.o5wang.add_question

data class ZyjlHomeworkDetail(
    var imgs: MutableList<ZyjlHomeworkInfo> = mutableListOf(),
    val tobook: ZyjlHomeworkToBook? = null,
    val status: Int = 0,
    val any: Any? = null,
)
