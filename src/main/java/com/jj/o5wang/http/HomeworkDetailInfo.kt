/*
 * Holds img, day, note and can_modify values, plus Cuoti and TimuPos mutable lists that start
 * empty.
 */
package com.jj.o5wang.http

data class HomeworkDetailInfo(
    var img: String = "",
    var day: String = "",
    var note: String = "",
    var can_modify: Int = 0,
    var cuoti: MutableList<Cuoti> = mutableListOf(),
    var timupos: MutableList<TimuPos> = mutableListOf()
)
