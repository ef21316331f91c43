/*
 * Describes one toget entry, with strings defaulting empty and numbers defaulting zero.
 */
package com.taltetia.zyjl.kotlin.learning_forest

data class LearningForestHomeworkResultToget(
    var id:String = "",
    var type:String = "",
    var coin:Int = 0,
    var power:Int = 0,
    var power_multi:Float = 0F
)
