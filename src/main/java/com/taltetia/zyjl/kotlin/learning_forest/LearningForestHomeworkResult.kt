/*
 * Groups two integers, a string and two lists that are fixed references but have mutable contents,
 * all defaulted so construction needs no arguments.
 */
package com.taltetia.zyjl.kotlin.learning_forest

data class LearningForestHomeworkResult(
    var toadd_cuoti:Int = 0,
    var status:Int = 0,
    var acc:String = "",
    val items:MutableList<LearningForestHomeworkResultItem> = mutableListOf(),
    val toget: MutableList<LearningForestHomeworkResultToget> = mutableListOf()
)
