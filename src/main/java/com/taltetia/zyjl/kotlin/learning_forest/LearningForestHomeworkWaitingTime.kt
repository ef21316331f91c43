/*
 * Holds an integer waitfor and an hid string, defaulting to zero and empty.
 */
package com.taltetia.zyjl.kotlin.learning_forest

data class LearningForestHomeworkWaitingTime(
    var waitfor:Int = 0,
    var hid:String = ""
)
